package ai.zenlavik.android.sdk.core.nudge.models

import ai.zenlavik.android.sdk.core.utils.Converters
import com.google.gson.annotations.SerializedName

data class BackendNudgeMainObject(
    @SerializedName("ref")
    var id:String,
    @SerializedName("nd")
    var definition: NudgeDefinitionObject,
    @SerializedName("time")
    var time: String="",
    @SerializedName("expire_at")
    var expireAt:String?="0001-01-01T00:00:00Z",
    @SerializedName("extra")
    var extraValues: NudgeExtraObject?
) {
    // Derived from id on each read, as Gson builds this class without running initialisers.
    val internalId: Int get() = Converters.convertNudgeIdToRefID(id)
}
