/*
 * Keeps the gallery's arguments and dependencies, and builds PhotoGalleryViewModel from them. The
 * class is internal, so only this module can create it.
 */
package photogallery

import androidx.lifecycle.ViewModel
import app.dispatch.DispatcherProvider
import app.presentation.ErrorFactory
import app.presentation.Navigator
import app.presentation.ViewModelFactory
import com.bratanex.guiarepsol.features.gallery.presentation.PhotoGalleryArgs
import com.bratanex.guiarepsol.features.gallery.presentation.PhotoGalleryViewModel
import domain.api.PlaceQuery

/** Builds the photo gallery's view model for the place its arguments name. */
internal class PhotoGalleryViewModelFactory(
    private val args: PhotoGalleryArgs,
    private val getPlaceDetail: PlaceQuery,
    private val dispatchers: DispatcherProvider,
    private val errorBuilder: ErrorFactory,
    private val tracker: Navigator,
) : ViewModelFactory() {
    /**
     * Arguments go by position, in PhotoGalleryViewModel's constructor order. Every call returns a
     * new model over the same held objects.
     */
    override fun createModel(): ViewModel = PhotoGalleryViewModel(args, getPlaceDetail, dispatchers, errorBuilder, tracker)
}
