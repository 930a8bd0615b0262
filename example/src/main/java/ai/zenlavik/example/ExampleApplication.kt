package ai.zenlavik.example

import ai.zenlavik.android.sdk.core.builders.CFLog
import ai.zenlavik.android.sdk.core.utils.CoreConstants

import android.app.Application
import android.content.pm.PackageManager

import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner

/**
 * The host's part: the SDK key is in the manifest meta-data ai.zenlavik.android.sdk.APPLICATION_KEY, the
 * backend address in ai.zenlavik.example.API_BASE_URL (the system property example.baseUrl overrides it for
 * a run), and every process lifecycle event goes to the SDK.
 */
class ExampleApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        val metaData = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData
        CoreConstants.apiBaseUrl = System.getProperty("example.baseUrl")
            ?: metaData.getString("ai.zenlavik.example.API_BASE_URL")!!

        ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleEventObserver { _, event ->
            CFLog.Builder().init(this).setLifecycleEvent(event).build()
        })
    }
}
