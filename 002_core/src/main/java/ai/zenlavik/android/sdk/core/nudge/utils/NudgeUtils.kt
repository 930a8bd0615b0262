package ai.zenlavik.android.sdk.core.nudge.utils

import android.text.Spanned
import androidx.core.text.HtmlCompat

internal object NudgeUtils {
    /**
     * Turns the HTML of a nudge title or body into styled text for a TextView or a notification.
     * Legacy mode ends block tags such as <p> with a blank line.
     */
    fun getHtmlFormattedBody(body: String): Spanned {
        return HtmlCompat.fromHtml(body, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}
