/*
 * Item categories, each with a snake_case string that toString returns instead of the constant
 * name.
 */
package ai.zenlavik.android.sdk.e_commerce.event_types

enum class ItemType(private val value: String) {

    Blood("blood"),
    Oxygen("oxygen"),
    Drug("drug"),
    /**
     * MedicalEquipment prints as medical_equipment, while ItemVerification and ItemReport print
     * the same labels as the EComEventType constants of the same names.
     */
    MedicalEquipment("medical_equipment"),
    Grocery("grocery"),
    Facility("facility"),
    Subscription("subscription"),
    ItemVerification("item_verification"),
    ItemReport("item_report"),
    Reward("reward"),
    Survey("survey"),
    Electronics("electronics"),
    Clothing("clothing"),
    Book("book"),
    Misc("misc");

    override fun toString(): String {
        return value
    }
}
