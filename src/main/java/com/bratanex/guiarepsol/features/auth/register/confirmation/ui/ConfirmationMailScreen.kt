/*
 * Lays out the confirmation-mail screen as a centered column: an illustration, a title, a subtitle
 * that includes the mail address from state, and a resend button pushed to the bottom. The only
 * value read from state is mail. The only interactive element is the button, which calls
 * onResendEmail. Both columns centre their children horizontally, and the texts also centre their
 * own lines.
 */
package com.bratanex.guiarepsol.features.auth.register.confirmation.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.bratanex.guiarepsol.R
import androidx.compose.foundation.layout.safeDrawingPadding
import com.bratanex.guiarepsol.ui.compose.RdsButton
import com.bratanex.guiarepsol.ui.compose.annotatedString
import confirmation.ConfirmationMailState
import app.navigation2.RdsTypography
import app.navigation2.SpacingTokens

@Composable
fun ConfirmationMailScreen(
    state: ConfirmationMailState,
    onResendEmail: () -> Unit,
) {

    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // The space16 padding comes before safeDrawingPadding in the chain, so it sits outside the
        // system-bar and cutout insets and the content starts inside both.
        Column(
            modifier = Modifier
                .padding(SpacingTokens.space16)
                .safeDrawingPadding(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // The null contentDescription marks the image as decorative, so accessibility services
            // do not announce it.
            Image(
                painter = painterResource(id = R.drawable.img_confirmation_mail),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = SpacingTokens.space24)
                    .size(200.dp),
            )

            Text(
                modifier = Modifier
                    .padding(top = SpacingTokens.space16),
                text = stringResource(id = R.string.confirmation_mail_title),
                style = RdsTypography.typographySubHeadline(),
                textAlign = TextAlign.Center,
            )

            Text(
                modifier = Modifier
                    .padding(top = SpacingTokens.space16),
                text = stringResource(
                    id = R.string.confirmation_mail_subtitle,
                    state.mail ?: ""
                ).annotatedString(),
                style = RdsTypography.typographyBody1(),
                textAlign = TextAlign.Center,
            )

            // The weight takes the height left after the other children, which pushes the button
            // toward the bottom of the inner column.
            Spacer(modifier = Modifier.weight(1f))

            // fillMaxWidth here spans only the width left inside the inner column's padding and
            // insets.
            RdsButton(
                modifier = Modifier
                    .fillMaxWidth(),
                text = stringResource(id = R.string.resend_confirmation_mail_button),
                onClick = onResendEmail,
            )
        }
    }
}
