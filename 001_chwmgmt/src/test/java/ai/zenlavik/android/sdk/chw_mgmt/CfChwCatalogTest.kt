/*
 * Robolectric tests of CfChwCatalog. They check that CHW, site and patient catalog updates reach
 * the backend under the core subjects UserHcw, Site and Patient, each carrying the id passed
 * first. They also check that entries failing validation are reported by title. Each test starts
 * the backend itself, and tearDown stops it after every test.
 */
package ai.zenlavik.android.sdk.chw_mgmt

import ai.zenlavik.android.sdk.chw_mgmt.catalog.CfChwCatalog
import ai.zenlavik.android.sdk.chw_mgmt.catalog.catalog_models.ChwCatalogModel
import ai.zenlavik.android.sdk.chw_mgmt.catalog.catalog_models.ChwSiteCatalogModel
import ai.zenlavik.android.sdk.chw_mgmt.catalog.catalog_models.PatientCatalogModel
import ai.zenlavik.android.sdk.core.catalog.catalog_models.CatalogSubject
import ai.zenlavik.android.sdk.core.testing.SdkTestBackend

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CfChwCatalogTest {
    /**
     * JUnit builds a new instance for each test, so each test gets a fresh backend.
     */
    private val backend = SdkTestBackend()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun catalogsAreStoredUnderCoreSubjects() {
        backend.start()
        CfChwCatalog.updateChwCatalog("chw-1", ChwCatalogModel(name = "Ann", is_volunteer = true))
        // The site catalog accepts a raw JSON string here and a ChwSiteCatalogModel in the other
        // test.
        CfChwCatalog.updateChwSiteCatalog("s-1", """{"name": "Clinic", "country": "Andorra"}""")
        CfChwCatalog.updatePatientCatalog("p-1", PatientCatalogModel(city = "Kigali"))

        // Index 0 is the only entry stored for this subject in this test.
        val chw = backend.storedCatalog(CatalogSubject.UserHcw)[0].asJsonObject
        assertEquals("chw-1", chw.get("id").asString)
        assertTrue(chw.get("is_volunteer").asBoolean)
        val site = backend.storedCatalog(CatalogSubject.Site)[0].asJsonObject
        // The stored site gets the id argument as its id, since the JSON given has no id.
        assertEquals("s-1", site.get("id").asString)
        assertEquals("Clinic", site.get("name").asString)
        assertEquals("Kigali", backend.storedCatalog(CatalogSubject.Patient)[0].asJsonObject.get("city").asString)
    }

    @Test
    fun invalidEntriesAreReported() {
        backend.start()
        CfChwCatalog.updateChwCatalog("", ChwCatalogModel())
        CfChwCatalog.updateChwSiteCatalog("s-1", ChwSiteCatalogModel(country = "Atlantis"))
        CfChwCatalog.updatePatientCatalog("p-1", PatientCatalogModel(education_level = "none at all"))
        // Each of the three calls breaks one rule, so one title is expected per call, in call
        // order.
        assertEquals(
            listOf("Chw Id is required.", "Invalid CountryCode provided", "Invalid EducationalLevel provided"),
            backend.storedExceptions().map { it.get("title").asString }
        )
    }
}
