/*
 * Handles a tap on a nudge notification. onCreate parses the nudge from the launching Intent's
 * "NOTIFICATION_OBJECT" extra with Gson, records an open response through CFSetup().track, then
 * takes one of two exits. If the nudge carries a call to action with item-pair type and id data
 * and a click listener is registered in NudgeOnClickObject, the listener gets the call to action
 * and the activity finishes. Otherwise launchApp starts the host package's launcher activity in a
 * fresh task. The catch path passes the message to ExceptionManager before calling launchApp, and
 * launchApp needs the shared CoreConstants.application to be set.
 */
package ai.zenlavik.android.sdk.core.nudge.activities

import ai.zenlavik.android.sdk.core.CFSetup
import ai.zenlavik.android.sdk.core.R
import ai.zenlavik.android.sdk.core.event_models.event_objects.NudgeResponseObject
import ai.zenlavik.android.sdk.core.event_types.ContentBlock
import ai.zenlavik.android.sdk.core.event_types.CoreEventType
import ai.zenlavik.android.sdk.core.nudge.event_types.NudgeResponseType
import ai.zenlavik.android.sdk.core.nudge.interfaces.NudgeOnClickObject
import ai.zenlavik.android.sdk.core.nudge.models.BackendNudgeMainObject
import ai.zenlavik.android.sdk.core.nudge.models.NudgeCallToActionResourceObject
import ai.zenlavik.android.sdk.core.utils.CoreConstants
import ai.zenlavik.android.sdk.core.utils.ExceptionManager

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent

import com.google.gson.Gson

import java.util.Collections

/**
 * Trampoline Activity opened from a nudge notification.
 *
 * Tracks the [OPEN] nudge response, then either hands the call to action to the
 * registered nudge click listener or launches the host application.
 */
internal class CFNotificationActivity : AppCompatActivity() {
  /**
   * The suppression covers Bundle.get(String), which is deprecated on newer Android and reads the
   * extra without a declared type.
   */
  @Suppress("DEPRECATION")
  override fun onCreate(
    savedInstanceState: Bundle?,
  ) {
    super.onCreate(savedInstanceState)

    // ____________________________________________________________
    // Set theme and Activity content
    //
    setTheme(R.style.CFSDKCustomTheme)
    // setTheme has to run before setContentView, because views inflated earlier keep the theme
    // they were created with.
    setContentView(R.layout.activity_cf_notification)

    // The extra is turned into a string and parsed as JSON, so a missing extras bundle or
    // malformed JSON throws inside this block and goes to the catch below.
    try {
      // ____________________________________________________________
      // The GSON
      //
      val gson: Gson = Gson()

      // ____________________________________________________________
      // Retrieve the Notification Object Details
      //
      val notificationObject: BackendNudgeMainObject = gson.fromJson(
        intent.extras!!.get("NOTIFICATION_OBJECT").toString(),
        BackendNudgeMainObject::class.java
      )

      // ____________________________________________________________
      // Track Built-In `NUDGE RESPONSE` Event with [OPEN] Response Tag
      //
      val nudgeObject = NudgeResponseObject(
        nudgeId = notificationObject.id,
        time = notificationObject.time,
        response = NudgeResponseType.Open.toString()
      )
      // The open response is recorded before any branching, so it is tracked whether the listener
      // path or the app launch follows.
      CFSetup().track(
        ContentBlock.Core.toString(),
        CoreEventType.NudgeResponse.toString(),
        nudgeObject,
        true
      )

      // _____________________________________________________________
      // Perform CALL TO ACTION checks.
      // If satisfying, invoke PROCESSING.
      if (notificationObject
          .definition
          .cta.isNotEmpty() &&
        notificationObject
          .extraValues != null &&
        notificationObject
          .extraValues!!
          .itemPairExtraObject != null &&
        notificationObject
          .extraValues!!
          .itemPairExtraObject!!
          .ids
          .isNotEmpty() &&
        notificationObject
          .definition
          .message
          .templateConfig != null &&
        notificationObject
          .definition
          .message
          .templateConfig!!
          .itemPairCfg != null &&
        notificationObject
          .definition
          .message
          .templateConfig!!
          .itemPairCfg!!
          .item_type!!
          .isNotEmpty() &&
        NudgeOnClickObject.nudgeOnClickInterface != null
      ) {
        // This runs only when every check above passes: a non-empty cta, item-pair extras with at
        // least one id, a template config whose item-pair item_type is non-empty, and a registered
        // listener. The id check is what keeps ids[0] in range. Posting to the current looper
        // delays the callback until onCreate returns, by which time finish() has already been
        // requested.
        Handler(Looper.myLooper()!!).post {
          // The safe call reads the shared listener field again when the posted block runs, in
          // case it changed after the check. Only the first id is forwarded: ids ["p1", "p2"]
          // sends id "p1" together with the configured item_type.
          NudgeOnClickObject.nudgeOnClickInterface?.onNudgeOpened(
            ctaType = notificationObject
              .definition
              .cta,
            nudgeCallToActionResourceObject = NudgeCallToActionResourceObject(
              type = notificationObject
                .definition
                .message
                .templateConfig!!
                .itemPairCfg!!
                .item_type!!,
              id = notificationObject
                .extraValues!!
                .itemPairExtraObject!!
                .ids[0]
            )
          )
        }

        finish()
        // Returning here skips launchApp, so in the listener path the host app is not opened and
        // the listener decides what follows.
        return
      }

      // __________
      // else,
      this.launchApp()
    } catch (ex: Exception) {
      // ____________________________________________________________
      // Throw EXCEPTION up the chain
      //
      ExceptionManager.throwRuntimeException(
        eventType = CoreEventType.NudgeResponse.toString(),
        message = ex.message.toString()
      )

      // __________
      // else,
      this.launchApp()
    }
  }

