/*
 * Lists the payment methods; toString gives the string sent with events, shortened to "cod" and
 * "pos" for two of them.
 */
package ai.zenlavik.android.sdk.payments.event_types

enum class PaymentMethod(private val value: String) {

    BankTransfer("bank_transfer"),
    Cheque("cheque"),
    CashOnDelivery("cod"),
    Credit("credit"),
    PointOfSale("pos"),
    BankCard("bank_card"),
    MobileTransfer("mobile_transfer"),
    Cash("cash"),
    Wallet("wallet"),
    Other("other");

    override fun toString(): String {
        return value
    }
}
