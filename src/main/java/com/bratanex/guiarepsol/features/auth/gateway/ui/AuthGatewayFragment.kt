/*
 * Shows the gateway screen and passes the fragment itself to it as the action handler. Each
 * callback finishes the hosting activity, and the create-account and login callbacks then start
 * the matching activity.
 */
package com.bratanex.guiarepsol.features.auth.gateway.ui

import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.Composable
import app.navigation2.RdsColors
import com.bratanex.guiarepsol.base.ui.systemBarsConfig
import com.bratanex.guiarepsol.features.auth.login.ui.LoginActivity
import com.bratanex.guiarepsol.features.auth.register.form.ui.RegisterActivity
import actions.AuthGatewayActions
import com.bratanex.guiarepsol.base.ui.BaseFragment
import com.bratanex.guiarepsol.base.ui.SystemBarsConfig

class AuthGatewayFragment : BaseFragment(), AuthGatewayActions {
    private val barsConfig by systemBarsConfig(RdsColors.systemBarsColor)

    /**
     * Nothing is observed or loaded here, because all behaviour comes from the screen callbacks.
     */
    override fun onViewReady(savedInstanceState: Bundle?, hasBeenCreatedBefore: Boolean) = Unit

    @Composable
    override fun ScreenContent() {
        AuthGatewayScreen(this)
    }

    override fun onCreateAccount() {
        // The gateway activity is finished before the next one starts, so it leaves the back stack
        // and back from the register screen does not return here.
        requireActivity().finish()
        val intent = Intent(requireContext(), RegisterActivity::class.java)
        startActivity(intent)
    }

    override fun onClose() {
        requireActivity().finish()
    }

    override fun onLogin() {
        requireActivity().finish()
        val intent = Intent(requireContext(), LoginActivity::class.java)
        startActivity(intent)
    }

    override val systemBarsConfig: SystemBarsConfig get() = barsConfig
}
