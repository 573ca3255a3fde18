/*
 * Turns welcome-screen clicks into an analytics event plus a one-shot WelcomeAction. The tracker,
 * dispatchers and error factory go to BaseViewModel, and handleAction uses its tracker and
 * sendAction. State is fixed from args.pages at construction.
 */
package welcome

import app.analytics.events.OpenLoginEvent
import app.analytics.events.OpenRegisterEvent
import app.analytics.events.UnnamedRegisterLoginCloseEvent as RegisterLoginCloseEvent
import app.dispatch.DispatcherProvider
import app.presentation.ErrorFactory
import app.presentation.Navigator
import com.bratanex.guiarepsol.base.presentation.BaseViewModel
import com.bratanex.guiarepsol.features.auth.welcome.presentation.WelcomeArgs

internal class WelcomeViewModel(
    private val args: WelcomeArgs,
    dispatchers: DispatcherProvider,
    errorBuilder: ErrorFactory,
    tracker: Navigator,
) : BaseViewModel<WelcomeState, WelcomeViewAction, WelcomeAction>(
    dispatchers = dispatchers,
    errorBuilder = errorBuilder,
    tracker = tracker
) {

    /**
     * Built once, so every initialState call returns the same instance.
     */
    private val state = WelcomeState(pages = args.pages)

    override fun initialState(): WelcomeState = state

    internal fun handleAction(action: WelcomeViewAction) {
        // Each handled click records its event before the effect is chosen; any other
        // WelcomeViewAction returns early, tracking and sending nothing.
        val action = when (action) {
            is WelcomeViewAction.RegisterClick -> {
                tracker.setState(OpenRegisterEvent.INSTANCE)
                WelcomeAction.ContinueAction
            }
            is WelcomeViewAction.LoginClick -> {
                tracker.setState(OpenLoginEvent.INSTANCE)
                WelcomeAction.ReturnAction
            }
            is WelcomeViewAction.CloseClick -> {
                tracker.setState(RegisterLoginCloseEvent.INSTANCE)

                // Carries the exit arguments given at construction, unchanged.
                WelcomeAction.ExitAction(
                    args = args.exitWelcomeAction
                )
            }
            else -> return
        }

        sendAction(action = action)
    }
}
