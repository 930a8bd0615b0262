/*
 * Checks an appointment log object passed in as Any and turns it into the internal appointment
 * model. The method first confirms the runtime type. It then runs an if/else-if chain in a fixed
 * order: action, the required ids, category, status, and last the nested type, subtype, update and
 * missed checks handed to HcwEventValidation. The first failing check reports through
 * ExceptionManager with the Appointment event type and the field or enum name.
 * PatientMgmtEventMappers builds the result only when every check passes, and every other path
 * that returns normally yields null.
 */
package ai.zenlavik.android.sdk.patient_mgmt.validators

import ai.zenlavik.android.sdk.core.utils.ExceptionManager
import ai.zenlavik.android.sdk.patient_mgmt.event_models.InternalAppointmentEventObject
import ai.zenlavik.android.sdk.patient_mgmt.event_models.PatientMgmtEventMappers
import ai.zenlavik.android.sdk.patient_mgmt.event_models.event_objects.AppointmentEventObject
import ai.zenlavik.android.sdk.patient_mgmt.event_types.AppointmentStatus
import ai.zenlavik.android.sdk.patient_mgmt.event_types.HcwItemAction
import ai.zenlavik.android.sdk.patient_mgmt.event_types.HcwSiteCategory
import ai.zenlavik.android.sdk.patient_mgmt.event_types.PatientMgmtEventType
import ai.zenlavik.android.sdk.patient_mgmt.utils.HcwEventValidation

internal object AppointmentEventValidator {
    /**
     * Each failed check reports exactly one problem, so a caller with several bad fields sees only
     * the first one in chain order.
     */
    fun validateAppointmentObject(logObject: Any): InternalAppointmentEventObject? {
        if (logObject !is AppointmentEventObject) {
            ExceptionManager.throwInvalidException(
                PatientMgmtEventType.Appointment.toString(),
                AppointmentEventObject::class.java.simpleName
            )
            return null
        }

        // Enum fields are compared by string form: the value passes when its toString equals the
        // toString of some HcwItemAction constant.
        if (!HcwItemAction.values()
                .map { it.toString() }
                .contains(logObject.action.toString())
        ) {
            ExceptionManager.throwEnumException(
                PatientMgmtEventType.Appointment.toString(),
                HcwItemAction::class.java.simpleName
            )
        } else if (logObject.appointmentItem.appointmentId.isEmpty()) {
            // isEmpty tests only for length zero, so an id of " " counts as present and passes.
            ExceptionManager.throwIsRequiredException(
                PatientMgmtEventType.Appointment.toString(),
                "Appointment Id"
            )
        } else if (logObject.patientId.isEmpty()) {
            ExceptionManager.throwIsRequiredException(
                PatientMgmtEventType.Appointment.toString(),
                "Patient Id"
            )
        } else if (logObject.siteId.isEmpty()) {
            ExceptionManager.throwIsRequiredException(
                PatientMgmtEventType.Appointment.toString(),
                "Site Id"
            )
        } else if (logObject.appointmentItem.hcwId.isEmpty()) {
            ExceptionManager.throwIsRequiredException(
                PatientMgmtEventType.Appointment.toString(),
                "HCW Id"
            )
        } else if (!HcwSiteCategory.values()
                .map { it.toString() }
                .contains(logObject.appointmentItem.category.toString())
        ) {
            // category passes when its text matches any HcwSiteCategory constant; status is
            // checked the same way against AppointmentStatus.
            ExceptionManager.throwEnumException(
                PatientMgmtEventType.Appointment.toString(),
                HcwSiteCategory::class.java.simpleName
            )
            return null
        } else if (logObject.appointmentItem.category == HcwSiteCategory.Facility && logObject.siteId.isEmpty()) {
            ExceptionManager.throwIsRequiredException(
                PatientMgmtEventType.Appointment.toString(),
                "Site ID"
            )
            return null
        } else if (!AppointmentStatus.values()
                .map { it.toString() }
                .contains(logObject.appointmentItem.status.toString())
        ) {
            ExceptionManager.throwEnumException(
                PatientMgmtEventType.Appointment.toString(),
                AppointmentStatus::class.java.simpleName
            )
            return null
        } else if (
            HcwEventValidation.verifyAppointmentTypeList(logObject.appointmentItem.typeList)
            && HcwEventValidation.verifyAppointmentSubTypeList(logObject.appointmentItem.subTypeList)
            && HcwEventValidation.verifyAppointmentUpdateItem(logObject.appointmentItem.update)
            && HcwEventValidation.verifyAppointmentMissedItem(logObject.appointmentItem.missed)
        ) {
            // The four nested checks are joined with &&, so they run left to right and the first
            // one that returns false skips the rest; only a full pass reaches the mapper.
            return PatientMgmtEventMappers.mapAppointmentObjectToInternalAppointmentObject(
                logObject
            )
        }
        // Reached when a branch reports without returning or when one of the HcwEventValidation
        // calls returns false.
        return null
    }
}
