/*
 * Maps call-to-action kinds to the lowercase string keys that toString returns.
 */
package ai.zenlavik.android.sdk.core.nudge.event_types

internal enum class NudgeCallToActionType(
  private val value: String
) {
  AddToCart("add_to_cart"),
  Redirect("redirect"),
  ;

  override fun toString(): String {
    return value
  }
}
