/*
 * Details captured about a pregnancy, covering conditions, care steps such as anc_started, and
 * dates.
 */
package ai.zenlavik.android.sdk.chw_mgmt.event_types

enum class PregnancyDetailItemType {
    diabetes,
    hypertension,
    anc_started,
    followup_interest,
    ipt_drugs,
    supplements,
    mosquito_net,
    gestational_age,
    temperature,
    estimated_delivery_date,
    other,
}
