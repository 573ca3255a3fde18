/*
 * Keeps the login screen's use cases and shared services, and builds LoginViewModel from them on
 * each createModel call, so every model built shares the same objects.
 */
package login

import androidx.lifecycle.ViewModel
import app.dispatch.DispatcherProvider
import app.presentation.ErrorFactory
import app.presentation.Navigator
import app.presentation.StringResolver
import app.presentation.ViewModelFactory
import com.bratanex.guiarepsol.features.auth.login.presentation.LoginViewModel
import config.AppConfigHolder
import usecases.AuthenticateSocialUserUseCase
import usecases.GetRegisterInfoUseCase

/** Builds the login view model, arguments in its constructor's order. */
class LoginViewModelFactory(
    private val login: AuthenticateSocialUserUseCase,
    private val authenticateSocialUser: AuthenticateSocialUserUseCase,
    private val getAppConfig: AppConfigHolder,
    private val getRegisterInfo: GetRegisterInfoUseCase,
    private val stringsProvider: StringResolver,
    private val dispatchers: DispatcherProvider,
    private val errorBuilder: ErrorFactory,
    private val tracker: Navigator,
) : ViewModelFactory() {
    /**
     * Arguments go by position and must follow the view model's constructor order. login and
     * authenticateSocialUser share the type AuthenticateSocialUserUseCase, so swapping them here
     * would still compile.
     */
    override fun createModel(): ViewModel = LoginViewModel(
        login, authenticateSocialUser, getAppConfig, getRegisterInfo, stringsProvider, dispatchers, errorBuilder, tracker
    )
}
