/*
 * Contract for the patient management entry points: one call records a typed event with an object
 * to log, an optional immediacy flag and an optional time, and the other updates the catalog for a
 * given subject.
 */
package ai.zenlavik.android.sdk.patient_mgmt.interactor

import ai.zenlavik.android.sdk.patient_mgmt.catalog.catalog_models.PatientMgmtCatalogSubject
import ai.zenlavik.android.sdk.patient_mgmt.event_types.PatientMgmtEventType

interface CFPatientMgmtSetupInterface {

    fun trackSDKEvent(
        eventType: PatientMgmtEventType,
        logObject: Any,
        isUpdateImmediately: Boolean?,
        eventTime: Long?
    )

    fun trackCatalogEvent(
        patientMgmtCatalogType: PatientMgmtCatalogSubject,
        catalogModel: Any
    )
}
