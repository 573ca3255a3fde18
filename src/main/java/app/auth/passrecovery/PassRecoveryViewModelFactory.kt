/*
 * Builds PassRecoveryViewModel from five injected dependencies; the factory only stores them and
 * hands them over unchanged, so their order must match the view model's constructor.
 */
package app.auth.passrecovery

import androidx.lifecycle.ViewModel
import app.dispatch.DispatcherProvider
import app.presentation.ErrorFactory
import app.presentation.Navigator
import app.presentation.StringResolver
import app.presentation.ViewModelFactory
import usecases.CreateAccountUseCase
import com.bratanex.guiarepsol.features.auth.pass.recovery.presentation.PassRecoveryViewModel

class PassRecoveryViewModelFactory(
    private val recoveryRepository: CreateAccountUseCase,
    private val stringsProvider: StringResolver,
    private val analytics: DispatcherProvider,
    private val router: ErrorFactory,
    private val tracker: Navigator,
) : ViewModelFactory() {
    /**
     * Creates a new view model on every call, passing recoveryRepository, stringsProvider,
     * analytics, router and tracker in that order.
     */
    override fun createModel(): ViewModel = PassRecoveryViewModel(
        recoveryRepository, stringsProvider, analytics, router, tracker
    )
}
