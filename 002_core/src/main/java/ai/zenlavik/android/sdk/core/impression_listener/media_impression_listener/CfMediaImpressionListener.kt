/*
 * Turns lists of media impression items into generic recycler impression models and passes them to
 * the core impression listener. It does this either for a tracked RecyclerView or for a collection
 * identified by a key. trackRecyclerView stores the view and the provider in this singleton, then
 * registers a mapping lambda with the core listener. Each item becomes a model with the media id
 * as its element id, Core as its content block, Media as its event name and catalog subject, and
 * an impression media object. Its catalog properties are checked by prepareCatalogObject.
 */
package ai.zenlavik.android.sdk.core.impression_listener.media_impression_listener

import ai.zenlavik.android.sdk.core.catalog.catalog_models.CatalogSubject
import ai.zenlavik.android.sdk.core.catalog.catalog_models.MediaCatalogModel
import ai.zenlavik.android.sdk.core.event_models.CoreEventMappers
import ai.zenlavik.android.sdk.core.event_models.event_objects.MediaObject
import ai.zenlavik.android.sdk.core.event_types.ContentBlock
import ai.zenlavik.android.sdk.core.event_types.CoreEventType
import ai.zenlavik.android.sdk.core.event_types.LanguageCode
import ai.zenlavik.android.sdk.core.event_types.MediaAction
import ai.zenlavik.android.sdk.core.impression_listener.CfCoreImpressionListener
import ai.zenlavik.android.sdk.core.impression_listener.impression_model.RecyclerImpressionModel
import ai.zenlavik.android.sdk.core.impression_listener.media_impression_listener.event_model.MediaImpressionModel
import ai.zenlavik.android.sdk.core.utils.ExceptionManager

import androidx.recyclerview.widget.RecyclerView

import kotlin.jvm.JvmStatic

object CfMediaImpressionListener {
    /**
     * The lambda reads this field each time it runs instead of capturing it once. Lambdas
     * registered earlier therefore also use the provider from the latest trackRecyclerView call.
     */
    private lateinit var currentDataProviderValue: () -> List<MediaImpressionModel>
    private lateinit var recyclerViewValue: RecyclerView
    /**
     * Gives Java callers a way to supply the list without a Kotlin function type.
     */
    interface CurrentDataProvider {
        fun provideCurrentData(): List<MediaImpressionModel>
    }

    @JvmStatic
    fun trackRecyclerView(recyclerView: RecyclerView, currentDataProvider: () -> List<MediaImpressionModel>) {
        this.recyclerViewValue = recyclerView
        // The provider is kept, and the core listener calls it again on each check, so items
        // added to the list later are tracked too.
        this.currentDataProviderValue = currentDataProvider
        // Must come after both fields are set, because callCoreImpressionListener reads them and
        // an unset lateinit field throws when read.
        callCoreImpressionListener()
    }

    private fun callCoreImpressionListener(){
        CfCoreImpressionListener.trackRecyclerView(
            recyclerViewValue,
            {
                // The mapping is redone on every call, so each item's catalog is validated again
                // each time.
                currentDataProviderValue().map {
                    // Type and time are copied from the caller's item, the action is always
                    // Impression, and the fifth positional argument is null.
                    RecyclerImpressionModel(
                        elementId = it.itemProperties.mediaId,
                        contentBlock = ContentBlock.Core.toString(),
                        eventName = CoreEventType.Media.toString(),
                        catalogSubject = CoreEventType.Media.toString(),
                        itemProperties = CoreEventMappers.mapMediaObjectToInternalMediaObject(
                            MediaObject(
                                mediaId = it.itemProperties.mediaId,
                                mediaType = it.itemProperties.mediaType,
                                mediaAction = MediaAction.Impression,
                                time = it.itemProperties.time,
                                null
                            )
                        ),
                        catalogProperties = prepareCatalogObject(it.catalogProperties)
                    )
                }
            },
            null
        )
    }

    /**
     * Checks a media catalog and returns the same object unchanged on every path.
     */
    internal fun prepareCatalogObject(mediaCatalogModel: MediaCatalogModel): MediaCatalogModel {
        // Used as the label in both errors reported below.
        val catalogName = "${CatalogSubject.Media} catalog"
        if (mediaCatalogModel.length == null) {
            ExceptionManager.throwIsRequiredException(catalogName, "media_total_duration")
            // This return keeps the result as the input if the report call comes back instead of
            // throwing.
            return mediaCatalogModel
        }
        else{
            // Language is optional: null or empty skips the check, so the !! below cannot fail.
            if(mediaCatalogModel.language.isNullOrEmpty()) return mediaCatalogModel

            //Validation for language enum
            if (LanguageCode.entries.none {
                    // Matching compares entry names with ==, so it is case-sensitive, and a value
                    // that differs from an entry name only in case is reported.
                    it.name == mediaCatalogModel.language!!
                }){
                ExceptionManager.throwEnumException(catalogName, LanguageCode::class.java.simpleName)
            }
        }
        return mediaCatalogModel
    }

    @JvmStatic
    // This function will be used when there is a need to call our SDK from java class
    fun startTrackingForJavaClass(recyclerView: RecyclerView, currentDataProvider: CurrentDataProvider){
        // Wrapping the interface call in a lambda keeps the provider being read afresh on each
        // check.
        trackRecyclerView(recyclerView, {currentDataProvider.provideCurrentData()})
    }

    @JvmStatic
    fun onCollectionUpdated(
        collectionViewKey: String,
        currentDataProvider: List<MediaImpressionModel>
    ){
        // Unlike trackRecyclerView, this maps the given list once, passes no source activity, and
        // neither reads nor changes the stored view or provider.
        CfCoreImpressionListener.onCollectionUpdated(
            collectionViewKey = collectionViewKey,
            sourceActivity = null,
            model = currentDataProvider.map {
                // Builds the same models as callCoreImpressionListener, so keep the two mappings
                // in step.
                RecyclerImpressionModel(
                    elementId = it.itemProperties.mediaId,
                    contentBlock = ContentBlock.Core.toString(),
                    eventName = CoreEventType.Media.toString(),
                    catalogSubject = CoreEventType.Media.toString(),
                    itemProperties = CoreEventMappers.mapMediaObjectToInternalMediaObject(
                        MediaObject(
                            mediaId = it.itemProperties.mediaId,
                            mediaType = it.itemProperties.mediaType,
                            mediaAction = MediaAction.Impression,
                            time = it.itemProperties.time,
                            null
                        )
                    ),
                    catalogProperties = prepareCatalogObject(it.catalogProperties)
                )
            }
        )
    }
}
