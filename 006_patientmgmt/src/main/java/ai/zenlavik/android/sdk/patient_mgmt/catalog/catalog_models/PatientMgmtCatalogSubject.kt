/*
 * Maps each catalog subject to the string used for it in data.
 */
package ai.zenlavik.android.sdk.patient_mgmt.catalog.catalog_models

enum class PatientMgmtCatalogSubject(private val value: String) {
    UserHcw("user_chw"),
    Patient("patient");

    override fun toString(): String {
        return value
    }

    companion object {
        fun fromValue(value: String): PatientMgmtCatalogSubject? {
            // Matching is exact and case-sensitive: "patient" gives Patient, while "Patient" gives
            // null.
            return values().find { it.value == value }
        }
    }
}
