/*
 * Checks an encounter log object passed in as Any and maps it to the internal encounter model.
 * After the runtime type check, an if/else-if chain requires non-empty patient and site ids. It
 * then matches action, category, type and subType against their enums by string form, and finally
 * checks the encounter summary through HcwEventValidation. The first failing check reports through
 * ExceptionManager tagged with the Encounter event type. Only an object that passes every check
 * reaches PatientMgmtEventMappers; every other normal return is null.
 */
package ai.zenlavik.android.sdk.patient_mgmt.validators

import ai.zenlavik.android.sdk.core.utils.ExceptionManager
import ai.zenlavik.android.sdk.patient_mgmt.event_models.InternalEncounterEventObject
import ai.zenlavik.android.sdk.patient_mgmt.event_models.PatientMgmtEventMappers
import ai.zenlavik.android.sdk.patient_mgmt.event_models.event_objects.EncounterEventObject
import ai.zenlavik.android.sdk.patient_mgmt.event_types.DiagnosisType
import ai.zenlavik.android.sdk.patient_mgmt.event_types.EncounterType
import ai.zenlavik.android.sdk.patient_mgmt.event_types.HcwItemAction
import ai.zenlavik.android.sdk.patient_mgmt.event_types.HcwSiteCategory
import ai.zenlavik.android.sdk.patient_mgmt.event_types.PatientMgmtEventType
import ai.zenlavik.android.sdk.patient_mgmt.utils.HcwEventValidation

internal object EncounterEventValidator {
    /**
     * Here the ids are checked before the action, so an object with an empty patient id and an
     * unknown action reports only the missing patient id.
     */
    fun validateEncounterEventObject(logObject: Any): InternalEncounterEventObject? {
        if (logObject !is EncounterEventObject) {
            ExceptionManager.throwInvalidException(
                PatientMgmtEventType.Encounter.toString(),
                EncounterEventObject::class.java.simpleName
            )
            return null
        }

        if (logObject.patientId.isEmpty()) {
            ExceptionManager.throwIsRequiredException(
                PatientMgmtEventType.Encounter.toString(),
                "Patient Id"
            )
        } else if (logObject.siteId.isEmpty()) {
            ExceptionManager.throwIsRequiredException(
                PatientMgmtEventType.Encounter.toString(),
                "Site Id"
            )
        } else if (!HcwItemAction.values()
                .map { it.toString() }
                .contains(logObject.action.toString())
        ) {
            ExceptionManager.throwEnumException(
                PatientMgmtEventType.Encounter.toString(),
                HcwItemAction::class.java.simpleName
            )
            return null
        } else if (!HcwSiteCategory.values()
                .map { it.toString() }
                .contains(logObject.category.toString())
        ) {
            ExceptionManager.throwEnumException(
                PatientMgmtEventType.Encounter.toString(),
                HcwSiteCategory::class.java.simpleName
            )
            return null
        } else if (!EncounterType.values()
                .map { it.toString() }
                .contains(logObject.type.toString())
        ) {
            // type passes only when its toString equals the toString of one of the EncounterType
            // constants.
            ExceptionManager.throwEnumException(
                PatientMgmtEventType.Encounter.toString(),
                EncounterType::class.java.simpleName
            )
            return null
        } else if (!DiagnosisType.values()
                .map { it.toString() }
                .contains(logObject.subType.toString())
        ) {
            // subType is matched against the DiagnosisType constants, and the error names
            // DiagnosisType.
            ExceptionManager.throwEnumException(
                PatientMgmtEventType.Encounter.toString(),
                DiagnosisType::class.java.simpleName
            )
            return null
        } else if (HcwEventValidation.verifyEncounterSummaryObject(logObject.encounterSummaryObject)) {
            return PatientMgmtEventMappers.mapEncounterObjectToInternalEncounterObject(logObject)
        }
        // Also reached when a required-id branch reports without returning.
        return null
    }
}
