/*
 * Builds the discover view model from dependencies injected into the factory. Each createModel
 * call makes a new DiscoverViewModel that shares these same dependency instances. The dependencies
 * are passed by position in an order that differs from the constructor's.
 */
package discover

import androidx.lifecycle.ViewModel
import app.dispatch.DispatcherProvider
import app.flags.GmsFlagStore
import app.location.LocationAndFlagsDelegate
import app.presentation.ErrorFactory
import app.presentation.ErrorFactoryImpl
import app.presentation.Navigator
import app.presentation.ViewModelFactory
import app.navigation.SectionNavigator
import app.presentation.ScreenProvider
import com.bratanex.guiarepsol.features.discover.main.presentation.DiscoverViewModel
import domain.api.PlaceQuery
import domain.api.PlaceSourceA
import domain.api.SummaryFetcher

class DiscoverViewModelFactory(
    private val repository: LocationAndFlagsDelegate,
    private val preferences: GmsFlagStore,
    private val userRepository: SectionNavigator,
    profileRepository: DispatcherProvider,
    sessionRepository: ErrorFactoryImpl,
    private val eventTracker: Navigator,
    permissionsProvider: ScreenProvider,
    private val locationUseCase: SummaryFetcher,
    private val filtersUseCase: PlaceSourceA,
    private val postsUseCase: PlaceQuery,
    private val promoUseCase: PlaceSourceA,
) : ViewModelFactory() {

    // Kept by their interface types; the constructor takes the concrete ones.
    private val profileRepository: DispatcherProvider = profileRepository
    /**
     * Only the upcast to ErrorFactory changes the stored type; the other two keep their parameter
     * types.
     */
    private val sessionRepository: ErrorFactory = sessionRepository
    private val permissionsProvider: ScreenProvider = permissionsProvider

    /**
     * Arguments go in by position, so their order must match the view model's constructor.
     * filtersUseCase and promoUseCase are both PlaceSourceA, so swapping them would still compile
     * and then feed the wrong source.
     */
    override fun createModel(): ViewModel = DiscoverViewModel(
        repository,
        preferences,
        userRepository,
        locationUseCase,
        filtersUseCase,
        postsUseCase,
        promoUseCase,
        permissionsProvider,
        profileRepository,
        sessionRepository,
        eventTracker,
    )
}
