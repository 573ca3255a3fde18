/*
 * Builds ProfileViewModel instances from dependencies injected once into the factory, passing each
 * through by name. Every createModel call returns a new view model that shares the same use case
 * and helper instances.
 */
package profile2

import androidx.lifecycle.ViewModel
import app.dispatch.DispatcherProvider
import app.presentation.ErrorFactory
import app.presentation.Navigator
import app.presentation.StringResolver
import app.presentation.ViewModelFactory
import app.repository.AppInfo
import app.route.usecase.GetProfileInfoUseCase
import auth.LogoutUseCase
import com.bratanex.guiarepsol.features.profile.main.presentation.ProfileViewModel

class ProfileViewModelFactory(
    private val logoutUseCase: LogoutUseCase,
    private val getProfileInfoUseCase: GetProfileInfoUseCase,
    private val appInfoProvider: AppInfo,
    private val stringsProvider: StringResolver,
    private val dispatchers: DispatcherProvider,
    private val errorBuilder: ErrorFactory,
    private val tracker: Navigator
) : ViewModelFactory() {
    /**
     * The factory keeps no reference to the models it creates, so any reuse of a created model is
     * left to whatever calls this method.
     */
    override fun createModel(): ViewModel {
        return ProfileViewModel(
            logoutUseCase = logoutUseCase,
            getProfileInfoUseCase = getProfileInfoUseCase,
            appInfoProvider = appInfoProvider,
            stringsProvider = stringsProvider,
            dispatchers = dispatchers,
            errorBuilder = errorBuilder,
            tracker = tracker
        )
    }
}
