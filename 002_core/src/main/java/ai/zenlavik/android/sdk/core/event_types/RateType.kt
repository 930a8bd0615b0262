/*
 * Kinds of things that can be rated; toString returns the stored lowercase string.
 */
package ai.zenlavik.android.sdk.core.event_types

enum class RateType(private val value: String) {
    Order("order"),
    Item("item"),
    Media("media"),
    Exam("exam"),
    Question("question"),
    Module("module"),
    Process("process"),
    Form("form"),
    Section("section"),
    App("app"),
    Other("other"),
    /**
     * HCW gives "hcw" and HcwSite gives "hcw_site", so the differing name casing still yields
     * lowercase output.
     */
    HCW("hcw"),
    HcwSite("hcw_site"),
    Facility("facility"),
    Assessment("assessment"),
    Customer("customer"),
    ;

    override fun toString(): String = value
}
