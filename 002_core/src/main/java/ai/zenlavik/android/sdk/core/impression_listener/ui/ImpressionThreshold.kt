package ai.zenlavik.android.sdk.core.impression_listener.ui

/**
 * An item makes an impression once at least visiblePercent of its area has been on screen for
 * visibleTimeMillis. The defaults are 50 percent for 1000 ms.
 */
class ImpressionThreshold private constructor(
    val visiblePercent: Int,
    val visibleTimeMillis: Long,
) {
    class Builder {
        var visiblePercent: Int = 50
        var visibleTimeMillis: Long = 1000L

        fun build(): ImpressionThreshold {
            return ImpressionThreshold(visiblePercent, visibleTimeMillis)
        }
    }
}
