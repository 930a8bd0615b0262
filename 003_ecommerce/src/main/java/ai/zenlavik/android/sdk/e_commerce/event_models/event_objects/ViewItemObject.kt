/*
 * Pairs an ItemAction with the ItemModel it acts on, plus optional untyped meta, as one mutable
 * record.
 */
package ai.zenlavik.android.sdk.e_commerce.event_models.event_objects

import ai.zenlavik.android.sdk.e_commerce.event_models.item_objects.ItemModel
import ai.zenlavik.android.sdk.e_commerce.event_types.ItemAction

data class ViewItemObject(var action: ItemAction, var item: ItemModel, var meta: Any? = null)
