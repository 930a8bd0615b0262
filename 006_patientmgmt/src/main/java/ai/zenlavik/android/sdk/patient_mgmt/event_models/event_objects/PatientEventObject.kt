/*
 * Holds one patient event, which ties a patient to a site with an action, a site category and a
 * patient type, plus optional subtype, diagnosis items, pregnancy details, registration timestamp
 * and untyped metadata. All properties are mutable vars, and as a data class its equality,
 * hashCode, copy and toString cover all eleven constructor properties.
 */
package ai.zenlavik.android.sdk.patient_mgmt.event_models.event_objects

import ai.zenlavik.android.sdk.patient_mgmt.event_models.item_objects.DiagnosisItem
import ai.zenlavik.android.sdk.patient_mgmt.event_models.item_objects.PregnancyDetailObject
import ai.zenlavik.android.sdk.patient_mgmt.event_types.HcwItemAction
import ai.zenlavik.android.sdk.patient_mgmt.event_types.HcwSiteCategory
import ai.zenlavik.android.sdk.patient_mgmt.event_types.PatientType

/**
 * Defaults apply only when an argument is omitted: the nullable fields still accept an explicit
 * null, so isFromGHO, subType and biometricList can be null despite their non-null defaults.
 */
data class PatientEventObject(var patientId: String,
                              var siteId: String,
                              var action: HcwItemAction,
                              var isFromGHO: Boolean? = false,
                              var category: HcwSiteCategory,
                              var type: PatientType,
                              var subType: String? = "",
                              var biometricList: List<DiagnosisItem>? = emptyList(),
                              var pregnancyDetails: PregnancyDetailObject? = null,
                              var registrationDate: Long? = null,
                              var meta: Any? = null)
