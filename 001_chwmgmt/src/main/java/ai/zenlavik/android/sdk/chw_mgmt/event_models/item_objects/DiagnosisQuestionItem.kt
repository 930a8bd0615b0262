package ai.zenlavik.android.sdk.chw_mgmt.event_models.item_objects

import com.google.gson.annotations.SerializedName

/**
 * reply is always text, so a yes/no answer travels as "1"/"0" or "yes"/"no". score stays 0.0f
 * unless set, and may also be null.
 */
data class DiagnosisQuestionItem(
    /*
     * disease type - can be diabetes/asthma/malaria etc
     * */
    @SerializedName("type") var type: String,

    /*
     * diagnosis question - For example, Are you experiencing a fever, cough, or any other symptoms?
     * */
    @SerializedName("question") var question: String = "",

    /*
     * Reply to the diagnosis question, A yes or no question can have a response value of (1,0) or (yes,no).
     * For multi-choice questions 4 options --> (a,b,c,d)
     * */
    @SerializedName("reply") var reply: String = "",

    /*
     * Score of the reply in case the question isnt a yes/no question, otherwise default is 0.
     * */
    @SerializedName("score") var score: Float? = 0.0f,

    @SerializedName("remarks") var remarks: String? = ""
)
