/*
 * Routes patient management calls either to core tracking or to the catalog store, and both public
 * entry points do nothing while CoreConstants.pauseSDK is set. trackSDKEvent passes the log object
 * through a validator chosen by event type and hands the result to CFSetup.track under the
 * PatientMgmt content block. trackCatalogEvent dispatches on the catalog subject, accepting either
 * the model object or a String and passing any other type to
 * ExceptionManager.throwInvalidException.
 */
package ai.zenlavik.android.sdk.patient_mgmt.interactor

import ai.zenlavik.android.sdk.core.CFSetup
import ai.zenlavik.android.sdk.core.event_types.ContentBlock
import ai.zenlavik.android.sdk.core.utils.CoreConstants
import ai.zenlavik.android.sdk.core.utils.ExceptionManager
import ai.zenlavik.android.sdk.patient_mgmt.catalog.CfPatientMgmtCatalog
import ai.zenlavik.android.sdk.patient_mgmt.catalog.catalog_models.HcwCatalogModel
import ai.zenlavik.android.sdk.patient_mgmt.catalog.catalog_models.PatientCatalogModel
import ai.zenlavik.android.sdk.patient_mgmt.catalog.catalog_models.PatientMgmtCatalogSubject
import ai.zenlavik.android.sdk.patient_mgmt.event_types.PatientMgmtEventType
import ai.zenlavik.android.sdk.patient_mgmt.validators.AppointmentEventValidator
import ai.zenlavik.android.sdk.patient_mgmt.validators.EncounterEventValidator
import ai.zenlavik.android.sdk.patient_mgmt.validators.PatientEventValidator

class CFPatientMgmtSetupInterfaceImpl: CFPatientMgmtSetupInterface {

    override fun trackSDKEvent(
        eventType: PatientMgmtEventType,
        logObject: Any,
        isUpdateImmediately: Boolean?,
        eventTime: Long?
    ) {
        // When paused, the event is dropped before validation, so no validator runs and nothing
        // reaches CFSetup.
        if(CoreConstants.pauseSDK) return
        // Validation runs while the arguments are built, so if a validator throws, track is never
        // called; a null isUpdateImmediately takes CoreConstants.updateImmediately and a null
        // eventTime becomes 0.
        CFSetup().track(
            ContentBlock.PatientMgmt.toString(), eventType.toString(),
            validatePatientMgmtEvent(eventType, logObject), isUpdateImmediately ?: CoreConstants.updateImmediately, eventTime ?: 0
        )
    }

    override fun trackCatalogEvent(
        patientMgmtCatalogType: PatientMgmtCatalogSubject,
        catalogModel: Any
    ) {
        if(CoreConstants.pauseSDK) return
        // The value returned by the catalog update is ignored here.
        validatePatientMgmtCatalog(patientMgmtCatalogType, catalogModel)
    }

    fun validatePatientMgmtCatalog(
        patientMgmtCatalogType: PatientMgmtCatalogSubject,
        catalogObject: Any
    ): Any? {
        // This when is used as an expression and has no else, so it must cover every
        // PatientMgmtCatalogSubject value and a new subject needs its own branch.
        return when(patientMgmtCatalogType){
            PatientMgmtCatalogSubject.UserHcw ->{
                // Both a model and a String go to updateHcwCatalog, and the error names the
                // subject and the expected model class.
                when (catalogObject) {
                    is HcwCatalogModel -> CfPatientMgmtCatalog.updateHcwCatalog(catalogObject)
                    is String -> CfPatientMgmtCatalog.updateHcwCatalog(catalogObject)
                    else -> ExceptionManager.throwInvalidException(
                        PatientMgmtCatalogSubject.UserHcw.toString(),
                        HcwCatalogModel::class.java.simpleName
                    )
                }
            }
            PatientMgmtCatalogSubject.Patient -> {
                when (catalogObject) {
                    is PatientCatalogModel -> CfPatientMgmtCatalog.updatePatientCatalog(catalogObject)
                    is String -> CfPatientMgmtCatalog.updatePatientCatalog(catalogObject)
                    else -> ExceptionManager.throwInvalidException(
                        PatientMgmtCatalogSubject.Patient.toString(),
                        PatientCatalogModel::class.java.simpleName
                    )
                }
            }
        }
    }
    
    /**
     * Returns the object that trackSDKEvent passes on to tracking. An event type without a
     * validator only prints a message, and null is returned, so nothing is tracked.
     */
    fun validatePatientMgmtEvent(eventType: PatientMgmtEventType, logObject: Any): Any? {
        // Each of the three handled types maps to its own validator object, and whatever that
        // validator returns is what gets tracked.
        return when (eventType) {
            PatientMgmtEventType.Patient -> {
                PatientEventValidator.validatePatientEventObject(logObject)
            }
            PatientMgmtEventType.Encounter -> {
                EncounterEventValidator.validateEncounterEventObject(logObject)
            }
            PatientMgmtEventType.Appointment -> {
                AppointmentEventValidator.validateAppointmentObject(logObject)
            }
            else -> {
                println("Unknown event or object type")
                null
            }
        }
    }
}
