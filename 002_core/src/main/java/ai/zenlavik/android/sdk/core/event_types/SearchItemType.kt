/*
 * Searchable item categories, each returning its stored snake_case string from toString rather
 * than the constant name.
 */
package ai.zenlavik.android.sdk.core.event_types

enum class SearchItemType(private val value: String) {
    Blood("blood"),
    Oxygen("oxygen"),
    Drug("drug"),
    Grocery("grocery"),
    Facility("facility"),
    /**
     * Multi-word names become underscore-joined lowercase, so MedicalEquipment gives
     * "medical_equipment".
     */
    MedicalEquipment("medical_equipment"),
    Appointment("appointment"),
    Assessment("assessment"),
    MedicalRecord("medical_record"),
    Subscription("subscription"),
    Electronics("electronics"),
    Clothing("clothing"),
    Book("book"),
    PatientRecord("patient_record"),
    LifestylePlanItem("lifestyle_plan_item"),
    PsychologicalPlanItem("psychological_plan_item"),
    CounselingPlanItem("counseling_plan_item"),
    InvestigationTestItem("investigation_test_item"),
    TreatmentPlanItem("treatment_plan_item"),
    ItemVerification("item_verification"),
    ItemReport("item_report"),
    Reward("reward"),
    Survey("survey"),
    /**
     * Other is the catch-all "other". Turning a received string back into a constant needs a
     * search of entries by toString, since valueOf matches constant names.
     */
    Other("other"),
    ;

    override fun toString(): String = value
}
