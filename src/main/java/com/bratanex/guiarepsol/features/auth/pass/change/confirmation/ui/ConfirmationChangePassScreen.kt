/*
 * Draws a full-screen, horizontally centred confirmation layout: an image, a centred title, and a
 * full-width button. A weighted spacer pushes the button to the bottom. The onLogin callback is
 * passed straight to the button and triggers nothing else.
 */
package com.bratanex.guiarepsol.features.auth.pass.change.confirmation.ui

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
import app.navigation2.RdsTypography
import app.navigation2.SpacingTokens

@Composable
fun ConfirmationChangePassScreen(onLogin: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The fixed 32 spacing is applied first and the safe-drawing insets inside it, so the
        // content avoids system bars and cutouts while keeping the outer margin.
        Column(
            modifier = Modifier.padding(SpacingTokens.space32).safeDrawingPadding(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null contentDescription marks the image as decorative, so accessibility services
            // skip it.
            Image(
                painter = painterResource(R.drawable.img_confirmation_mail),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = SpacingTokens.space24)
                    .size(200.dp)
            )
            Text(
                text = stringResource(R.string.confirmation_mail_title),
                modifier = Modifier.padding(top = SpacingTokens.space16),
                textAlign = TextAlign.Center,
                style = RdsTypography.typographySubHeadline()
            )
            // When the parent's height is bounded, the weight makes this spacer take whatever
            // height the image and title leave over, which keeps the button at the bottom edge.
            Spacer(modifier = Modifier.weight(1f))
            // The button fills the inner column's width and calls onLogin with no wrapper.
            RdsButton(
                text = stringResource(R.string.login_next_button),
                onClick = onLogin,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
