/*
 * One-shot welcome-screen effects: exit with arguments, continue, or return.
 */
package welcome

import app.presentation.UiEffect
import com.bratanex.guiarepsol.features.auth.welcome.presentation.ExitWelcomeAction

public sealed interface WelcomeAction : UiEffect {

    class ExitAction(
        val args: ExitWelcomeAction,
    ) : WelcomeAction

    object ContinueAction : WelcomeAction
    object ReturnAction : WelcomeAction
}
