/*
 * Shows the confirmation-mail screen from the view model's state and sends the user to the welcome
 * flow when they leave. The Compose screen reads viewStateLiveData and passes resend taps to the
 * view model. onViewReady starts alert observation, and it calls load only when the state is not
 * restored. The toolbar close action and the system back both call onClose, which starts the
 * welcome activity with cleared task flags.
 */
package com.bratanex.guiarepsol.features.auth.register.confirmation.ui

import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.viewModels
import com.bratanex.guiarepsol.base.ui.modalCloseAction
import com.bratanex.guiarepsol.features.auth.register.confirmation.presentation.ConfirmationMailViewModel
import com.bratanex.guiarepsol.features.auth.welcome.presentation.ExitWelcomeAction
import com.bratanex.guiarepsol.features.auth.welcome.presentation.WelcomeArgs
import com.bratanex.guiarepsol.features.auth.welcome.ui.WelcomeActivity
import com.bratanex.guiarepsol.ui.compose.RdsToolbar
import com.bratanex.guiarepsol.ui.compose.observeAsState
import confirmation.ConfirmationMailState
import confirmationmail.ConfirmationMailViewModelFactory
import app.interop.withClearTaskFlags
import app.presentation.InjectableFragment as BaseFragment
import welcome.WelcomeDefaults

class ConfirmationMailFragment : BaseFragment() {

    /**
     * Must be assigned before viewModel is first read, because the viewModels delegate reads the
     * factory lazily; otherwise the access throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ConfirmationMailViewModelFactory

    private val viewModel by viewModels<ConfirmationMailViewModel> { viewModelFactory }

    @Composable
    override fun ScreenContent() {
        val state = viewModel.viewStateLiveData.observeAsState().value
        ConfirmationMailScreen(
            state = state as ConfirmationMailState,
            onResendEmail = ::onResendMail
        )
    }

    override fun onViewReady(savedInstanceState: Bundle?, isRestoredState: Boolean) {
        viewModel.observeAlerts()
        // On a restored state, load is not called a second time.
        if (!isRestoredState) viewModel.load()
    }

    private fun onResendMail() {
        viewModel.resendEmail()
    }

    fun onClose() {
        startActivity(
            WelcomeActivity.IntentFactory.createIntent(
                requireContext(),
                WelcomeArgs(
                    exitWelcomeAction = ExitWelcomeAction.GoBack,
                    pages = WelcomeDefaults.pages
                )
            ).withClearTaskFlags()
        )
    }

    @Composable
    override fun Toolbar() {
        RdsToolbar(
            title = null,
            modifier = Modifier.fillMaxWidth(),
            actions = listOf(
                modalCloseAction {
                    onClose()
                }
            )
        )
    }

    /**
     * goBack is ignored, so system back never pops to a previous screen and always opens the
     * welcome flow.
     */
    override fun onSystemBackHandlerTap(goBack: () -> Unit) {
        onClose()
    }
}
