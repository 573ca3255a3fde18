/*
 * Creates ChangePasswordViewModel through the ViewModelFactory base. It keeps every dependency
 * plus the screen's ChangePasswordArguments and hands them over unchanged. The seven values are
 * passed by position, so their order must match the view model's constructor parameters. A change
 * on either side has to be mirrored on the other.
 */
package auth.password

import androidx.lifecycle.ViewModel
import app.dispatch.DispatcherProvider
import app.presentation.ErrorFactory
import app.presentation.Navigator
import app.presentation.StringResolver
import app.presentation.ViewModelFactory
import com.bratanex.guiarepsol.features.auth.pass.change.main.presentation.ChangePasswordArguments
import com.bratanex.guiarepsol.features.auth.pass.change.main.presentation.ChangePasswordViewModel
import config.AppConfigHolder
import location.PendingIntentRequest

class ChangePasswordViewModelFactory(
    val useCase: AppConfigHolder,
    val updatesRequest: PendingIntentRequest,
    val tracker: Navigator,
    val stateSource: ErrorFactory,
    val session: StringResolver,
    val validator: DispatcherProvider,
    val arguments: ChangePasswordArguments,
) : ViewModelFactory() {
    /**
     * Each call builds a new view model from the same held dependencies.
     */
    override fun createModel(): ViewModel {
        return ChangePasswordViewModel(
            useCase,
            updatesRequest,
            tracker,
            stateSource,
            session,
            validator,
            arguments,
        )
    }
}
