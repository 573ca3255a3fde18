package profile2

import androidx.lifecycle.ViewModel
import app.dispatch.DefaultDispatcherProvider
import app.dispatch.DispatcherProvider
import app.presentation.ContextStringResolver
import app.presentation.ContextStringResolverImpl
import app.presentation.ErrorFactory
import app.presentation.ErrorFactoryImpl
import app.presentation.Navigator
import app.presentation.ViewModelFactory
import app.profile.ProfileRepository
import app.repository.AppInfo
import app.route.usecase.RouteRepositoryHolder
import app.route.usecase.RouteRepositoryHolderImpl
import com.bratanex.guiarepsol.features.profile.main.presentation.ProfileViewModel

class ProfileViewModelFactory(
    private val profileRepository: ProfileRepository,
    profileNavigator: RouteRepositoryHolderImpl,
    private val appInfoProvider: AppInfo,
    profileConfig: ContextStringResolverImpl,
    dispatchers: DefaultDispatcherProvider,
    errorBuilder: ErrorFactoryImpl,
    private val tracker: Navigator
) : ViewModelFactory() {
    /**
     * Concrete implementations are injected and narrowed to their interfaces here, so
     * ProfileViewModel receives only interface types.
     */
    private val profileNavigator: RouteRepositoryHolder = profileNavigator
    private val profileConfig: ContextStringResolver = profileConfig
    private val dispatchers: DispatcherProvider = dispatchers
    private val errorBuilder: ErrorFactory = errorBuilder

    /**
     * Every call builds a new ProfileViewModel from the same shared dependencies. Arguments are
     * named, so their order does not have to match the constructor.
     */
    override fun createModel(): ViewModel {
        return ProfileViewModel(
            profileRepository = profileRepository,
            profileNavigator = profileNavigator,
            appInfoProvider = appInfoProvider,
            profileConfig = profileConfig,
            dispatchers = dispatchers,
            errorBuilder = errorBuilder,
            tracker = tracker
        )
    }
}
