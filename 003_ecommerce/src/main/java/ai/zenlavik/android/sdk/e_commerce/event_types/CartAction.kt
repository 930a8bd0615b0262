/*
 * Cart actions whose toString returns the snake_case value, such as add_item for AddItem.
 */
package ai.zenlavik.android.sdk.e_commerce.event_types

enum class CartAction(private val value: String) {

    AddItem("add_item"),
    RemoveItem("remove_item");

    override fun toString(): String {
        return value
    }

}
