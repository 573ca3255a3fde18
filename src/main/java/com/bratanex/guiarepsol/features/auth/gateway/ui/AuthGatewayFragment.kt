package com.bratanex.guiarepsol.features.auth.gateway.ui

import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.Composable
import app.navigation2.RdsColors
import com.bratanex.guiarepsol.base.ui.systemBarsConfig
import com.bratanex.guiarepsol.features.auth.login.ui.LoginActivity
import com.bratanex.guiarepsol.features.auth.register.form.ui.RegisterActivity
import screens.BaseFragment
import screens.NavigationCallbacks
import systembars.NavigationConfig

class AuthGatewayFragment : BaseFragment(), NavigationCallbacks {
    private val barsConfig by systemBarsConfig(RdsColors.systemBarsColor)

    /**
     * Nothing to set up here because ScreenContent draws the whole screen.
     */
    override fun onViewReady(savedInstanceState: Bundle?, setupNavigation: Boolean) = Unit

    @Composable
    override fun ScreenContent() {
        AuthGatewayScreen(this)
    }

    override fun navigateToRegister() {
        // The gateway finishes before registration starts, so going back from registration does
        // not return to it.
        requireActivity().finish()
        val intent = Intent(requireContext(), RegisterActivity::class.java)
        startActivity(intent)
    }

    override fun onClose() {
        requireActivity().finish()
    }

    override fun navigateToLogin() {
        // The gateway finishes here too, so going back from login skips it.
        requireActivity().finish()
        val intent = Intent(requireContext(), LoginActivity::class.java)
        startActivity(intent)
    }

    override fun getSystemBarsConfig(): NavigationConfig = barsConfig
}
