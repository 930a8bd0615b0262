package ai.zenlavik.android.sdk.core.impression_listener.sdk

import ai.zenlavik.android.sdk.core.impression_listener.di.DependencyProvider

import android.app.Application

/**
 * Holds the DependencyProvider, so every call gets the same CfRecyclerInterface instance.
 */
class SdkManager {
    private val dependencyProvider = DependencyProvider()

    fun configure(application: Application) {
        dependencyProvider.configure(application)
    }

    fun getSdkInstance(): CfRecyclerInterface {
        return dependencyProvider.provideCfRecyclerInterface()
    }
}
