package ai.zenlavik.android.sdk.core.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object Converters {

    /**
     * Event times are sent as ISO 8601 in UTC with milliseconds, e.g. "2024-05-01T10:15:30.250Z".
     * 0 stands for now.
     */
    fun convertMillisToTimeString(timeInMillis: Long): String {
        val time = if (timeInMillis == 0L) System.currentTimeMillis() else timeInMillis
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.format(Date(time))
    }

    /**
     * Reads ISO 8601 with "Z" or an offset, with or without fractional seconds. The sentinel
     * "0001-01-01T00:00:00Z" parses to a time long past.
     */
    fun parseDateStringToLong(dateString: String): Long {
        val withoutFraction = dateString.replace(Regex("\\.\\d+"), "")
        return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).parse(withoutFraction)!!.time
    }

    /**
     * The same nudge id always gives the same notification id.
     */
    fun convertNudgeIdToRefID(nudgeId: String): Int {
        return nudgeId.hashCode()
    }

    fun getUserTimeZone(): String {
        return TimeZone.getDefault().id
    }
}
