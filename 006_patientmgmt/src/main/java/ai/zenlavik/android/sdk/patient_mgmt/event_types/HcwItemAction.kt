package ai.zenlavik.android.sdk.patient_mgmt.event_types

/**
 * HCW Item action event type
 */
enum class HcwItemAction(private val value: String) {
    /** HCW Item action event type */
    View("view"), Add("add"), Update("update"), Done("done"), Remove("remove"), Other("other");

    /**
     * toString returns the value string, so Remove prints remove, not Remove.
     */
    override fun toString() = value
}
