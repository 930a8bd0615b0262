/*
 * Checks a patient log object passed in as Any and maps it to the internal patient model. The
 * method confirms the runtime type and then runs an if/else-if chain: patient and site ids must be
 * non-empty, and action, category and type must match their enums by string form. The biometric
 * list goes last, through HcwEventValidation's diagnosis-list check. The first failure reports
 * through ExceptionManager with the Patient event type, and only a full pass reaches
 * PatientMgmtEventMappers.
 */
package ai.zenlavik.android.sdk.patient_mgmt.validators

import ai.zenlavik.android.sdk.core.utils.ExceptionManager
import ai.zenlavik.android.sdk.patient_mgmt.event_models.InternalPatientEventObject
import ai.zenlavik.android.sdk.patient_mgmt.event_models.PatientMgmtEventMappers
import ai.zenlavik.android.sdk.patient_mgmt.event_models.event_objects.PatientEventObject
import ai.zenlavik.android.sdk.patient_mgmt.event_types.HcwItemAction
import ai.zenlavik.android.sdk.patient_mgmt.event_types.HcwSiteCategory
import ai.zenlavik.android.sdk.patient_mgmt.event_types.PatientMgmtEventType
import ai.zenlavik.android.sdk.patient_mgmt.event_types.PatientType
import ai.zenlavik.android.sdk.patient_mgmt.utils.HcwEventValidation

internal object PatientEventValidator {
    /**
     * The order of checks decides which single error is reported when several fields are wrong at
     * once.
     */
    fun validatePatientEventObject(logObject: Any): InternalPatientEventObject? {
        if (logObject !is PatientEventObject) {
            ExceptionManager.throwInvalidException(
                PatientMgmtEventType.Patient.toString(),
                PatientEventObject::class.java.simpleName
            )
            return null
        }

        if (logObject.patientId.isEmpty()) {
            ExceptionManager.throwIsRequiredException(
                PatientMgmtEventType.Patient.toString(),
                "Patient Id"
            )
        } else if (logObject.siteId.isEmpty()) {
            ExceptionManager.throwIsRequiredException(
                PatientMgmtEventType.Patient.toString(),
                "Site Id"
            )
        } else if (!HcwItemAction.values()
                .map { it.toString() }
                .contains(logObject.action.toString())
        ) {
            ExceptionManager.throwEnumException(
                PatientMgmtEventType.Patient.toString(),
                HcwItemAction::class.java.simpleName
            )
            return null
        } else if (!HcwSiteCategory.values()
                .map { it.toString() }
                .contains(logObject.category.toString())
        ) {
            ExceptionManager.throwEnumException(
                PatientMgmtEventType.Patient.toString(),
                HcwSiteCategory::class.java.simpleName
            )
            return null
        } else if (!PatientType.values()
                .map { it.toString() }
                .contains(logObject.type.toString())
        ) {
            // type passes when its toString equals the toString of any PatientType constant.
            ExceptionManager.throwEnumException(
                PatientMgmtEventType.Patient.toString(),
                PatientType::class.java.simpleName
            )
            return null
        } else if (
            HcwEventValidation.verifyDiagnosisObjectList(
                PatientMgmtEventType.Patient,
                logObject.biometricList,
                "Biometric"
            )
        ) {
            // Reached only when verifyDiagnosisObjectList, given the Patient event type, the
            // biometric list and the label "Biometric", returns true.
            return PatientMgmtEventMappers.mapPatientObjectToInternalPatientObject(logObject)
        }
        // Returned after an id branch reports without returning, or when the biometric list check
        // returns false.
        return null
    }
}
