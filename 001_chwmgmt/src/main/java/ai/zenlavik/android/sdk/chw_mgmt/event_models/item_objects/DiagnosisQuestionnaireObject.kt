package ai.zenlavik.android.sdk.chw_mgmt.event_models.item_objects

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Each instance gets its own empty mutable list by default, serialized as the "questions" JSON
 * array of DiagnosisQuestionItem.
 */
data class DiagnosisQuestionnaireObject (
    /*
    * disease type - can be diabetes/asthma/malaria etc
    * */
    @SerializedName("type") var type: String,

    /*
    * list of diagnosis questions - For example, Are you experiencing a fever, cough, or any other symptoms?
    * */
    @SerializedName("questions") var questions: ArrayList<DiagnosisQuestionItem> = arrayListOf(),

    /*
    * Instructions given to the client as the questionnaire is being implemented
    * */
    @SerializedName("instructions") var instructions: String? = ""

)
