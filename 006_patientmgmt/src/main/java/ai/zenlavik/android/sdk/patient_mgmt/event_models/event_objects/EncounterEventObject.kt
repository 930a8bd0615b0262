/*
 * Bundles one encounter change for a patient at a site, pairing the action with the site category,
 * encounter type, diagnosis subtype and an encounter summary.
 */
package ai.zenlavik.android.sdk.patient_mgmt.event_models.event_objects

import ai.zenlavik.android.sdk.patient_mgmt.event_models.item_objects.EncounterSummaryObject
import ai.zenlavik.android.sdk.patient_mgmt.event_types.DiagnosisType
import ai.zenlavik.android.sdk.patient_mgmt.event_types.EncounterType
import ai.zenlavik.android.sdk.patient_mgmt.event_types.HcwItemAction
import ai.zenlavik.android.sdk.patient_mgmt.event_types.HcwSiteCategory

/**
 * Data class equality and hashCode cover all eight properties, meta included; meta is optional,
 * untyped and null unless passed.
 */
data class EncounterEventObject(
    var patientId : String,
    var siteId: String,
    var action: HcwItemAction,
    var category: HcwSiteCategory,
    var type: EncounterType,
    var subType: DiagnosisType,
    var encounterSummaryObject: EncounterSummaryObject,
    var meta: Any? = null
)
