/*
 * Checks that CFPaymentsEvent.logIngest turns payment objects into events of block payment with
 * the expected props, and that the string each enum becomes is lowercase, as cod, wallet and
 * select, except for currency codes. The first two tests read one event each with nextEvent. The
 * last test starts the backend with updateImmediately = false and reads storedEvents, filtered by
 * type, to show that an event with an empty id is dropped while a valid one logged after it is
 * kept.
 */
package ai.zenlavik.android.sdk.payments

import ai.zenlavik.android.sdk.core.event_types.CurrencyCode
import ai.zenlavik.android.sdk.core.testing.SdkTestBackend
import ai.zenlavik.android.sdk.payments.event_models.event_objects.DeferredPaymentObject
import ai.zenlavik.android.sdk.payments.event_models.event_objects.PaymentMethodObject
import ai.zenlavik.android.sdk.payments.event_types.PaymentAction
import ai.zenlavik.android.sdk.payments.event_types.PaymentMethod
import ai.zenlavik.android.sdk.payments.event_types.PaymentsEventType

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PaymentsEventTest {
    private val backend = SdkTestBackend()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun deferredPaymentReachesBackend() {
        backend.start()
        // Positional arguments: 50.0 must come back as account_balance and 20.0 as payment_amount,
        // and PaymentMethod.CashOnDelivery as the short code cod.
        CFPaymentsEvent.logIngest(
            PaymentsEventType.DeferredPayment,
            DeferredPaymentObject("p-1", "o-1", PaymentMethod.CashOnDelivery, PaymentAction.PaymentProcessed,
                50.0, 20.0, CurrencyCode.USD, true)
        )
        val event = backend.nextEvent("deferred_payment")!!
        assertEquals("payment", event.get("block").asString)
        val props = event.getAsJsonObject("props")
        assertEquals("cod", props.get("type").asString)
        // A delta of 0.0 demands exact equality, which holds here because both amounts are whole
        // numbers that doubles represent exactly.
        assertEquals(50.0, props.get("account_balance").asDouble, 0.0)
        assertEquals(20.0, props.get("payment_amount").asDouble, 0.0)
        assertEquals("USD", props.get("currency").asString)
    }

    @Test
    fun paymentMethodReachesBackend() {
        backend.start()
        // The first argument, p-1, becomes id in props, and PaymentMethod.Wallet and
        // PaymentAction.Select arrive as wallet and select.
        CFPaymentsEvent.logIngest(
            PaymentsEventType.PaymentMethod,
            PaymentMethodObject("p-1", "o-1", PaymentMethod.Wallet, PaymentAction.Select, 20.0, CurrencyCode.EUR)
        )
        val props = backend.nextEvent("payment_method")!!.getAsJsonObject("props")
        assertEquals("p-1", props.get("id").asString)
        assertEquals("wallet", props.get("type").asString)
        assertEquals("select", props.get("action").asString)
    }

    @Test
    fun emptyPaymentIdIsRejected() {
        // The validator's report goes to the stored exceptions; the rejected event is never stored.
        backend.start(updateImmediately = false)
        CFPaymentsEvent.logIngest(
            PaymentsEventType.PaymentMethod,
            PaymentMethodObject("", "o-1", PaymentMethod.Cash, PaymentAction.Add, 20.0, CurrencyCode.EUR)
        )
        // Only the id differs from the rejected call, so storing this event shows that one
        // rejection does not block later events of the same type.
        CFPaymentsEvent.logIngest(
            PaymentsEventType.PaymentMethod,
            PaymentMethodObject("p-2", "o-1", PaymentMethod.Cash, PaymentAction.Add, 20.0, CurrencyCode.EUR)
        )
        val stored = backend.storedEvents().filter { it.get("type").asString == "payment_method" }
        // A list of exactly p-2 means the empty-id event was never stored and the valid one was
        // stored once.
        assertEquals(listOf("p-2"), stored.map { it.getAsJsonObject("props").get("id").asString })
    }
}
