/*
 * Names content blocks; toString returns each block's stored string, not its constant name.
 */
package ai.zenlavik.android.sdk.core.event_types

enum class ContentBlock constructor(private val value: String) {
    Core("core"),
    ECommerce("e-commerce"),
    ELearning("e-learning"),
    /**
     * The stored string is singular "payment".
     */
    Payments("payment"),
    Social("social"),
    Loyalty("loyalty"),
    PatientMgmt("patient_mgmt"),
    ChwMgmt("chw_mgmt");

    override fun toString() = value
}
