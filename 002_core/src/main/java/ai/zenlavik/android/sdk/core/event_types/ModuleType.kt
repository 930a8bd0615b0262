/*
 * Module kinds, each holding a string that toString returns in place of the constant name. The
 * strings mix hyphens and underscores, so they cannot be rebuilt from the constant names alone.
 */
package ai.zenlavik.android.sdk.core.event_types

enum class ModuleType(private val value: String) {
    Core("core"),
    /**
     * ECommerce maps to "e-commerce" with a hyphen, unlike the underscore style of MedicalReview's
     * "medical_review".
     */
    ECommerce("e-commerce"),
    ELearning("e-learning"),
    Screening("screening"),
    Assessment("assessment"),
    Enrolment("enrolment"),
    MedicalReview("medical_review"),
    MyPatients("my_patients"),
    Appointments("appointments"),
    Prescription("prescription"),
    LifestyleMgmt("lifestyle_mgmt"),
    PsychologicalMgmt("psychological_mgmt"),
    CounselingMgmt("counseling_mgmt"),
    Investigation("investigation"),
    TreatmentPlan("treatment_plan"),
    Transfers("transfers"),
    /**
     * HCWMgmt lowercases to "hcw_mgmt"; valueOf takes the constant name, not this string.
     */
    HCWMgmt("hcw_mgmt"),
    Break("break"),
    CallerHistory("caller_history"),
    AttendCall("attend_call"),
    Single("single"),
    Dashboard("dashboard"),
    Map("map"),
    Other("other"),
    ;

    override fun toString(): String = value
}
