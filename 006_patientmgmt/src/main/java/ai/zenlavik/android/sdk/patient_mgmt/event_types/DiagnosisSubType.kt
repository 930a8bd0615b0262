/*
 * Lists measurement and screening subtypes, each bound to a string that toString returns in place
 * of the constant name.
 */
package ai.zenlavik.android.sdk.patient_mgmt.event_types

/** Diagnosis subtype */
enum class DiagnosisSubType(private val value: String) {
    /** Diagnosis subtype */
    Age("age"),
    Gender("gender"),
    Height("height"),
    Weight("weight"),
    Smoker("smoker"),
    BloodPressure("blood_pressure"),
    BloodPressureSystolic("blood_pressure_systolic"),
    BloodPressureDiastolic("blood_pressure_diastolic"),
    /**
     * Two constants share this line, and MUAC maps to lowercase muac.
     */
    MUAC("muac"), BloodGlucose("blood_glucose"),
    /**
     * Unlike the other values, this string keeps mixed case: hbA1c.
     */
    HbA1c("hbA1c"),
    Temperature("temperature"),
    Bmi("bmi"),
    Cvd("cvd"),
    Phq4("phq_4"), Phq9("phq_9"),Gad7("gad_7"),
    PregnancyStatus("pregnancy_status"),
    PregnancyDangerSigns("pregnancy_danger_signs"),
    SuicidalIdeation("suicidal_ideation"),
    HighRiskPregnancy("high_risk_pregnancy"),
    Other("other");

    /**
     * Returns the stored string, so BloodPressureSystolic gives blood_pressure_systolic.
     */
    override fun toString() = value
}
