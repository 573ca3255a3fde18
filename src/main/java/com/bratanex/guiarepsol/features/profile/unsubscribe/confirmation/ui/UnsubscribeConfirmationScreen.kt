/*
 * Draws the static body of the unsubscribe confirmation screen: an image above a title and a
 * description, all taken from resources, with no state or callbacks.
 */
package com.bratanex.guiarepsol.features.profile.unsubscribe.confirmation.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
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
import app.navigation2.RdsTypography
import app.navigation2.SpacingTokens

@Composable
fun UnsubscribeConfirmationScreen() {
    Column(modifier = Modifier.fillMaxSize()) {
        // Padding of space16 surrounds all three children, and each child is centred horizontally
        // within this inner column.
        Column(modifier = Modifier.padding(SpacingTokens.space16), horizontalAlignment = Alignment.CenterHorizontally) {
            // A null contentDescription marks the image as decorative for accessibility services;
            // padding comes before size, so the 200 dp square sits below the top spacing.
            Image(
                painter = painterResource(id = R.drawable.img_confirmation_mail),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = SpacingTokens.space24)
                    .size(200.dp)
            )
            // TextAlign.Center also centres lines when a long translated title wraps.
            Text(
                text = stringResource(id = R.string.unsubscribe_confirmation_title_text),
                style = RdsTypography.typographySubHeadline,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(top = SpacingTokens.space16)
            )
            // Uses the same top spacing as the title, so the three elements are evenly separated.
            Text(
                text = stringResource(id = R.string.unsubscribe_confirmation_desc_text),
                style = RdsTypography.typographyBody1,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(top = SpacingTokens.space16)
            )
        }
    }
}
