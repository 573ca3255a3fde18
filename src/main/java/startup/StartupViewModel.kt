/*
 * Startup view model that only supplies a default StartupState; its effect type is Nothing and it
 * handles StartupAction.
 */
package startup

import app.presentation.ErrorFactory
import app.presentation.Navigator
import app.dispatch.DispatcherProvider
import com.bratanex.guiarepsol.base.presentation.BaseViewModel

class StartupViewModel(
    dispatchers: DispatcherProvider,
    errorBuilder: ErrorFactory,
    tracker: Navigator
) : BaseViewModel<StartupState, Nothing, StartupAction>(dispatchers, errorBuilder, tracker) {
    override fun initialState() = StartupState()
}
