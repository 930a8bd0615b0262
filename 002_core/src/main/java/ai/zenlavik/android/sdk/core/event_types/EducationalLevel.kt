/*
 * Names educational levels from primary through doctorate; toString returns each level's stored
 * snake_case string, e.g. "lower_secondary" for LowerSecondary.
 */
package ai.zenlavik.android.sdk.core.event_types

enum class EducationalLevel constructor(private val value: String) {
    Primary("primary"),
    LowerSecondary("lower_secondary"),
    UpperSecondary("upper_secondary"),
    NonTertiary("non_tertiary"),
    Tertiary("tertiary"),
    Bachelors("bachelors"),
    Masters("masters"),
    Doctorate("doctorate");

    override fun toString() = value
}
