package ai.zenlavik.android.sdk.patient_mgmt.event_types

/**
 * Diagnosis questionnaire outcome type
 */
enum class DiagnosisQuestionnaireOutcomeType(private val value: String) {
    /** Diagnosis questionnaire outcome type */
    RiskStatus("risk_status"),RiskScore("risk_score"), Other("other");

    /**
     * toString returns the value string, so RiskStatus prints risk_status.
     */
    override fun toString() = value
}
