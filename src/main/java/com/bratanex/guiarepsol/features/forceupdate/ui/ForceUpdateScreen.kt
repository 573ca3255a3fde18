/*
 * Lays out a full-screen force-update message: a centered image, title and description above a
 * full-width button whose click goes to the given UpdateActions. The outer column pads the content
 * and centers it horizontally, and the middle column applies the screen configuration from
 * LocalScreenConfig.
 */
package com.bratanex.guiarepsol.features.forceupdate.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import basescreens.UpdateActions
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.ui.compose.LocalScreenConfig
import com.bratanex.guiarepsol.ui.compose.RdsButton
import com.bratanex.guiarepsol.ui.compose.screenConfig
import app.navigation2.RdsTypography
import app.navigation2.SpacingTokens

@Composable
fun ForceUpdateScreen(actions: UpdateActions) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(SpacingTokens.space24),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(modifier = Modifier.screenConfig(LocalScreenConfig.current)) {
            // weight(1f) gives this column the height its parent leaves after the button, so
            // Arrangement.Center centers the message in that space and the button stays below it.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A null content description marks the image as decorative, so accessibility
                // services skip it.
                Image(
                    painter = painterResource(R.drawable.img_empty_results),
                    contentDescription = null
                )
                Text(
                    modifier = Modifier.padding(top = SpacingTokens.space16),
                    text = stringResource(R.string.force_update_title),
                    textAlign = TextAlign.Center,
                    style = RdsTypography.typographySubHeadline()
                )
                Text(
                    modifier = Modifier.padding(top = SpacingTokens.space16),
                    text = stringResource(R.string.force_update_desc),
                    textAlign = TextAlign.Center,
                    style = RdsTypography.typographyBody1()
                )
            }
            // The bound reference actions::onUpdate is passed as onClick, so each tap calls
            // onUpdate on the actions object passed in.
            RdsButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.force_update_cta),
                onClick = actions::onUpdate
            )
        }
    }
}
