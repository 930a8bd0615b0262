/*
 * Subscription with a status, a type and its items as ItemTypeModel entries.
 */
package ai.zenlavik.android.sdk.e_commerce.event_models.item_objects

data class SubscriptionObject(
    var status: String, // Mandatory
    var type: String, // Mandatory
    var subscriptionItems: List<ItemTypeModel>? = emptyList()//Nullable List
)
