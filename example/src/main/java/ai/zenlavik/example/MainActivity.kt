/*
 * Launcher screen that sets its layout, signs the example user in, and then logs one sample event
 * through each SDK module's public entry point. It calls only static entry points and builders.
 * Android runs ExampleApplication.onCreate before any activity is created, so
 * CoreConstants.apiBaseUrl is already set when these calls run. ExampleStartTest expects every
 * ingest line the backend prints to carry user=example-user-1, so the identify call comes before
 * the other events.
 */
package ai.zenlavik.example

import ai.zenlavik.android.sdk.chw_mgmt.builders.CfLogChwModuleEvent
import ai.zenlavik.android.sdk.chw_mgmt.event_types.ChwModuleType
import ai.zenlavik.android.sdk.core.CFCoreEvent
import ai.zenlavik.android.sdk.core.catalog.catalog_models.CoreCatalogType
import ai.zenlavik.android.sdk.core.catalog.catalog_models.UserCatalogModel
import ai.zenlavik.android.sdk.core.event_models.event_objects.IdentifyObject
import ai.zenlavik.android.sdk.core.event_models.event_objects.ModuleSelectionObject
import ai.zenlavik.android.sdk.core.event_models.event_objects.SearchObject
import ai.zenlavik.android.sdk.core.event_models.item_objects.SearchItemModel
import ai.zenlavik.android.sdk.core.event_types.CoreEventType
import ai.zenlavik.android.sdk.core.event_types.CurrencyCode
import ai.zenlavik.android.sdk.core.event_types.IdentityAction
import ai.zenlavik.android.sdk.core.event_types.ModuleType
import ai.zenlavik.android.sdk.core.event_types.SearchItemType
import ai.zenlavik.android.sdk.e_commerce.CFEComEvent
import ai.zenlavik.android.sdk.e_commerce.event_models.event_objects.ItemRequestObject
import ai.zenlavik.android.sdk.e_commerce.event_types.EComEventType
import ai.zenlavik.android.sdk.e_learning.CFELearnEvent
import ai.zenlavik.android.sdk.e_learning.event_models.event_objects.ModuleObject
import ai.zenlavik.android.sdk.e_learning.event_types.ELearnEventType
import ai.zenlavik.android.sdk.e_learning.event_types.ModuleLogAction
import ai.zenlavik.android.sdk.loyalty.CFLoyaltyEvent
import ai.zenlavik.android.sdk.loyalty.event_models.event_objects.MilestoneObject
import ai.zenlavik.android.sdk.loyalty.event_types.LoyaltyEventType
import ai.zenlavik.android.sdk.loyalty.event_types.MilestoneAction
import ai.zenlavik.android.sdk.patient_mgmt.CFPatientMgmtEvent
import ai.zenlavik.android.sdk.patient_mgmt.event_models.event_objects.PatientEventObject
import ai.zenlavik.android.sdk.patient_mgmt.event_types.HcwItemAction
import ai.zenlavik.android.sdk.patient_mgmt.event_types.HcwSiteCategory
import ai.zenlavik.android.sdk.patient_mgmt.event_types.PatientMgmtEventType
import ai.zenlavik.android.sdk.patient_mgmt.event_types.PatientType
import ai.zenlavik.android.sdk.payments.CFPaymentsEvent
import ai.zenlavik.android.sdk.payments.event_models.event_objects.PaymentMethodObject
import ai.zenlavik.android.sdk.payments.event_types.PaymentAction
import ai.zenlavik.android.sdk.payments.event_types.PaymentMethod
import ai.zenlavik.android.sdk.payments.event_types.PaymentsEventType

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

/**
 * The launcher screen: signs the user in and logs a few events through the SDK's public API. The SDK
 * itself tracks the app open, this page and the app going to the background.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // USER_ID is also the key of the user catalog entry below, and ExampleStartTest expects it
        // in the nudge fetch path GET /v1/nudge/sdk/.
        CFCoreEvent.logIngest(CoreEventType.Identify, IdentifyObject(USER_ID, IdentityAction.Login))
        // ExampleStartTest expects this entry at /v1/ingest/catalog/user with id=example-user-1.
        CFCoreEvent.logCatalog(
            CoreCatalogType.User,
            UserCatalogModel(USER_ID, name = "Example User", country = "Kenya", language = "English")
        )
        // ExampleStartTest looks for type=module_selection, and type=search for the next call,
        // among the backend's printed lines.
        CFCoreEvent.logIngest(CoreEventType.ModuleSelection, ModuleSelectionObject(ModuleType.Screening))
        // SearchItemModel takes its item type as a string, so the SearchItemType enum is passed
        // through toString().
        CFCoreEvent.logIngest(
            CoreEventType.Search,
            SearchObject(
                "blood pressure", ModuleType.Core,
                listOf(SearchItemModel("drug-1", SearchItemType.Drug.toString()))
            )
        )

        // One event through each part's public entry.
        CfLogChwModuleEvent.Builder().setChwModuleEvent(ChwModuleType.screening).build()
        CFEComEvent.logIngest(EComEventType.ItemRequest, ItemRequestObject("request-1", "Amoxicillin 250 mg", "Example Pharma"))
        // ModuleObject also takes its action as a string, so ModuleLogAction.View goes in through
        // toString().
        CFELearnEvent.logIngest(ELearnEventType.Module, ModuleObject(id = "module-1", progress = 40, action = ModuleLogAction.View.toString()))
        // The milestone id must not be empty, or the loyalty validator drops the event, as
        // LoyaltyEventTest shows.
        CFLoyaltyEvent.logIngest(LoyaltyEventType.Milestone, MilestoneObject("first-screening", MilestoneAction.Achieved))
        // Named arguments make clear which id is which; an empty patientId would be rejected with
        // "Patient Id is required." and not sent.
        CFPatientMgmtEvent.logIngest(
            PatientMgmtEventType.Patient,
            PatientEventObject(
                patientId = "patient-1", siteId = "site-1", action = HcwItemAction.View,
                category = HcwSiteCategory.Community, type = PatientType.Outpatient
            )
        )
        // The payment id must not be empty, or the event is dropped, as PaymentsEventTest checks;
        // 250.0 is the amount in KES.
        CFPaymentsEvent.logIngest(
            PaymentsEventType.PaymentMethod,
            PaymentMethodObject("payment-1", "order-1", PaymentMethod.MobileTransfer, PaymentAction.Select, 250.0, CurrencyCode.KES)
        )
    }

    companion object {
        /**
         * Shared with ExampleStartTest, which builds every expected backend line and the nudge
         * fetch path from this id.
         */
        const val USER_ID = "example-user-1"
    }
}
