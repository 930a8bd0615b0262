package ai.zenlavik.android.sdk.loyalty.catalog

/**
 * We use [LoyaltyCatalogSubject]<b>s</b> while updating the SDK catalog.
 *
 * @param value value for respective catalog subject, it is internal usage and not available out of
 * the SDK scope
 */
enum class LoyaltyCatalogSubject(private val value: String) {
    Survey("survey"),
    Reward("reward");

    /**
     * Returns the lowercase value, e.g. "survey", not the constant name "Survey".
     */
    override fun toString(): String {
        return value
    }

    companion object {
        /**
         * Exact, case-sensitive match. An unknown value gives null.
         */
        fun fromValue(value: String): LoyaltyCatalogSubject? =
            LoyaltyCatalogSubject.values().find { it.value == value }
    }
}
