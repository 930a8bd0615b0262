/*
 * Subscription kinds, where toString gives pay_as_you_sell, pay_as_you_go or other.
 */
package ai.zenlavik.android.sdk.e_commerce.event_types

enum class SubscriptionType(private val value: String) {

    PayAsYouSell("pay_as_you_sell"),
    PayAsYouGo("pay_as_you_go"),
    Other("other");

    override fun toString(): String {
        return value
    }
}
