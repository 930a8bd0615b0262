/*
 * Feeds e-commerce item impressions into the core impression listener by turning each
 * ItemImpressionModel into a RecyclerImpressionModel with an Impression item action and a catalog
 * object chosen by item type. Callers first register a RecyclerView and a data provider through
 * trackRecyclerView, or startTrackingForJavaClass from Java. Later list changes arrive through
 * onCollectionUpdated, or as a JSON string through onCollectionUpdatedRN. The singleton holds the
 * view, the current provider and a collection key as shared state, and each update swaps the
 * provider before notifying the core. currentDataProviderValue is lateinit, so reading it before
 * one of these methods has set it throws.
 */
package ai.zenlavik.android.sdk.e_commerce.impression_listerner

import ai.zenlavik.android.sdk.core.impression_listener.CfCoreImpressionListener
import ai.zenlavik.android.sdk.core.impression_listener.impression_model.RecyclerImpressionModel
import ai.zenlavik.android.sdk.core.utils.ExceptionManager
import ai.zenlavik.android.sdk.core.utils.serializeToMap
import ai.zenlavik.android.sdk.e_commerce.catalog.catalog_models.BloodCatalogModel
import ai.zenlavik.android.sdk.e_commerce.catalog.catalog_models.DrugCatalogModel
import ai.zenlavik.android.sdk.e_commerce.catalog.catalog_models.FacilityCatalogModel
import ai.zenlavik.android.sdk.e_commerce.catalog.catalog_models.GroceryCatalogModel
import ai.zenlavik.android.sdk.e_commerce.catalog.catalog_models.MedicalEquipmentCatalogModel
import ai.zenlavik.android.sdk.e_commerce.catalog.catalog_models.OxygenCatalogModel
import ai.zenlavik.android.sdk.e_commerce.event_models.EComEventMappers
import ai.zenlavik.android.sdk.e_commerce.event_models.InternalViewItemObject
import ai.zenlavik.android.sdk.e_commerce.event_types.EComEventType
import ai.zenlavik.android.sdk.e_commerce.event_types.ItemAction
import ai.zenlavik.android.sdk.e_commerce.event_types.ItemType
import ai.zenlavik.android.sdk.e_commerce.impression_listerner.event_model.ItemImpressionModel
import ai.zenlavik.android.sdk.e_commerce.utils.ECommerceConstants
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * There is one shared instance, so a second trackRecyclerView call replaces the tracked view and
 * provider for every caller.
 */
object CfItemImpressionListener {
    private lateinit var recyclerViewValue: RecyclerView
    internal lateinit var currentDataProviderValue: () -> List<ItemImpressionModel>
    /**
     * This key is sent with each collection update. It stays empty until onCollectionUpdated or
     * onCollectionUpdatedRN sets it.
     */
    private var collectionViewId: String = ""

    @JvmStatic
    fun trackRecyclerView(
        recyclerView: RecyclerView,
        currentDataProvider: () -> List<ItemImpressionModel>
    ) {
        recyclerViewValue = recyclerView
        // The caller's provider is kept and called on each check, until onCollectionUpdated
        // replaces it with its list.
        currentDataProviderValue = currentDataProvider
        // The lambda handed to the core reads currentDataProviderValue on every call, so later
        // provider swaps take effect without registering the view again.
        callCoreImpressionListenerTrackRecyclerView()
    }

    private fun callCoreImpressionListenerTrackRecyclerView() {
        CfCoreImpressionListener.trackRecyclerView(
            recyclerView = recyclerViewValue,
            currentDataProvider = {
                currentDataProviderValue().map {
                    // Each item becomes one core model. Its id is the element id, its type string
                    // is the catalog subject, and its catalog object goes through
                    // prepareCatalogObject.
                    RecyclerImpressionModel(
                        elementId = it.itemProperties.id,
                        contentBlock = ECommerceConstants.contentBlockName,
                        eventName = EComEventType.Item.toString(),
                        catalogSubject = it.itemProperties.type.toString(),
                        itemProperties = InternalViewItemObject(
                            action = ItemAction.Impression.toString(),
                            item = EComEventMappers.mapItemObjectToInternalItemObject(it.itemProperties),
                            null
                        ),
                        catalogProperties = prepareCatalogObject(
                            it.itemProperties.id,
                            it.itemProperties.type.toString(),
                            it.catalogProperties
                        )
                    )
                }
            },
            null
        )
    }

    /**
     * Picks the verifier by comparing the type string with each ItemType string. A null catalog
     * model, or one of the wrong class for the type, makes the cast throw. A type that matches no
     * branch yields null, so no catalog object is sent for it.
     */
    fun prepareCatalogObject(
        itemId: String,
        itemType: String,
        catalogModel: Any?
    ): Any? {
        return when (itemType) {
            ItemType.Drug.toString() -> {
                ECommerceConstants.verifyCatalogForDrug(catalogModel as DrugCatalogModel)
            }

            ItemType.Grocery.toString() -> {
                ECommerceConstants.verifyCatalogForGrocery(catalogModel as GroceryCatalogModel)
            }

            ItemType.Facility.toString() -> {
                ECommerceConstants.verifyCatalogForFacility(catalogModel as FacilityCatalogModel)
            }

            ItemType.Blood.toString() -> {
                ECommerceConstants.verifyCatalogForBlood(catalogModel as BloodCatalogModel)
            }

            ItemType.Oxygen.toString() -> {
                ECommerceConstants.verifyCatalogForOxygen(catalogModel as OxygenCatalogModel)
            }

            ItemType.MedicalEquipment.toString() -> {
                ECommerceConstants.verifyCatalogForMedicalEquipment(
                    catalogModel as MedicalEquipmentCatalogModel
                )
            }

            else -> null
        }
    }

