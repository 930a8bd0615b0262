/*
 * Robolectric tests run each chw_mgmt event builder against SdkTestBackend. Each test first builds
 * a valid event and reads its props back from the backend. It then builds a faulty event with
 * updateImmediately(false), checks that no event of that type was stored, and compares the
 * exception titles reported. The backend is started before every test and stopped after it, so
 * each test sees only its own events and reports.
 */
package ai.zenlavik.android.sdk.chw_mgmt

import ai.zenlavik.android.sdk.chw_mgmt.builders.CfLogChwModuleEvent
import ai.zenlavik.android.sdk.chw_mgmt.builders.CfLogCounselingEvent
import ai.zenlavik.android.sdk.chw_mgmt.builders.CfLogInvestigationEvent
import ai.zenlavik.android.sdk.chw_mgmt.builders.CfLogPrescriptionEvent
import ai.zenlavik.android.sdk.chw_mgmt.builders.CfLogSubmitAssessmentEvent
import ai.zenlavik.android.sdk.chw_mgmt.builders.CfLogSubmitEnrolmentEvent
import ai.zenlavik.android.sdk.chw_mgmt.builders.CfLogSubmitMedicalReviewEvent
import ai.zenlavik.android.sdk.chw_mgmt.builders.CfLogSubmitScreeningEvent
import ai.zenlavik.android.sdk.chw_mgmt.builders.CfLogTreatmentPlanEvent
import ai.zenlavik.android.sdk.chw_mgmt.event_models.item_objects.CounselingPlanItem
import ai.zenlavik.android.sdk.chw_mgmt.event_models.item_objects.DiagnosisItem
import ai.zenlavik.android.sdk.chw_mgmt.event_models.item_objects.InvestigationItem
import ai.zenlavik.android.sdk.chw_mgmt.event_models.item_objects.MedicalReviewObject
import ai.zenlavik.android.sdk.chw_mgmt.event_models.item_objects.PatientStatusItem
import ai.zenlavik.android.sdk.chw_mgmt.event_models.item_objects.PrescriptionItem
import ai.zenlavik.android.sdk.chw_mgmt.event_models.item_objects.TreatmentPlanItem
import ai.zenlavik.android.sdk.chw_mgmt.event_types.ChwModuleType
import ai.zenlavik.android.sdk.chw_mgmt.event_types.ChwSiteType
import ai.zenlavik.android.sdk.chw_mgmt.event_types.ItemAction
import ai.zenlavik.android.sdk.chw_mgmt.event_types.ScreeningType
import ai.zenlavik.android.sdk.core.testing.SdkTestBackend

import com.google.gson.JsonObject

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Each builder: one event that reaches the backend, then one input its checks reject (built to be stored, so none is). */
@RunWith(RobolectricTestRunner::class)
class CfChwBuildersTest {
    /**
     * JUnit creates a new test instance for every test method, so each test gets its own backend.
     */
    private val backend = SdkTestBackend()

    @Before
    fun setUp() {
        backend.start()
    }

    @After
    fun tearDown() = backend.stop()

    /** The props of the next chw_mgmt event of [type]. */
    private fun sent(type: String): JsonObject {
        // The !! makes the test fail with a NullPointerException when no event of that type
        // reached the backend.
        val event = backend.nextEvent(type)!!
        // Every event from this module is expected to carry the block chw_mgmt.
        assertEquals("chw_mgmt", event.get("block").asString)
        return event.getAsJsonObject("props")
    }

    /** Checks that nothing of [type] was stored and returns the titles of the exception reports. */
    private fun rejected(type: String): List<String> {
        // This looks at stored events rather than sent ones, because the rejected builders ask for
        // storing. Any event of the type here means the checks let it through.
        assertTrue(backend.storedEvents().none { it.get("type").asString == type })
        // Tests compare the whole list of titles, so any extra report makes them fail.
        return backend.storedExceptions().map { it.get("title").asString }
    }

