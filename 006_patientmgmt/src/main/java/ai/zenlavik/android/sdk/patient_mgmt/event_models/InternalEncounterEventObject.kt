package ai.zenlavik.android.sdk.patient_mgmt.event_models

import com.google.gson.annotations.SerializedName

/**
 * Represents an encounter event for health-related interactions.
 *
 * @property patientId The unique identifier for the patient.
 * @property siteId The identifier for the site where the event occurs.
 * @property action The type of action being performed during the encounter.
 * @property category The category of the event.
 * @property type The type of encounter.
 * @property subType The sub-type of the encounter, if applicable.
 * @property encounterSummaryObject The summary object containing details of the encounter.
 * @property meta Additional metadata associated with the event, can be null.
 */
data class InternalEncounterEventObject(
        @SerializedName("patient_id")
        var patientId: String,
        @SerializedName("site_id")
        var siteId: String,
        @SerializedName("action")
        var action: String,
        @SerializedName("category")
        var category: String,
        @SerializedName("type")
        var type: String,
        @SerializedName("sub_type")
        var subType: String,
        @SerializedName("encounter_summary")
        var encounterSummaryObject: InternalEncounterSummaryObject,
        @SerializedName("meta")
        var meta: Any? = null,
)
