package ai.zenlavik.android.sdk.loyalty.event_types

/**
 * Constant names and wire values differ in form, so match on the value string. For example,
 * MedicalEquipment maps to medical_equipment.
 */
enum class PromoItemType(private val value: String) {
    /**
     * Items are blood
     */
    Blood("blood"),

    /**
     * Items are Oxygen Tanks
     */
    Oxygen("oxygen"),

    /**
     * Items are drugs
     */
    Drug("drug"),

    /**
     * Items are groceries
     */
    Grocery("grocery"),

    /**
     * Items are subscriptions
     */
    Subscription("subscription"),

    /**
     * Medical Equipment
     */
    MedicalEquipment("medical_equipment"),

    /**
     * Items are facilities
     */
    Facility("facility"),

    /**
     * Items are electronics
     */
    Electronics("electronics"),

    /**
     * Items are clothing
     */
    Clothing("clothing"),

    /**
     * Items are books/stationary
     */
    Book("book"),

    /**
     * Items are miscellaneous
     */
    Misc("misc"),

    /**
     * The default value for a product type
     */
    Other("other");


    /**
     * Returns the snake_case value, never the constant name.
     */
    override fun toString(): String {
        return value
    }
}
