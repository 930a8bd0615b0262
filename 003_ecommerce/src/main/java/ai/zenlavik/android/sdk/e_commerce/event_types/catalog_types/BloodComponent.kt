/*
 * Blood component kinds whose toString returns a display label, not the constant name, so
 * WholeBlood prints "Whole Blood".
 */
package ai.zenlavik.android.sdk.e_commerce.event_types.catalog_types

enum class BloodComponent(private val value: String) {
    Platelets("Platelets"),
    Cryoprecipitate("Cryoprecipitate"),
    WholeBlood("Whole Blood"),
    FreshFrozenPlasma("Fresh Frozen Plasma"),
    PackedRedBloodCells("Packed Red Blood Cells"),
    Other("Other");

    override fun toString(): String {
        return value
    }
}