  // ____________________________________________________________
  // Launch the application.
  //
  @SuppressLint("QueryPermissionsNeeded")
  private fun launchApp() {
    try {
      // The query is limited to the host application's package and to MAIN/LAUNCHER entry points.
      val mainIntent: Intent = Intent(Intent.ACTION_MAIN, null)
      mainIntent.setPackage(CoreConstants.application?.packageName)
      mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)

      // CoreConstants.application must be non-null here; a null value fails at the !! and is
      // handled by the catch below.
      val packageManager = CoreConstants.application!!.packageManager
      val resolveInfos: MutableList<ResolveInfo> =
        packageManager.queryIntentActivities(mainIntent, 0)

      // Sorting by display label makes the choice predictable when the package declares more than
      // one launcher activity: labels "Shop" and "Account" give "Account".
      Collections.sort(
        resolveInfos, ResolveInfo.DisplayNameComparator(packageManager)
      )
      if (resolveInfos.size > 0) {
        val launchable: ResolveInfo = resolveInfos[0]

        val activity = launchable.activityInfo
        val componentName = ComponentName(
          activity.packageName,
          activity.name
        )

        // NEW_TASK together with CLEAR_TASK starts the launcher activity at the root of a new task
        // and drops the activities already in that task, so the user lands on the app's entry
        // screen.
        mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
          Intent.FLAG_ACTIVITY_CLEAR_TASK
        // The explicit component makes the intent target exactly the chosen activity instead of
        // being resolved again among candidates.
        mainIntent.component = componentName

        // The resolve check keeps startActivity from throwing ActivityNotFoundException if the
        // component no longer resolves; the activity finishes either way.
        if (mainIntent
            .resolveActivity(
              CoreConstants
                .application!!
                .packageManager
            ) != null
        ) {
          startActivity(mainIntent)
        }

        // finish() sits inside the size check, so it runs only when at least one launcher activity
        // was found.
        finish()
      }
    } catch (ex: Exception) {
      // ____________________________________________________________
      // Throw EXCEPTION up the chain
      //
      ExceptionManager.throwRuntimeException(
        eventType = CoreEventType.NudgeResponse.toString(),
        message = ex.message.toString()
      )
    }
  }

  // ____________________________________________________________
  // Open the URL as a Chrome Custom Tab.
  //
  private fun openChromeTab(context: Context, url: String) {
    val customTabsIntent = CustomTabsIntent
      .Builder()
      .setShowTitle(true)
      .setShareState(CustomTabsIntent.SHARE_STATE_OFF)
      .build()

    customTabsIntent.intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    customTabsIntent.launchUrl(context, Uri.parse(url))
    finish()
  }
}
