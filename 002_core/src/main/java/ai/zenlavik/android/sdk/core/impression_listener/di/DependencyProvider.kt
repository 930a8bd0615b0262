/*
 * Builds the impression-tracking objects on first request: one TrackCollectionsUseCase is shared
 * by TrackRecyclerViewUseCase and DefaultSdk, and provideCfRecyclerInterface triggers that chain.
 * configure only records the application context.
 */
package ai.zenlavik.android.sdk.core.impression_listener.di

import ai.zenlavik.android.sdk.core.impression_listener.sdk.CfRecyclerInterface
import ai.zenlavik.android.sdk.core.impression_listener.sdk.DefaultSdk
import ai.zenlavik.android.sdk.core.impression_listener.trackers.TrackCollectionsUseCase
import ai.zenlavik.android.sdk.core.impression_listener.trackers.TrackRecyclerViewUseCase

import android.app.Application
import android.content.Context

class DependencyProvider {
  private var applicationContext: Context? = null

  /**
   * Default lazy is synchronized, so concurrent first calls still create a single shared instance.
   */
  private val trackCollectionsUseCase by lazy {
      TrackCollectionsUseCase()
  }

  private val trackRecyclerViewUseCase by lazy {
      TrackRecyclerViewUseCase(trackCollectionsUseCase)
  }

  private val cfRecyclerInterface by lazy {
    DefaultSdk(
        trackCollectionsUseCase,
        trackRecyclerViewUseCase
    )
  }

  fun configure(application: Application) {
      applicationContext = application.applicationContext
  }

  /**
   * Every call on the same provider returns the same DefaultSdk; separate providers build separate
   * graphs.
   */
  fun provideCfRecyclerInterface() : CfRecyclerInterface {
      return cfRecyclerInterface
  }
}
