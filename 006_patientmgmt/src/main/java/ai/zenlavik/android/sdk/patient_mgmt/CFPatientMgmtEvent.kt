package ai.zenlavik.android.sdk.patient_mgmt

import ai.zenlavik.android.sdk.patient_mgmt.catalog.catalog_models.PatientMgmtCatalogSubject
import ai.zenlavik.android.sdk.patient_mgmt.event_types.PatientMgmtEventType
import ai.zenlavik.android.sdk.patient_mgmt.interactor.CFPatientMgmtSetupInterface
import ai.zenlavik.android.sdk.patient_mgmt.interactor.CFPatientMgmtSetupInterfaceImpl

/**
 * An object class that logs catalog item and sdk event.
 */
object CFPatientMgmtEvent {
    // A new setup interface instance is created on every access.
    private val setupInterface: CFPatientMgmtSetupInterface
        get() = CFPatientMgmtSetupInterfaceImpl()

    /**
     * A function that persist the log into storage.
     *
     * @param eventType: PatientMgmtEventType
     * @param logObject: Any
     * @param isUpdateImmediately: Boolean?
     * @param eventTime: Long?
     * @return Unit
     */
    fun logIngest(eventType: PatientMgmtEventType, logObject: Any, isUpdateImmediately: Boolean? = null, eventTime: Long? = null) = setupInterface.trackSDKEvent(eventType, logObject, isUpdateImmediately, eventTime)

    /**
     * A function that will save or update the catalog object into storage and keeps track of it.
     *
     * @param patientMgmtCatalogType: PatientMgmtCatalogSubject
     * @param catalogModel: Any
     * @return Unit
     */
    fun logCatalog(patientMgmtCatalogType: PatientMgmtCatalogSubject, catalogModel: Any) = setupInterface.trackCatalogEvent(patientMgmtCatalogType, catalogModel)
}
