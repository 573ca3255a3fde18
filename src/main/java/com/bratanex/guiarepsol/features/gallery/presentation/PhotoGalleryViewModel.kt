/*
 * Loads one place's detail by id, keeps it only when it is a restaurant, and turns its photos into
 * gallery state. The state starts at index 0; load marks it as loading, then either replaces it
 * with the photo list and the requested start index, or clears loading and raises a retry alert
 * that runs load again.
 */
package com.bratanex.guiarepsol.features.gallery.presentation

import androidx.lifecycle.viewModelScope
import app.dispatch.DispatcherProvider
import app.dispatch.Left
import app.dispatch.Right
import app.interop.toEither as asEither
import app.map.model.PlaceDetail
import app.compose.stability2.PhotoGalleryState
import app.compose.stability2.PhotoItem
import app.presentation.ErrorFactory
import app.presentation.Navigator
import app.presentation.retryAlert
import com.bratanex.guiarepsol.base.presentation.BaseViewModel
import kotlinx.coroutines.launch
import domain.api.PlaceQuery

/**
 * ViewModel for the photo gallery screen.
 *
 * Loads the photos of the given [PlaceDetail.Restaurant] and exposes them,
 * together with the requested start index, once they are loaded.
 */
internal class PhotoGalleryViewModel(
    private val args: PhotoGalleryArgs,
    private val getPlaceDetail: PlaceQuery,
    dispatchers: DispatcherProvider,
    errorBuilder: ErrorFactory,
    tracker: Navigator,
) : BaseViewModel<PhotoGalleryState, Nothing, PhotoGalleryAction>(
    dispatchers,
    errorBuilder,
    tracker
) {

    /**
     * startIndex stays 0 until a load succeeds; args.startIndex is applied only together with the
     * photos.
     */
    private val defaultState = PhotoGalleryState(startIndex = 0)

    override fun initialState(): PhotoGalleryState = defaultState

    fun load() {
        viewModelScope.launch {
            reduceState { copy(isLoading = true) }
            // Only restaurant details carry photos; any other detail type becomes a failure.
            val result = when (val detail = getPlaceDetail.fetch(args.placeId)) {
                is Right -> Result.runCatching {
                    // A ClassCastException thrown here is caught and becomes a Left.
                    detail.value as PlaceDetail.Restaurant
                }.asEither()

                is Left -> Left(detail.error)
            }

            when (result) {
                is Right -> {
                    reduceState {
                        // Builds a fresh state rather than copying, so every other field goes back
                        // to its default.
                        PhotoGalleryState(
                            startIndex = args.startIndex,
                            photos = result.value.photos.map {
                                PhotoItem(
                                    url = it.url,
                                    description = it.description,
                                )
                            },
                            isLoading = false,
                        )
                    }
                }

                is Left -> {
                    reduceState { copy(isLoading = false) }
                    // Retry calls load again, which sets isLoading back to true before fetching
                    // once more.
                    sendAlert(errorBuilder.retryAlert(onRetry = ::load))
                }
            }
        }
    }
}
