package ai.zenlavik.android.sdk.core.utils

/**
 * The host's way to title pages: a title set here is used for the next page event instead of the
 * class name. pageTitle is cleared when an activity is created, fragmentTitle once its fragment
 * page is recorded.
 */
object CfPageEvent {
    var pageTitle: String = ""
    var fragmentTitle: String = ""
    var pageMeta: Any? = null
}
