/*
 * Builds SavedPlacesListDetailViewModel instances for the ViewModelFactory base: the constructor
 * stores the detail arguments plus nine collaborators, and createModel hands all ten on unchanged.
 */
package app.places.saved

import androidx.lifecycle.ViewModel
import app.dispatch.DefaultDispatcherProvider
import app.presentation.ContextStringResolver
import app.presentation.ErrorFactoryImpl
import app.presentation.Navigator
import app.presentation.ViewModelFactory
import com.bratanex.guiarepsol.features.places.saved.detail.presentation.SavedPlacesListDetailArgs
import com.bratanex.guiarepsol.features.places.saved.detail.presentation.SavedPlacesListDetailViewModel
import domain.api.LocationListProvider
import domain.api.PlaceLookup
import domain.api.PlaceRepositoryHolder
import domain.api.PlaceSourceImpl

class SavedPlacesListDetailViewModelFactory(
    private val args: SavedPlacesListDetailArgs,
    private val savedPlacesUseCase: PlaceSourceImpl,
    private val savedPlacesMapper: LocationListProvider,
    private val locationRepository: PlaceRepositoryHolder,
    private val addPlaceUseCase: PlaceLookup,
    private val removePlaceUseCase: PlaceLookup,
    private val savedPlacesRepository: ContextStringResolver,
    private val analyticsLogger: DefaultDispatcherProvider,
    private val navigator: ErrorFactoryImpl,
    private val tracker: Navigator
) : ViewModelFactory() {
    override fun createModel(): ViewModel {
        // Every call returns a new view model, and the arguments go by position: addPlaceUseCase
        // and removePlaceUseCase share the type PlaceLookup, so swapping their order here or in
        // the constructor still compiles but gives each role the other's object.
        return SavedPlacesListDetailViewModel(
            args, savedPlacesUseCase, savedPlacesMapper, locationRepository, addPlaceUseCase, removePlaceUseCase, savedPlacesRepository, analyticsLogger, navigator, tracker
        )
    }
}
