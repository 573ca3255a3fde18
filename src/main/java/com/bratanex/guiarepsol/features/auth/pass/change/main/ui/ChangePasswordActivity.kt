package com.bratanex.guiarepsol.features.auth.pass.change.main.ui

import app.navigation.NavHostActivity
import com.bratanex.guiarepsol.R

/** Opens from a password reset link, with the ChangePasswordArguments under "extra:arguments". */
class ChangePasswordActivity : NavHostActivity() {
    override val navGraphId: Int = R.navigation.graph_change_password
}
