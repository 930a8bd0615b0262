/*
 * Ties each catalog subject to its string value, which toString returns and fromValue maps back.
 */
package ai.zenlavik.android.sdk.core.catalog.catalog_models

enum class CatalogSubject(private val value: String) {
    User("user"),
    Media("media"),
    UserHcw("user_chw"),
    Site("site"),
    Patient("patient"),
    Drug("drug"),
    Grocery("grocery"),
    Blood("blood"),
    Oxygen("oxygen"),
    MedicalEquipment("medical_equipment"),
    Facility("facility"),
    Survey("survey"),
    Reward("reward");

    companion object {
        /**
         * Case-sensitive exact match, so unknown strings such as "User" give null.
         */
        fun fromValue(value: String) = values().firstOrNull { it.value == value }
    }

    override fun toString(): String = value
}
