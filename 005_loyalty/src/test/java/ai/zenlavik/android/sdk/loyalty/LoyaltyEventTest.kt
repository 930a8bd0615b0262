/*
 * Calls CFLoyaltyEvent.logIngest with each LoyaltyEventType and a matching event object, then
 * checks what reached the test backend. Single events are read with nextEvent by type name. Runs
 * that log several events start the backend with updateImmediately = false and read storedEvents,
 * filtered to the loyalty block. The assertions fix the JSON keys, which are snake_case, and the
 * strings the enums become, which are lowercase for actions and types but upper case for currency
 * codes. The last test logs six invalid inputs, then one valid level event, and expects only that
 * event to be stored.
 */
package ai.zenlavik.android.sdk.loyalty

import ai.zenlavik.android.sdk.core.event_types.CurrencyCode
import ai.zenlavik.android.sdk.core.testing.SdkTestBackend
import ai.zenlavik.android.sdk.loyalty.event_models.event_objects.LevelObject
import ai.zenlavik.android.sdk.loyalty.event_models.event_objects.MilestoneObject
import ai.zenlavik.android.sdk.loyalty.event_models.event_objects.PromoObject
import ai.zenlavik.android.sdk.loyalty.event_models.event_objects.RewardEventObject
import ai.zenlavik.android.sdk.loyalty.event_models.event_objects.SurveyEventObject
import ai.zenlavik.android.sdk.loyalty.event_models.item_objects.PromoItem
import ai.zenlavik.android.sdk.loyalty.event_models.item_objects.RedeemItem
import ai.zenlavik.android.sdk.loyalty.event_models.item_objects.SurveyItem
import ai.zenlavik.android.sdk.loyalty.event_models.item_objects.SurveyResponseItem
import ai.zenlavik.android.sdk.loyalty.event_types.LoyaltyEventType
import ai.zenlavik.android.sdk.loyalty.event_types.MilestoneAction
import ai.zenlavik.android.sdk.loyalty.event_types.PromoAction
import ai.zenlavik.android.sdk.loyalty.event_types.PromoItemType
import ai.zenlavik.android.sdk.loyalty.event_types.PromoType
import ai.zenlavik.android.sdk.loyalty.event_types.RedeemType
import ai.zenlavik.android.sdk.loyalty.event_types.RewardAction
import ai.zenlavik.android.sdk.loyalty.event_types.SurveyAction
import ai.zenlavik.android.sdk.loyalty.event_types.SurveyType

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoyaltyEventTest {
    private val backend = SdkTestBackend()

    @After
    fun tearDown() = backend.stop()

    /**
     * Keeps only events whose block is loyalty, so other stored events cannot shift the indexes
     * the tests read; each stored event needs a string block field for this filter to run.
     */
    private fun storedLoyaltyEvents() = backend.storedEvents().filter { it.get("block").asString == "loyalty" }

    @Test
    fun levelEventReachesBackend() {
        backend.start()
        // LevelObject(1, 2, "m-1") is positional: 2 comes back as new_level and "m-1" as
        // module_id.
        CFLoyaltyEvent.logIngest(LoyaltyEventType.Level, LevelObject(1, 2, "m-1"))
        // nextEvent returns a nullable value, so !! turns a missing level event into a test
        // failure instead of a later null check.
        val props = backend.nextEvent("level")!!.getAsJsonObject("props")
        assertEquals(2, props.get("new_level").asInt)
        assertEquals("m-1", props.get("module_id").asString)
    }

    @Test
    fun milestoneEventReachesBackend() {
        backend.start()
        // MilestoneAction.Achieved must arrive as the lowercase string achieved under action.
        CFLoyaltyEvent.logIngest(LoyaltyEventType.Milestone, MilestoneObject("ms-1", MilestoneAction.Achieved))
        val props = backend.nextEvent("milestone")!!.getAsJsonObject("props")
        assertEquals("ms-1", props.get("id").asString)
        assertEquals("achieved", props.get("action").asString)
    }

    @Test
    fun promoEventReachesBackend() {
        backend.start()
        CFLoyaltyEvent.logIngest(
            LoyaltyEventType.Promo,
            PromoObject("pr-1", PromoAction.Apply, "Spring", PromoType.Coupon, listOf(PromoItem("i-1", PromoItemType.Drug)))
        )
        // PromoType.Coupon must arrive as coupon, and items must be a JSON array of objects, each
        // with its own lowercase type, so PromoItemType.Drug becomes drug.
        val props = backend.nextEvent("promo")!!.getAsJsonObject("props")
        assertEquals("coupon", props.get("type").asString)
        assertEquals("drug", props.getAsJsonArray("items")[0].asJsonObject.get("type").asString)
    }

    @Test
    fun rewardViewAddRedeemAreStored() {
        // Three reward events are logged with updateImmediately = false and then read together
        // from storedEvents, in call order, rather than one at a time with nextEvent.
        backend.start(updateImmediately = false)
        CFLoyaltyEvent.logIngest(LoyaltyEventType.Reward, RewardEventObject("r-1", RewardAction.View, totalPoints = 10f))
        // The third argument, 5f, must come back as acc_points on this second event, as props[1]
        // checks below.
        CFLoyaltyEvent.logIngest(LoyaltyEventType.Reward, RewardEventObject("r-1", RewardAction.Add, 5f, 15f))
        CFLoyaltyEvent.logIngest(
            LoyaltyEventType.Reward,
            RewardEventObject("r-1", RewardAction.Redeem, totalPoints = 5f,
                redeem = RedeemItem(RedeemType.Cash, 10f, 2f, CurrencyCode.KES, true))
        )
        val props = storedLoyaltyEvents().map { it.getAsJsonObject("props") }
        // This checks both the count and the order at once: exactly view, add, redeem.
        assertEquals(listOf("view", "add", "redeem"), props.map { it.get("action").asString })
        assertEquals(5f, props[1].get("acc_points").asFloat)
        assertEquals("KES", props[2].getAsJsonObject("redeem").get("currency").asString)
    }

    @Test
    fun surveyEventReachesBackend() {
        backend.start()
        CFLoyaltyEvent.logIngest(
            LoyaltyEventType.Survey,
            SurveyEventObject(
                SurveyAction.Submit, SurveyItem("s-1", true, type = SurveyType.YesNo),
                listOf(SurveyResponseItem("q-1", "Happy?", "yes", SurveyType.YesNo))
            )
        )
        // SurveyType.YesNo must become yes_no on the nested survey object, and each response item
        // keeps its answer text under response.
        val props = backend.nextEvent("survey")!!.getAsJsonObject("props")
        assertEquals("yes_no", props.getAsJsonObject("survey").get("type").asString)
        assertEquals("yes", props.getAsJsonArray("response")[0].asJsonObject.get("response").asString)
    }

    @Test
    fun rejectedEventsAreNotStored() {
        // Each validator reports through ExceptionManager and drops its event; only the valid last one is kept.
        backend.start(updateImmediately = false)
        // A MilestoneObject logged as a Level event, so the object does not fit the event type.
        CFLoyaltyEvent.logIngest(LoyaltyEventType.Level, MilestoneObject("ms-1", MilestoneAction.Other))
        // A negative value in LevelObject's first position.
        CFLoyaltyEvent.logIngest(LoyaltyEventType.Level, LevelObject(-1, 2))
        // A milestone with an empty id.
        CFLoyaltyEvent.logIngest(LoyaltyEventType.Milestone, MilestoneObject("", MilestoneAction.Other))
        // A promo whose only item has an empty id.
        CFLoyaltyEvent.logIngest(
            LoyaltyEventType.Promo,
            PromoObject("pr-1", PromoAction.View, "t", PromoType.Other, listOf(PromoItem("", PromoItemType.Misc)))
        )
        // A cash redeem without a currency.
        CFLoyaltyEvent.logIngest(
            LoyaltyEventType.Reward,
            RewardEventObject("r-1", RewardAction.Redeem, totalPoints = 5f, redeem = RedeemItem(RedeemType.Cash, isSuccessful = true))
        )
        // A survey submit with SurveyType.Other and no response list.
        CFLoyaltyEvent.logIngest(
            LoyaltyEventType.Survey,
            SurveyEventObject(SurveyAction.Submit, SurveyItem("s-1", true, type = SurveyType.Other))
        )
        // The one valid event is logged last, so its presence shows that the rejections before it
        // did not stop later logging.
        CFLoyaltyEvent.logIngest(LoyaltyEventType.Level, LevelObject(0, 1))
        // Comparing the whole list of types proves that none of the six invalid events was stored
        // and that the valid one was stored once.
        assertEquals(listOf("level"), storedLoyaltyEvents().map { it.get("type").asString })
    }
}
