/*
 * Stores everything the confirmation-mail view model needs and hands it over when the
 * ViewModelFactory base asks for a model. The same args and dependencies are used on every call,
 * so the factory has no state of its own beyond them.
 */
package confirmationmail

import androidx.lifecycle.ViewModel
import app.dispatch.DispatcherProvider
import app.presentation.ErrorFactory
import app.presentation.Navigator
import app.presentation.StringResolver
import app.presentation.ViewModelFactory
import com.bratanex.guiarepsol.features.auth.register.confirmation.presentation.ConfirmationMailArgs
import com.bratanex.guiarepsol.features.auth.register.confirmation.presentation.ConfirmationMailViewModel
import usecases.GetRegisterInfoUseCase

/** Builds the confirmation-mail view model, arguments in its constructor's order. */
class ConfirmationMailViewModelFactory(
    private val args: ConfirmationMailArgs,
    private val resendEmailUseCase: GetRegisterInfoUseCase,
    private val stringsProvider: StringResolver,
    private val dispatchers: DispatcherProvider,
    private val errorBuilder: ErrorFactory,
    private val tracker: Navigator,
) : ViewModelFactory() {
    /**
     * Returns a new ConfirmationMailViewModel on each call, with no caching here. Whether an
     * existing instance is reused depends on the ViewModelFactory base and on whoever calls it.
     */
    override fun createModel(): ViewModel =
        ConfirmationMailViewModel(args, resendEmailUseCase, stringsProvider, dispatchers, errorBuilder, tracker)
}
