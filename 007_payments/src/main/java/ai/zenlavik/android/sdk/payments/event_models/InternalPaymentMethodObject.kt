/*
 * Holds a payment method event for Gson serialization; it matches the deferred form minus account
 * balance and success flag, with meta optional and null by default.
 */
package ai.zenlavik.android.sdk.payments.event_models

import com.google.gson.annotations.SerializedName

data class InternalPaymentMethodObject(
    @SerializedName("id")
    var paymentId: String,
    @SerializedName("order_id")
    var orderId: String,
    @SerializedName("type")
    var method: String,
    @SerializedName("action")
    var action: String,
    @SerializedName("payment_amount")
    var paymentAmount: Double,
    @SerializedName("currency")
    var currency: String,
    @SerializedName("meta")
    var meta: Any? = null
)
