/*
 * Maps nudge response outcomes to the lowercase string keys that toString returns.
 */
package ai.zenlavik.android.sdk.core.nudge.event_types

internal enum class NudgeResponseType(
  private val value: String
) {
  Open("open"),
  Discard("discard"),
  Block("block"),
  Shown("shown"),
  Expired("expired"),
  Error("error"),
  ;

  override fun toString(): String {
    return value
  }
}
