/*
 * Builds the splash screen's view model as a ViewModelFactory, passing on the seven dependencies
 * given to its constructor, including a launch deep link target that may be null.
 */
package app.splash

import androidx.lifecycle.ViewModel
import app.deeplink.DeepLinkTarget
import app.dispatch.DispatcherProvider
import app.flags.GmsFlagStore
import app.navigation.SectionNavigator
import app.presentation.ErrorFactory
import app.presentation.Navigator
import app.presentation.ViewModelFactory
import com.bratanex.guiarepsol.domain.usecases.config.GetVersionUpdate
import com.bratanex.guiarepsol.features.splash.presentation.SplashViewModel

/** Builds the splash view model with the launch deep link resolved by the activity's component. */
class SplashInitializer(
    private val target: DeepLinkTarget?,
    private val navigator: SectionNavigator,
    private val getVersionUpdate: GetVersionUpdate,
    private val flagStore: GmsFlagStore,
    private val dispatchers: DispatcherProvider,
    private val errorBuilder: ErrorFactory,
    private val tracker: Navigator,
) : ViewModelFactory() {
    /**
     * Each call creates a new SplashViewModel from the same held dependencies. A null target is
     * passed on as null.
     */
    override fun createModel(): ViewModel =
        SplashViewModel(target, navigator, getVersionUpdate, flagStore, dispatchers, errorBuilder, tracker)
}
