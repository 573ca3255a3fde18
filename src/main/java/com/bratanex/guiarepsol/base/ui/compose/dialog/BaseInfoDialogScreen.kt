/*
 * Lays out an information dialog's body as a full-width column, centred horizontally. It shows an
 * optional image, the title, an optional description, a positive button and an optional negative
 * button. Each optional part is drawn only when its config field is non-null. The two click
 * callbacks go straight to the buttons, so this composable holds no state and decides nothing
 * about dismissal.
 */
package com.bratanex.guiarepsol.base.ui.compose.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import app.dialog.InfoDialogConfig
import app.navigation2.RdsTypography
import app.navigation2.SpacingTokens
import com.bratanex.guiarepsol.ui.compose.RdsButton

/**
 * Body of an information dialog: optional image, title, optional description, the positive
 * button and, when the config has its text, the negative button below it.
 */
@Composable
fun BaseInfoDialogScreen(
    config: InfoDialogConfig,
    positiveButtonOnClick: () -> Unit,
    negativeButtonOnClick: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(SpacingTokens.space24),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // image is a drawable resource id. The picture has no content description and sits space16
        // above the title.
        config.image?.let {
            Image(
                painter = painterResource(id = it),
                contentDescription = null,
                modifier = Modifier.padding(bottom = SpacingTokens.space16)
            )
        }
        // Always shown. TextAlign.Center centres each wrapped line, which the column's alignment
        // alone does not do.
        Text(
            text = config.title,
            style = RdsTypography.typographyTitle1,
            textAlign = TextAlign.Center
        )
        // When present, the description sits space8 under the title.
        config.description?.let {
            Text(
                text = it,
                modifier = Modifier.padding(top = SpacingTokens.space8),
                style = RdsTypography.typographyBody1,
                textAlign = TextAlign.Center
            )
        }
        // Always shown, full width, space24 below the text above it.
        RdsButton(
            config.positiveButtonText,
            positiveButtonOnClick,
            Modifier.fillMaxWidth().padding(top = SpacingTokens.space24)
        )
        // With no negative text, negativeButtonOnClick is never called. This button passes
        // optionButtonColors, which the positive button does not.
        config.negativeButtonText?.let {
            RdsButton(
                it,
                negativeButtonOnClick,
                Modifier.fillMaxWidth().padding(top = SpacingTokens.space8),
                optionButtonColors
            )
        }
    }
}
