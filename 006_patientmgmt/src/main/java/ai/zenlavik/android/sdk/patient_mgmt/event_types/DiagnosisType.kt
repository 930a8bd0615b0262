/*
 * Enumerates diagnosis areas as constants bound to lowercase strings, matching
 * DiagnosisSymptomType entry for entry.
 */
package ai.zenlavik.android.sdk.patient_mgmt.event_types

/** Diagnosis type*/
enum class DiagnosisType(private val value: String) {
    Bio("bio"), HIV("hiv"), NCD("ncd"), Mpox("mpox"), TB("tb"),
    ECD("ecd"), HPV("hpv"), Diabetes("diabetes"), Hypertension("hypertension"), Pregnancy("pregnancy"),
    MentalHealth("mental_health"), SubstanceUseDisorder("substance_use_disorder"),
    AdolescentHealth("adolescent_health"),
    GeneralScreening("general_screening"), Gynecologic("gynecologic"), Antenatal("antenatal"),Postnatal("postnatal"),
    CervicalCancer("cervical_cancer"),
    Lifestyle("lifestyle"), Psychological("psychological"),
    /**
     * The string economic_strengthening differs from the constant name EconomicStrength, so
     * converting by name and by string give different text.
     */
    GenderBasedViolence("gender_based_violence"), SexualBehaviour("sexual_behaviour"), EconomicStrength("economic_strengthening"),
    SuicidalIdeation("suicidal_ideation"),
    Other("other");

    /**
     * Gives the stored string, so Other gives other.
     */
    override fun toString() = value
}
