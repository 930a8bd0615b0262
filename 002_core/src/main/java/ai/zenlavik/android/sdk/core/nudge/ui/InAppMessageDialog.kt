/*
 * Shows one backend nudge as a full-width dialog anchored to the top, and reports click, cancel
 * and shown events to OnNudgeResponseListener. showDialogWithDelay waits on the main looper and
 * then uses the current activity. showDialog renders at once with the given context. Any exception
 * while building or showing the dialog becomes an invalid-nudge report.
 */
package ai.zenlavik.android.sdk.core.nudge.ui

import ai.zenlavik.android.sdk.core.R
import ai.zenlavik.android.sdk.core.databinding.DefaultInappMessageLayoutBinding
import ai.zenlavik.android.sdk.core.nudge.models.BackendNudgeMainObject
import ai.zenlavik.android.sdk.core.nudge.receivers.listeners.OnNudgeResponseListener
import ai.zenlavik.android.sdk.core.nudge.utils.NotificationConstants
import ai.zenlavik.android.sdk.core.nudge.utils.NudgeUtils
import ai.zenlavik.android.sdk.core.utils.CoreConstants
import ai.zenlavik.android.sdk.core.utils.ExceptionManager
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager

class InAppMessageDialog {
    /**
     * Both fields are replaced on every showDialog call, so dismissDialog closes the dialog built
     * by the latest call on this instance.
     */
    private lateinit var dialog: Dialog
    private lateinit var binding: DefaultInappMessageLayoutBinding

    fun showDialogWithDelay(notificationObject: BackendNudgeMainObject) {
        Handler(Looper.getMainLooper()).postDelayed({
            // The activity is read when the delay expires; if none is current then, nothing is
            // shown.
            CoreConstants.currentActivity?.let {
                showDialog(it, notificationObject)
            }
        }, NotificationConstants.IN_APP_MESSAGE_INITIAL_DELAY_IN_MILLIS)
    }

    fun showDialog(
        context: Context,
        notificationObject: BackendNudgeMainObject,
    ) {
        showDialogAfterBodyTemplateUpdate(context, notificationObject)
    }

    private fun showDialogAfterBodyTemplateUpdate(
        context: Context,
        notificationObject: BackendNudgeMainObject,
    ) {
        try {
            // initialize objects
            dialog = Dialog(context)
            dialog.window?.setGravity(Gravity.TOP)
            binding = DefaultInappMessageLayoutBinding.inflate(dialog.layoutInflater)
            dialog.setContentView(binding.root)
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            // Back presses and outside taps do not close it; only the two click handlers below
            // dismiss it.
            dialog.setCancelable(false)
            val params: WindowManager.LayoutParams? = dialog.window?.attributes
            params?.windowAnimations = R.style.slideAnimation

            // set default data
            binding.TitleText.text = NudgeUtils.getHtmlFormattedBody(notificationObject.definition.message.title)
            binding.SubText.text = NudgeUtils.getHtmlFormattedBody(notificationObject.definition.message.body)

            // body on click
            binding.root.setOnClickListener {
                // report the click
                OnNudgeResponseListener().onClickNudgeListener(context, notificationObject)

                // dismiss dialog
                dismissDialog()
            }

            // Cancel click
            binding.btnClosePopup.setOnClickListener {
                // report the cancel
                OnNudgeResponseListener().onCancelNudgeListener(notificationObject)

                // dismiss dialog
                dismissDialog()
            }

            // show dialog
            dialog.show()

            // report that the nudge was shown
            OnNudgeResponseListener().onShownNudgeListener(notificationObject)
        } catch (ex: Exception) {
            // Reached on any failure before or during dialog.show(); the shown report is then not
            // sent.
            ExceptionManager.throwInvalidNudgeException(
                "Unable to Render In-App Message",
                notificationObject,
            )
        }
    }

    /**
     * Only the click handlers call this, and they are set after dialog is assigned.
     */
    private fun dismissDialog() {
        dialog.dismiss()
    }
}
