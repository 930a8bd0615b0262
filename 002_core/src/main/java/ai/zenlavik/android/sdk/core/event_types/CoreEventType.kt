/*
 * Names the core event types; toString yields each type's stored string, such as "nudge_response"
 * for NudgeResponse.
 */
package ai.zenlavik.android.sdk.core.event_types

enum class CoreEventType constructor(private val value: String){
    Identify("identify"),
    Page("page"),
    App("app"),
    Search("search"),
    Media("media"),
    NudgeResponse("nudge_response"),
    Rate("rate"),
    ModuleSelection("module_selection");

    override fun toString() = value
}