    @Test
    fun moduleSelection() {
        // The module type is sent as the props' type field under the event type module_selection.
        CfLogChwModuleEvent.Builder().setChwModuleEvent(ChwModuleType.screening).build()
        assertEquals("screening", sent("module_selection").get("type").asString)

        // No module type is set, so the builder can only report the missing field.
        CfLogChwModuleEvent.Builder().updateImmediately(false).build()
        assertEquals(listOf("ChwModuleType is required."), rejected("module_selection"))
    }

    @Test
    fun counseling() {
        // Only the plan item's action changes between the two cases, so the rejection comes from
        // the action alone.
        fun builder(action: String) = CfLogCounselingEvent.Builder().setPatientId("p-1").setSiteId("s-1")
            .setCounselingId("c-1").setCounselingType("lifestyle").addCounselingPlanItem(CounselingPlanItem("diabetes", action))
        builder("add").build()
        val props = sent("counseling")
        assertEquals("c-1", props.get("id").asString)
        // Plan items are sent as objects in the array counseling_plan_list.
        assertEquals("diabetes", props.getAsJsonArray("counseling_plan_list")[0].asJsonObject.get("name").asString)

        // bogus names no ItemAction, which gives exactly one report.
        builder("bogus").updateImmediately(false).build()
        assertEquals(listOf("Invalid ItemAction provided"), rejected("counseling"))
    }

    @Test
    fun investigation() {
        // The shared builder leaves out the patient id. Only the valid case adds it, so the
        // rejected case fails on that field alone.
        fun builder() = CfLogInvestigationEvent.Builder().setSiteId("s-1").setInvestigationId("i-1")
            .addInvestigationItem(InvestigationItem(name = "hba1c", action = "add"))
        builder().setPatientId("p-1").build()
        val props = sent("investigation")
        assertEquals("s-1", props.get("site_id").asString)
        // Investigation items are sent under prescribed_tests_list.
        assertEquals("hba1c", props.getAsJsonArray("prescribed_tests_list")[0].asJsonObject.get("name").asString)

        builder().updateImmediately(false).build()
        assertEquals(listOf("patient_id is required."), rejected("investigation"))
    }

    @Test
    fun prescription() {
        // The dosage is the third argument of PrescriptionItem, and it is the only value that
        // changes between the two cases.
        fun builder(dosage: Int) = CfLogPrescriptionEvent.Builder().setPatientId("p-1").setSiteId("s-1").setPrescriptionId("rx-1")
            .addPrescriptionItem(PrescriptionItem("d-1", "Metformin", dosage, "mg", "tablet", "BD", action = "add"))
        builder(500).build()
        val item = sent("prescription").getAsJsonArray("prescription_list")[0].asJsonObject
        assertEquals("d-1", item.get("id").asString)
        assertEquals(500, item.get("dosage_value").asInt)

        // A dosage of 500 passes while -1 is reported, so a negative dosage is rejected.
        builder(-1).updateImmediately(false).build()
        assertEquals(listOf("Invalid dosage_value provided"), rejected("prescription"))
    }

    @Test
    fun treatmentPlan() {
        // The second argument of TreatmentPlanItem is the value checked on the rejected case.
        fun builder(value: Int) = CfLogTreatmentPlanEvent.Builder().setPatientId("p-1").setSiteId("s-1").setTreatmentPlanId("t-1")
            .addTreatmentPlanItem(TreatmentPlanItem("blood_pressure", value, "weeks", "add", true))
        builder(2).build()
        val props = sent("treatment_plan")
        assertEquals("t-1", props.get("id").asString)
        assertEquals(2, props.getAsJsonArray("treatment_plan_list")[0].asJsonObject.get("value").asInt)

        // A value of 0 is reported as required, so zero counts as missing here.
        builder(0).updateImmediately(false).build()
        assertEquals(listOf("value is required."), rejected("treatment_plan"))
    }

