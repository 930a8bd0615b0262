/*
 * Holds a deferred payment event in the form Gson serializes, each property written under the key
 * in its annotation, so paymentId goes out as "id" and method as "type".
 */
package ai.zenlavik.android.sdk.payments.event_models

import com.google.gson.annotations.SerializedName

data class InternalDeferredPaymentObject(
    @SerializedName("id")
    var paymentId: String,
    @SerializedName("order_id")
    var orderId: String,
    @SerializedName("type")
    var method: String,
    @SerializedName("action")
    var action: String,
    @SerializedName("account_balance")
    var accountBalance: Double,
    @SerializedName("payment_amount")
    var paymentAmount: Double,
    @SerializedName("currency")
    var currency: String,
    @SerializedName("is_successful")
    var isSuccessful: Boolean,
    @SerializedName("meta")
    var meta: Any? = null
)
