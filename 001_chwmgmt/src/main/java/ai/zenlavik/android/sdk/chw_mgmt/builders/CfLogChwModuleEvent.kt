package ai.zenlavik.android.sdk.chw_mgmt.builders

import ai.zenlavik.android.sdk.chw_mgmt.event_models.event_objects.ChwModelObject
import ai.zenlavik.android.sdk.chw_mgmt.event_types.ChwMgmtEventType
import ai.zenlavik.android.sdk.chw_mgmt.event_types.ChwModuleType
import ai.zenlavik.android.sdk.chw_mgmt.utils.ChwConstants
import ai.zenlavik.android.sdk.core.CFSetup
import ai.zenlavik.android.sdk.core.utils.CoreConstants
import ai.zenlavik.android.sdk.core.utils.ExceptionManager

class CfLogChwModuleEvent {

    data class Builder(
        internal var module_type: String? = null,
        private var meta: Any? = null,
        private var update_immediately: Boolean = CoreConstants.updateImmediately
    ) {

        /**
         * Set contextual meta data for the [ChwMgmtEventType.module_selection] event.
         * @param meta can be any custom key-value pairs
         * @return this builder instance for chaining
         * */
        fun setMeta(meta: Any?): Builder {
            this.meta = meta
            return this
        }

        /**
         * Set the CHWModuleType
         * @param chwModuleType [ChwModuleType]
         * @return this builder instance for chaining
         * */
        fun setChwModuleEvent(chwModuleType: ChwModuleType): Builder {
            // Stores the enum name so both setters leave module_type in the form that build
            // compares.
            this.module_type = chwModuleType.name
            return this
        }

        /**
         * Set the CHWModuleType
         * @param chwModuleType name of a [ChwModuleType]
         * @return this builder instance for chaining
         * */
        fun setChwModuleEvent(chwModuleType: String): Builder {
            if(ChwModuleType.values().any { it.name == chwModuleType }) {
                this.module_type = chwModuleType
            }else{
                // On an unknown name the previous module_type is kept; the match is exact and
                // case-sensitive.
                ExceptionManager.throwEnumException(
                    ChwMgmtEventType.module_selection.name,
                    "ChwModuleType"
                )
            }
            return this
        }

        /**
         * Set whether to update the data now or not.
         * @param update_immediately whether the event is sent right away
         * @return this builder instance for chaining
         * */
        fun updateImmediately(update_immediately: Boolean): Builder {
            this.update_immediately = update_immediately
            return this
        }

        /**
         * Validates the module type and tracks the module selection event.
         * @return this builder instance
         * */
        fun build(): Builder {

            // An empty name counts as missing, not as an unknown enum value.
            if (module_type.isNullOrEmpty()) {
                ExceptionManager.throwIsRequiredException(
                    ChwMgmtEventType.module_selection.name,
                    ChwModuleType::class.java.simpleName
                )
                // Returning here means no event is tracked, even if the exception helper returns
                // instead of throwing.
                return this
            }

            // module_type can also be passed through the constructor, bypassing the setters, so it
            // is checked against the enum names again here.
            if(!ChwModuleType.values().any { it.name == module_type }){
                ExceptionManager.throwEnumException(ChwMgmtEventType.module_selection.name, ChwModuleType::class.java.simpleName)
                return this
            }

            // The non-null assertion holds because the null and empty case returned above.
            val chwModelObject = ChwModelObject(
                type = module_type!!, meta = meta
            )

            CFSetup().track(
                ChwConstants.contentBlockName,
                ChwMgmtEventType.module_selection.name,
                chwModelObject,
                update_immediately
            )

            return this
        }
    }
}