    @Test
    fun medicalReview() {
        fun builder(next: Long) = CfLogSubmitMedicalReviewEvent.Builder().setPatientId("p-1").setSiteId("s-1")
            .setMedicalReviewObject(MedicalReviewObject("mr-1", next_medical_review = next))
        // next_medical_review is given in epoch milliseconds.
        builder(1700000000000L).build()
        assertEquals("mr-1", sent("medical_review").getAsJsonObject("medical_review").get("id").asString)

        // A next review time of 0 is reported as required, so zero counts as unset.
        builder(0L).updateImmediately(false).build()
        assertEquals(listOf("next_medical_review is required."), rejected("medical_review"))
    }

    @Test
    fun screeningIsSentWithItsEventTime() {
        // value is Any, so the same builder takes a number for the valid case and a string for the
        // rejected one.
        fun builder(value: Any) = CfLogSubmitScreeningEvent.Builder().setPatientId("p-1").setSiteId("s-1")
            .setSiteCategory(ChwSiteType.community).setScreeningType(ScreeningType.camp).isReferredForAssessment(false)
            .addDiagnosisValueItem(DiagnosisItem("bmi", value)).addDiagnosisResultItem(DiagnosisItem("cvd", "low"))
            .addDiagnosisVitalsItem(DiagnosisItem("weight", 70, "kg"))
        // The event time is given in epoch milliseconds, and the backend shows it as ts, a UTC ISO
        // 8601 string with milliseconds.
        builder(24.5).setEventTime(1700000000000L).build()
        val event = backend.nextEvent("submit_screening")!!
        assertEquals("2023-11-14T22:13:20.000Z", event.get("ts").asString)
        // The screening type travels as the props' type field.
        assertEquals("camp", event.getAsJsonObject("props").get("type").asString)
        // A vitals item keeps its unit, the third argument of DiagnosisItem.
        assertEquals("kg", event.getAsJsonObject("props").getAsJsonArray("vitals_list")[0].asJsonObject.get("unit").asString)

        builder("").updateImmediately(false).build()
        assertEquals(listOf("diagnosis_value_item value is required."), rejected("submit_screening"))
    }

    @Test
    fun assessment() {
        fun builder() = CfLogSubmitAssessmentEvent.Builder().setPatientId("p-1").setSiteId("s-1")
            .addDiagnosisValueItem(DiagnosisItem("bmi", 24.5)).addDiagnosisResultItem(DiagnosisItem("cvd", "low"))
            .addDiagnosisVitalsItem(DiagnosisItem("weight", 70, "kg"))
        // Only the valid case sets the referral flag. Its absence is the one fault in the rejected
        // case.
        builder().isReferredForAssessment(true).build()
        val props = sent("submit_assessment")
        assertTrue(props.get("referred_for_assessment").asBoolean)
        // The props carry a medication_adherence object even though the builder never sets one.
        assertEquals("", props.getAsJsonObject("medication_adherence").get("medication_adherence").asString)

        builder().updateImmediately(false).build()
        assertEquals(listOf("referred_for_assessment is required."), rejected("submit_assessment"))
    }

    @Test
    fun enrolment() {
        fun builder() = CfLogSubmitEnrolmentEvent.Builder().setPatientId("p-1").setSiteId("s-1")
            .addDiagnosisVitalsItem(DiagnosisItem("weight", 70, "kg")).addDiagnosisResultItem(DiagnosisItem("cvd", "low"))
            .addPatientStatusItem(PatientStatusItem("diabetes", "new_patient", is_confirmed = true))
        // setAction takes an ItemAction here and a string in the rejected case.
        builder().setAction(ItemAction.add).build()
        val props = sent("submit_enrolment")
        assertEquals("add", props.get("action").asString)
        assertEquals("kg", props.getAsJsonArray("vitals_list")[0].asJsonObject.get("unit").asString)
        assertEquals("low", props.getAsJsonArray("diagnosis_results_list")[0].asJsonObject.get("value").asString)

        builder().setAction("bogus").updateImmediately(false).build()
        // One invalid action string gives two reports, and both are expected in this order.
        assertEquals(listOf("Invalid ItemAction provided", "action is required."), rejected("submit_enrolment"))
    }
}
