/*
 * Collects a module id, optional progress, an action and optional meta through chained setters on
 * Builder; build() then checks them and, only if every check passes, wraps them in a ModuleObject
 * and hands it to CFSetup.track as a Module event. The checks run in a fixed order: module id
 * present, action present, then action matching a ModuleLogAction. The first failing check is
 * reported through ExceptionManager and tracking is skipped.
 */
package ai.zenlavik.android.sdk.e_learning.builders

import ai.zenlavik.android.sdk.core.CFSetup
import ai.zenlavik.android.sdk.core.utils.CoreConstants
import ai.zenlavik.android.sdk.core.utils.ExceptionManager
import ai.zenlavik.android.sdk.e_learning.event_models.event_objects.ModuleObject
import ai.zenlavik.android.sdk.e_learning.event_types.ELearnEventType
import ai.zenlavik.android.sdk.e_learning.event_types.ModuleLogAction
import ai.zenlavik.android.sdk.e_learning.utils.ELearningConstants

class CfLogModuleEvent {
    /**
     * Each setter returns this same Builder through apply, so calls chain; isUpdateImmediately
     * takes CoreConstants.updateImmediately when the Builder is created unless updateImmediately()
     * changes it.
     */
    data class Builder(
        var moduleIdValue: String? = null,
        var progressValue: Int? = null,
        var actionValue: String? = null,
        private var meta: Any? = null,
        private var isUpdateImmediately: Boolean = CoreConstants.updateImmediately
    ) {
        fun setModuleId(moduleId: String) = apply { this.moduleIdValue = moduleId }

        fun setModuleProgress(progress: Int?) = apply { this.progressValue = progress }

        /**
         * Stores the constant's toString(), so the match against ModuleLogAction.values() in
         * build() accepts any constant passed here.
         */
        fun setModuleAction(action: ModuleLogAction) = apply { this.actionValue = action.toString() }

        /**
         * @param action
         * must be one of  [ModuleLogAction]
         */
        fun setModuleAction(action: String?) = apply { this.actionValue = action }

        fun setMeta(meta: Any?) = apply { this.meta = meta }

        fun updateImmediately(updateImmediately: Boolean) =
            apply { this.isUpdateImmediately = updateImmediately }

        /**
         * Returns the Builder itself, not an event object; tracking happens as a side effect
         * inside apply. Each return@apply after an ExceptionManager call stops tracking in case
         * that call returns instead of throwing.
         */
        fun build() = apply {
            // Copied into locals so the null-or-empty checks below smart-cast them to String for
            // ModuleObject.
            val moduleId = moduleIdValue
            val action = actionValue
            if (moduleId.isNullOrEmpty()) {
                ExceptionManager.throwIsRequiredException(ELearnEventType.Module.toString(), "module_id")
                return@apply
            }
            if (action.isNullOrEmpty()) {
                ExceptionManager.throwIsRequiredException(
                    ELearnEventType.Module.toString(),
                    ModuleLogAction::class.java.simpleName
                )
                return@apply
            }

            // Exact string equality against each constant's toString(), so any spelling that no
            // constant's toString() produces is rejected here even though it passed the presence
            // check.
            val hasEnum = ModuleLogAction.values().any { it.toString() == action }
            if (!hasEnum) {
                ExceptionManager.throwEnumException(
                    ELearnEventType.Module.toString(),
                    ModuleLogAction::class.java.simpleName
                )
                return@apply
            }

            // progressValue and meta may still be null here; only id and action are guaranteed
            // non-empty.
            val moduleObject = ModuleObject(
                id = moduleId,
                progress = progressValue,
                action = action,
                meta = meta
            )

            // tracking event
            CFSetup().track(
                ELearningConstants.contentBlockName,
                eventType = ELearnEventType.Module.toString(),
                logObject = moduleObject,
                updateImmediately = isUpdateImmediately
            )
        }
    }
}