    /**
     * Java entry point; the provider is called on each check, through trackRecyclerView.
     */
    @JvmStatic
    fun startTrackingForJavaClass(
        recyclerView: RecyclerView,
        currentDataProvider: CurrentDataProvider
    ) {
        trackRecyclerView(recyclerView) {
            currentDataProvider.provideCurrentData()
        }
    }

    @JvmStatic
    fun onCollectionUpdated(
        collectionViewKey: String,
        currentDataProvider: List<ItemImpressionModel>
    ) {
        // This replaces any provider set by trackRecyclerView, so the view tracker also reads this
        // list from now on. The lambda holds the same list reference, so later changes the caller
        // makes to that list object are seen on the next read.
        currentDataProviderValue = { currentDataProvider }
        collectionViewId = collectionViewKey
        // Unlike onCollectionUpdatedRN, this notifies the core even when the list is empty.
        callCoreCollectionUpdated()
    }

    @JvmStatic
    fun onCollectionUpdatedRN(
        collectionViewKey: String,
        currentDataProvider: String
    ) {
        // Parses one ItemImpressionModel per element of the JSON array. Nested catalog objects
        // come out as generic maps, not as catalog models.
        val data = Gson().fromJson(currentDataProvider, Array<ItemImpressionModel>::class.java)

        val updatedData = ArrayList(data.toMutableList())

        for (item in updatedData) {
            try {
                // Catalog properties arrive as generic maps, so re-parse them into the model matching the item type
                when (item.itemProperties.type) {
                    ItemType.Drug -> {
                        // The map-to-JSON round trip lets Gson rebuild the concrete model, so the
                        // later cast in prepareCatalogObject succeeds. For example, a Drug item
                        // whose catalog is a map ends up holding a DrugCatalogModel.
                        item.catalogProperties =
                            Gson().fromJson(
                                Gson().toJson(item.catalogProperties.serializeToMap()),
                                object : TypeToken<DrugCatalogModel>() {}.type
                            ) as DrugCatalogModel
                    }

                    ItemType.Grocery -> {
                        item.catalogProperties =
                            Gson().fromJson(
                                Gson().toJson(item.catalogProperties.serializeToMap()),
                                object : TypeToken<GroceryCatalogModel>() {}.type
                            ) as GroceryCatalogModel
                    }

                    ItemType.Facility -> {
                        item.catalogProperties =
                            Gson().fromJson(
                                Gson().toJson(item.catalogProperties.serializeToMap()),
                                object : TypeToken<FacilityCatalogModel>() {}.type
                            ) as FacilityCatalogModel
                    }

                    ItemType.Blood -> {
                        item.catalogProperties =
                            Gson().fromJson(
                                Gson().toJson(item.catalogProperties.serializeToMap()),
                                object : TypeToken<BloodCatalogModel>() {}.type
                            ) as BloodCatalogModel
                    }

                    ItemType.Oxygen -> {
                        item.catalogProperties =
                            Gson().fromJson(
                                Gson().toJson(item.catalogProperties.serializeToMap()),
                                object : TypeToken<OxygenCatalogModel>() {}.type
                            ) as OxygenCatalogModel
                    }

                    ItemType.MedicalEquipment -> {
                        item.catalogProperties =
                            Gson().fromJson(
                                Gson().toJson(item.catalogProperties.serializeToMap()),
                                object : TypeToken<MedicalEquipmentCatalogModel>() {}.type
                            ) as MedicalEquipmentCatalogModel
                    }

                    else -> {}
                }
            } catch (ex: Exception) {
                // A parse or cast failure for any item and any type is reported with the same
                // message, so the message does not show which item failed.
                ExceptionManager.throwIllegalStateException(
                    eventType = "impression_listener",
                    message = "Invalid catalog object provided"
                )
            }

            // Item values are checked for every item, including those whose type matched no branch
            // above.
            ECommerceConstants.isItemValueObjectValid(item.itemProperties, EComEventType.Item)
        }

        // The parsed list becomes the provider even when it is empty, so the view tracker then
        // sees no items. The core is notified only for a non-empty list.
        currentDataProviderValue = { updatedData }
        collectionViewId = collectionViewKey

        if (updatedData.isNotEmpty()) {
            callCoreCollectionUpdated()
        }
    }

    /**
     * Maps the current provider output the same way as the view tracker does. It then sends the
     * result under collectionViewId with no source activity.
     */
    private fun callCoreCollectionUpdated() {
        CfCoreImpressionListener.onCollectionUpdated(
            sourceActivity = null,
            collectionViewKey = collectionViewId,
            model = currentDataProviderValue().map {
                RecyclerImpressionModel(
                    elementId = it.itemProperties.id,
                    contentBlock = ECommerceConstants.contentBlockName,
                    eventName = EComEventType.Item.toString(),
                    catalogSubject = it.itemProperties.type.toString(),
                    itemProperties = InternalViewItemObject(
                        action = ItemAction.Impression.toString(),
                        item = EComEventMappers.mapItemObjectToInternalItemObject(it.itemProperties),
                        null
                    ),
                    catalogProperties = prepareCatalogObject(
                        it.itemProperties.id,
                        it.itemProperties.type.toString(),
                        it.catalogProperties
                    )
                )
            },
        )
    }

    /**
     * Java callback for startTrackingForJavaClass. It is queried each time the provider is read,
     * so it should return the list as it is at that moment.
     */
    interface CurrentDataProvider {
        fun provideCurrentData(): List<ItemImpressionModel>
    }
}
