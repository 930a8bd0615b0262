/*
 * Checks the e-learning events in two ways: passing an object straight to CFELearnEvent.logIngest,
 * and going through the CfLog*Event builders. Each valid event must reach the backend in the
 * e-learning block. Each event with a broken field must send nothing and leave a stored exception
 * report. Objects take their action as a string, built here from the enum's toString, so spelling
 * matters: a capitalised View is rejected. Each test starts the backend itself, and tearDown stops
 * it.
 */
package ai.zenlavik.android.sdk.e_learning

import ai.zenlavik.android.sdk.core.testing.SdkTestBackend
import ai.zenlavik.android.sdk.e_learning.builders.CfLogExamEvent
import ai.zenlavik.android.sdk.e_learning.builders.CfLogModuleEvent
import ai.zenlavik.android.sdk.e_learning.builders.CfLogQuestionEvent
import ai.zenlavik.android.sdk.e_learning.event_models.event_objects.ExamObject
import ai.zenlavik.android.sdk.e_learning.event_models.event_objects.ModuleObject
import ai.zenlavik.android.sdk.e_learning.event_models.event_objects.QuestionObject
import ai.zenlavik.android.sdk.e_learning.event_types.ELearnEventType
import ai.zenlavik.android.sdk.e_learning.event_types.ExamAction
import ai.zenlavik.android.sdk.e_learning.event_types.ModuleLogAction
import ai.zenlavik.android.sdk.e_learning.event_types.QuestionAction

import com.google.gson.JsonObject

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CFELearnEventTest {
    private val backend = SdkTestBackend()

    @After
    fun tearDown() = backend.stop()

    /** The props of the next event of [type], after checking its content block. */
    private fun sent(type: String): JsonObject {
        val event = backend.nextEvent(type)!!
        assertEquals("e-learning", event.get("block").asString)
        return event.getAsJsonObject("props")
    }

    /** Checks that no event of [type] was sent and returns the title of the stored exception report. */
    private fun rejected(type: String): String {
        // This helper is called after the log call and waits 1 s for no event of that type. The
        // title is read from the most recent stored exception report.
        assertNull(backend.nextEvent(type, 1))
        return backend.storedExceptions().last().get("title").asString
    }

    @Test
    fun moduleEventsReachBackendAndBadOnesAreRejected() {
        backend.start()
        // The action is passed through ModuleLogAction.View.toString(), which the check below
        // shows is view.
        CFELearnEvent.logIngest(ELearnEventType.Module, ModuleObject("m-1", 40, ModuleLogAction.View.toString()))
        val props = sent("module")
        assertEquals("m-1", props.get("id").asString)
        assertEquals(40, props.get("progress").asInt)
        assertEquals("view", props.get("action").asString)

        // The builder takes the enum itself and sends Other as other.
        CfLogModuleEvent.Builder().setModuleId("m-2").setModuleAction(ModuleLogAction.Other).build()
        assertEquals("other", sent("module").get("action").asString)

        // The string View, capitalised, fails as an unknown action, while the lowercase view above
        // passes.
        CFELearnEvent.logIngest(ELearnEventType.Module, ModuleObject("m-1", action = "View"))
        assertEquals("Invalid ModuleLogAction provided", rejected("module"))
        // No setModuleId call, so the builder has no module id to send.
        CfLogModuleEvent.Builder().setModuleAction(ModuleLogAction.View).build()
        assertEquals("module_id is required.", rejected("module"))
    }

    @Test
    fun examEventsReachBackendAndBadOnesAreRejected() {
        backend.start()
        // A Submit exam event with a duration of 90, which comes back unchanged as duration.
        CFELearnEvent.logIngest(ELearnEventType.Exam, ExamObject("e-1", ExamAction.Submit.toString(), duration = 90))
        val props = sent("exam")
        assertEquals("submit", props.get("action").asString)
        assertEquals(90, props.get("duration").asInt)

        // A Result event carries a score and a pass flag, and 0.8f must come back exactly.
        CfLogExamEvent.Builder().setExamId("e-1").setExamAction(ExamAction.Result).setScore(0.8f).isPassed(true).build()
        val result = sent("exam")
        assertEquals(0.8f, result.get("score").asFloat, 0f)
        assertEquals(true, result.get("is_passed").asBoolean)

        CFELearnEvent.logIngest(ELearnEventType.Exam, ExamObject("e-1", ExamAction.Submit.toString()))
        // The same Submit without a duration is rejected, and the title calls the field
        // duration_value.
        assertEquals("duration_value is required.", rejected("exam"))
        CfLogExamEvent.Builder().setExamId("e-1").setExamAction(ExamAction.Result).isPassed(true).build()
        // A Result with isPassed set but no setScore call is rejected for the missing score.
        assertEquals("score is required.", rejected("exam"))
    }

    @Test
    fun questionEventsReachBackendAndBadOnesAreRejected() {
        backend.start()
        // An Answer event: the second argument comes back as exam_id and the fourth as answer_id.
        CFELearnEvent.logIngest(ELearnEventType.Question, QuestionObject("q-1", "e-1", QuestionAction.Answer.toString(), "a-2"))
        val props = sent("question")
        assertEquals("e-1", props.get("exam_id").asString)
        assertEquals("a-2", props.get("answer_id").asString)

        CfLogQuestionEvent.Builder().setQuestionId("q-2").setExamId("e-1").setQuestionAction(QuestionAction.Skip).build()
        assertEquals("skip", sent("question").get("action").asString)

        CFELearnEvent.logIngest(ELearnEventType.Question, QuestionObject("q-1", "e-1", QuestionAction.Answer.toString()))
        // An Answer without an answer id is rejected.
        assertEquals("answer_id is required.", rejected("question"))
        CfLogQuestionEvent.Builder().setQuestionId("q-2").setQuestionAction(QuestionAction.Skip).build()
        // A Skip needs no answer id, yet leaving out setExamId is still rejected.
        assertEquals("exam_id is required.", rejected("question"))
    }
}
