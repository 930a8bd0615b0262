/*
 * Names the six catalog kinds, each tied to the lowercase string used for lookup and printing.
 */
package ai.zenlavik.android.sdk.e_commerce.catalog

enum class EComCatalogType(private val value: String) {
    Drug("drug"),
    Grocery("grocery"),
    Blood("blood"),
    Oxygen("oxygen"),
    MedicalEquipment("medical_equipment"),
    Facility("facility");

    companion object {
        /**
         * The match is exact, so "Drug" gives null and "drug" gives Drug.
         */
        fun fromValue(value: String): EComCatalogType? {
            return values().find { type -> type.value == value }
        }
    }

    override fun toString(): String {
        return this.value
    }
}
