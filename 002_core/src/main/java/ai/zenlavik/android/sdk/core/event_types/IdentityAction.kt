/*
 * Names identity actions, and toString returns each action's stored lowercase string.
 */
package ai.zenlavik.android.sdk.core.event_types

enum class IdentityAction constructor(private val value: String) {
    Register("register"),
    Login("login"),
    Logout("logout"),
    Blocked("blocked"),
    UnBlocked("unblocked");

    override fun toString() = value
}
