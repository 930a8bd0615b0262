/*
 * Defines the SDK's ingestion entry point: it starts from an Application and lifecycle event, then
 * tracks events under a user id and updates catalog items per subject.
 */
package ai.zenlavik.android.sdk.core.retrofit.interfaces

import ai.zenlavik.android.sdk.core.catalog.catalog_models.CatalogSubject

import android.app.Application

import androidx.lifecycle.Lifecycle

interface IngestInterface {
    fun init(application: Application,event: Lifecycle.Event)

    fun updateUserId(appUserId: String)

    fun track(
        contentBlockName: String, eventType: String, logObject: Any?,
        updateImmediately: Boolean, eventTime: Long = 0L
    )

    fun updateCatalogItem(subject: CatalogSubject, catalogObject: Any?)
}
