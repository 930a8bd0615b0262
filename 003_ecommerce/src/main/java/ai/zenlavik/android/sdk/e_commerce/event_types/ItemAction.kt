/*
 * Lists actions on an item, each mapped to a snake_case string that toString returns instead of
 * the constant name.
 */
package ai.zenlavik.android.sdk.e_commerce.event_types

enum class ItemAction(private val value: String) {

    Impression("impression"),
    View("view"),
    Detail("detail"),
    TopUp("top_up"),
    Cancel("cancel"),
    Update("update"),
    Remove("remove"),
    Add("add"),
    Select("select"),
    AddFavorite("add_favorite"),
    RemoveFavorite("remove_favorite"),
    AddReminder("add_reminder"),
    RemoveReminder("remove_reminder"),
    /**
     * RemoveReminderAuto prints as remove_reminder_auto, which differs from the remove_reminder
     * that RemoveReminder prints.
     */
    RemoveReminderAuto("remove_reminder_auto"),
    Other("other");

    override fun toString(): String {
        return value
    }
}
