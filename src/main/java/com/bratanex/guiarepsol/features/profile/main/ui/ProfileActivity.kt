package com.bratanex.guiarepsol.features.profile.main.ui

import app.profile.injection.HiltProfileActivity
import com.bratanex.guiarepsol.R

/** Hosts the profile, personal data and preferences screens. */
class ProfileActivity : HiltProfileActivity() {
    override val navGraphId = R.navigation.graph_profile
}
