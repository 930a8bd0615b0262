/*
 * Stock levels of an item, where toString returns the stored string, such as low_stock for
 * LowStock.
 */
package ai.zenlavik.android.sdk.e_commerce.event_types

enum class ItemStockStatus(private val value: String) {

    InStock("in_stock"),
    LowStock("low_stock"),
    OutOfStock("out_of_stock"),
    None("");

    override fun toString(): String {
        return value
    }
}
