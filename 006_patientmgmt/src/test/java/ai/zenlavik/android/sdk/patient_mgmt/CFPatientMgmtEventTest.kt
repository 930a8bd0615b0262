/*
 * Runs CFPatientMgmtEvent.logIngest and logCatalog against the test backend. Each test first sends
 * a valid input and checks the block and props that arrive. It then sends one invalid input and
 * uses rejected to confirm that no event of that type followed and that one exception report with
 * the expected title was stored. The encounter and appointment helpers build fixed valid objects
 * with one list left open, so the valid and invalid calls differ only in that list. Because
 * rejected reads storedExceptions().single(), a second invalid call in the same test would fail
 * there.
 */
package ai.zenlavik.android.sdk.patient_mgmt

import ai.zenlavik.android.sdk.core.catalog.catalog_models.CatalogSubject
import ai.zenlavik.android.sdk.core.testing.SdkTestBackend
import ai.zenlavik.android.sdk.patient_mgmt.catalog.catalog_models.HcwCatalogModel
import ai.zenlavik.android.sdk.patient_mgmt.catalog.catalog_models.PatientCatalogModel
import ai.zenlavik.android.sdk.patient_mgmt.catalog.catalog_models.PatientMgmtCatalogSubject
import ai.zenlavik.android.sdk.patient_mgmt.event_models.event_objects.AppointmentEventObject
import ai.zenlavik.android.sdk.patient_mgmt.event_models.event_objects.EncounterEventObject
import ai.zenlavik.android.sdk.patient_mgmt.event_models.event_objects.PatientEventObject
import ai.zenlavik.android.sdk.patient_mgmt.event_models.item_objects.AppointmentItem
import ai.zenlavik.android.sdk.patient_mgmt.event_models.item_objects.CounselingPlanItem
import ai.zenlavik.android.sdk.patient_mgmt.event_models.item_objects.EncounterSummaryObject
import ai.zenlavik.android.sdk.patient_mgmt.event_types.AppointmentStatus
import ai.zenlavik.android.sdk.patient_mgmt.event_types.DiagnosisType
import ai.zenlavik.android.sdk.patient_mgmt.event_types.EncounterType
import ai.zenlavik.android.sdk.patient_mgmt.event_types.HcwItemAction
import ai.zenlavik.android.sdk.patient_mgmt.event_types.HcwSiteCategory
import ai.zenlavik.android.sdk.patient_mgmt.event_types.PatientMgmtEventType
import ai.zenlavik.android.sdk.patient_mgmt.event_types.PatientType
import ai.zenlavik.android.sdk.patient_mgmt.event_types.ScheduleItemType

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CFPatientMgmtEventTest {
    private val backend = SdkTestBackend()

    @After
    fun tearDown() = backend.stop()

    /**
     * Valid by default; a test passes a counseling list to put a bad item inside the encounter
     * summary while every other field stays valid.
     */
    private fun encounter(counseling: List<CounselingPlanItem> = emptyList()) = EncounterEventObject(
        "p-1", "s-1", HcwItemAction.Add, HcwSiteCategory.Facility, EncounterType.Screening, DiagnosisType.NCD,
        EncounterSummaryObject("e-1", encounterTime = 1000L, hcwIdList = listOf("h-1"), counselingList = counseling)
    )

    /**
     * types becomes the appointment's typeList, and the other fields are fixed valid values, so an
     * empty list is the only fault.
     */
    private fun appointment(types: List<ScheduleItemType>) = AppointmentEventObject(
        "p-1", "s-1", HcwItemAction.Add,
        AppointmentItem("a-1", "h-1", HcwSiteCategory.Facility, AppointmentStatus.Upcoming, 2000L,
            typeList = types, subTypeList = listOf(DiagnosisType.HIV))
    )

    /** Checks that no event of [type] was sent and returns the title of the stored exception report. */
    private fun rejected(type: String): String {
        assertNull(backend.nextEvent(type, 1))
        // single() also fails when the invalid call stored no report, or more than one.
        return backend.storedExceptions().single().get("title").asString
    }

    @Test
    fun patientEventReachesBackendAndEmptyIdIsRejected() {
        backend.start()
        CFPatientMgmtEvent.logIngest(PatientMgmtEventType.Patient,
            PatientEventObject("p-1", "s-1", HcwItemAction.Add, category = HcwSiteCategory.Community, type = PatientType.Outpatient))
        // Events are wrapped with block patient_mgmt, and the object's fields sit under props in
        // snake_case, such as patient_id.
        val event = backend.nextEvent("patient")!!
        assertEquals("patient_mgmt", event.get("block").asString)
        assertEquals("p-1", event.getAsJsonObject("props").get("patient_id").asString)
        // PatientType.Outpatient must arrive as lowercase outpatient.
        assertEquals("outpatient", event.getAsJsonObject("props").get("type").asString)

        // The same patient, but with an empty id.
        CFPatientMgmtEvent.logIngest(PatientMgmtEventType.Patient,
            PatientEventObject("", "s-1", HcwItemAction.Add, category = HcwSiteCategory.Community, type = PatientType.Outpatient))
        assertEquals("Patient Id is required.", rejected("patient"))
    }

    @Test
    fun encounterEventReachesBackendAndInvalidNestedPartIsRejected() {
        backend.start()
        CFPatientMgmtEvent.logIngest(PatientMgmtEventType.Encounter, encounter())
        val props = backend.nextEvent("encounter")!!.getAsJsonObject("props")
        // DiagnosisType.NCD must arrive as ncd under sub_type, and the summary keeps its own id
        // under encounter_summary.
        assertEquals("ncd", props.get("sub_type").asString)
        assertEquals("e-1", props.getAsJsonObject("encounter_summary").get("id").asString)

        // A counseling plan without a name fails a nested check: the encounter is not sent.
        CFPatientMgmtEvent.logIngest(PatientMgmtEventType.Encounter, encounter(listOf(CounselingPlanItem("", HcwItemAction.Add))))
        assertEquals("name is required.", rejected("encounter"))
    }

    @Test
    fun appointmentEventReachesBackendAndEmptyTypeListIsRejected() {
        backend.start()
        CFPatientMgmtEvent.logIngest(PatientMgmtEventType.Appointment, appointment(listOf(ScheduleItemType.Assessment)))
        val appointment = backend.nextEvent("appointment")!!.getAsJsonObject("props").getAsJsonObject("appointment")
        assertEquals("a-1", appointment.get("id").asString)
        // typeList goes out as type_list, with each ScheduleItemType lowercased, so Assessment
        // becomes assessment.
        assertEquals("assessment", appointment.getAsJsonArray("type_list")[0].asString)

        // An empty type list is rejected, and the reported title names itemList, not typeList.
        CFPatientMgmtEvent.logIngest(PatientMgmtEventType.Appointment, appointment(emptyList()))
        assertEquals("itemList is required.", rejected("appointment"))
    }

    @Test
    fun catalogsAreStoredAndWrongModelIsRejected() {
        backend.start()
        // logCatalog accepts a model object here and a raw JSON string on the next line; both end
        // up in the backend's catalog.
        CFPatientMgmtEvent.logCatalog(PatientMgmtCatalogSubject.UserHcw, HcwCatalogModel("h-1", role = "nurse"))
        CFPatientMgmtEvent.logCatalog(PatientMgmtCatalogSubject.Patient, """{"id": "p-1", "country": "Andorra"}""")
        // The patient management subjects UserHcw and Patient are stored under the core
        // CatalogSubject values of the same names.
        val hcw = backend.storedCatalog(CatalogSubject.UserHcw)
        assertEquals("nurse", hcw[0].asJsonObject.get("role").asString)
        assertEquals("Andorra", backend.storedCatalog(CatalogSubject.Patient)[0].asJsonObject.get("country").asString)

        // A PatientCatalogModel under the UserHcw subject; the event type checked for absence is
        // user_chw.
        CFPatientMgmtEvent.logCatalog(PatientMgmtCatalogSubject.UserHcw, PatientCatalogModel("p-2"))
        assertEquals("Invalid HcwCatalogModel provided", rejected("user_chw"))
        // The rejected model added nothing, so the HCW item from the earlier call is still the
        // only one.
        assertEquals(1, backend.storedCatalog(CatalogSubject.UserHcw).size())
    }
}
