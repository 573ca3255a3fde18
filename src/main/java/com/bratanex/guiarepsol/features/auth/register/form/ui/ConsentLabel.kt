package com.bratanex.guiarepsol.features.auth.register.form.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.navigation2.RdsTypography
import app.register.RegisterConsentPresentation
import com.bratanex.guiarepsol.ui.compose.annotatedString

/** The text of one consent, as the backend sends it (simple HTML). */
@Composable
fun ConsentLabel(consent: RegisterConsentPresentation) {
    Text(text = consent.description.annotatedString(), style = RdsTypography.typographyBody2())
}
