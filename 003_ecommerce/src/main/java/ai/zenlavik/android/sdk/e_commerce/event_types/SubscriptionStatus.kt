/*
 * Subscription states, each of which toString returns as its lowercase name, such as paused for
 * Paused.
 */
package ai.zenlavik.android.sdk.e_commerce.event_types

enum class SubscriptionStatus(private val value: String) {

    Active("active"),
    Inactive("inactive"),
    Paused("paused"),
    Other("other");

    override fun toString(): String {
        return value
    }
}
