/*
 * Keeps getProfileInfoUseCase and setProfilePreferencesUseCase with the shared dispatchers, error
 * builder and tracker, and builds PreferencesViewModel from them.
 */
package preferences

import androidx.lifecycle.ViewModel
import app.dispatch.DispatcherProvider
import app.location.LocationAndFlagsDelegate
import app.presentation.ErrorFactory
import app.presentation.Navigator
import app.presentation.ViewModelFactory
import app.route.usecase.GetProfileInfoUseCase
import com.bratanex.guiarepsol.features.profile.preferences.presentation.PreferencesViewModel

/** Builds the preferences view model; arguments in its constructor's order. */
class PreferencesViewModelFactory(
    private val getProfileInfoUseCase: GetProfileInfoUseCase,
    private val setProfilePreferencesUseCase: LocationAndFlagsDelegate,
    private val dispatchers: DispatcherProvider,
    private val errorBuilder: ErrorFactory,
    private val tracker: Navigator
) : ViewModelFactory() {
    /**
     * Arguments go by position, so this order must stay in step with PreferencesViewModel's
     * constructor. Each call gives a fresh model that shares these dependencies.
     */
    override fun createModel(): ViewModel =
        PreferencesViewModel(getProfileInfoUseCase, setProfilePreferencesUseCase, dispatchers, errorBuilder, tracker)
}
