/*
 * Actions applied to a list item: view, add, update, done, remove.
 */
package ai.zenlavik.android.sdk.chw_mgmt.event_types

enum class ItemAction {
    view,
    add,
    update,
    done,
    remove,
}
