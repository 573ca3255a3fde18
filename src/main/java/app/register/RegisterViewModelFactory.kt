/*
 * Builds the register view model by passing its eight constructor dependencies straight to
 * RegisterViewModel, adding no logic of its own.
 */
package app.register

import androidx.lifecycle.ViewModel
import config.AppConfigHolder
import app.dispatch.DefaultDispatcherProvider
import app.presentation.ContextStringResolver
import app.presentation.ErrorFactoryImpl
import app.presentation.Navigator
import app.presentation.ViewModelFactory
import usecases.AuthenticateSocialUserUseCase
import usecases.CreateAccountUseCase
import usecases.GetRegisterInfoUseCase
import com.bratanex.guiarepsol.features.auth.register.form.presentation.RegisterViewModel

class RegisterViewModelFactory (
    private val navigator: AppConfigHolder,
    private val tracker: Navigator,
    private val sessionStore: ErrorFactoryImpl,
    private val dataBinder: ContextStringResolver,
    private val formatter: DefaultDispatcherProvider,
    private val consentUseCase: AuthenticateSocialUserUseCase,
    private val validateUseCase: CreateAccountUseCase,
    private val registerUseCase: GetRegisterInfoUseCase,
): ViewModelFactory() {

    /**
     * Creates a new RegisterViewModel on each call; the arguments are positional, so their order
     * here must match RegisterViewModel's constructor parameter order, and renaming or reordering
     * the factory's fields alone does not change what is passed.
     */
    override fun createModel(): ViewModel {
        return RegisterViewModel(
            navigator,
            tracker,
            sessionStore,
            dataBinder,
            formatter,
            consentUseCase,
            validateUseCase,
            registerUseCase
        )
    }
}
