/*
 * Checks that a loyalty catalog model passed to CFLoyaltyEvent.logCatalog is stored under the
 * matching core CatalogSubject, and that a model of the wrong kind for its subject is not stored.
 * JUnit builds a new test instance, and so a new SdkTestBackend, for each test; each test starts
 * it and tearDown stops it.
 */
package ai.zenlavik.android.sdk.loyalty

import ai.zenlavik.android.sdk.core.catalog.catalog_models.CatalogSubject
import ai.zenlavik.android.sdk.core.testing.SdkTestBackend
import ai.zenlavik.android.sdk.loyalty.catalog.LoyaltyCatalogSubject
import ai.zenlavik.android.sdk.loyalty.catalog.catalog_models.RewardCatalogModel
import ai.zenlavik.android.sdk.loyalty.catalog.catalog_models.SurveyCatalogModel

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoyaltyCatalogTest {
    private val backend = SdkTestBackend()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun surveyCatalogItemIsStored() {
        backend.start()
        CFLoyaltyEvent.logCatalog(
            LoyaltyCatalogSubject.Survey,
            SurveyCatalogModel("s-1", "Intro", type = "likert", questionsList = arrayListOf("q-1"), rewardId = null)
        )
        // single() fails the test unless exactly one item was stored for the Survey subject, so
        // both a lost write and a duplicate are caught.
        val item = backend.storedCatalog(CatalogSubject.Survey).single().asJsonObject
        assertEquals("s-1", item.get("id").asString)
        // questionsList is expected under the snake_case key questions_list as a JSON array
        // holding the one question id.
        assertEquals("q-1", item.getAsJsonArray("questions_list")[0].asString)
        // rewardId was null, yet reward_id must read as an empty string; a JsonNull or missing key
        // would make this line throw.
        assertEquals("", item.get("reward_id").asString)
    }

    @Test
    fun rewardCatalogItemIsStored() {
        backend.start()
        CFLoyaltyEvent.logCatalog(
            LoyaltyCatalogSubject.Reward,
            RewardCatalogModel("r-1", "Airtime", type = "airtime", requiredPoints = 50f)
        )
        val item = backend.storedCatalog(CatalogSubject.Reward).single().asJsonObject
        assertEquals("r-1", item.get("id").asString)
        assertEquals(50f, item.get("required_points").asFloat)
    }

    @Test
    fun modelOfAnotherSubjectIsNotStored() {
        backend.start()
        // The Reward subject is paired with a SurveyCatalogModel, and the Reward catalog must stay
        // empty.
        CFLoyaltyEvent.logCatalog(LoyaltyCatalogSubject.Reward, SurveyCatalogModel("s-1", "Intro"))
        assertEquals(0, backend.storedCatalog(CatalogSubject.Reward).size())
    }
}
