/*
 * Draws the fill_savedpois_24px drawable tinted with textPrimary; the caller's modifier sets size
 * and placement, and the null contentDescription keeps accessibility services from announcing it.
 */
package com.bratanex.guiarepsol.base.ui.compose.places

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.bratanex.guiarepsol.R
import app.navigation2.RdsColors

@Composable
internal fun SavedIcon(
    modifier: Modifier = Modifier
) {
    Icon(
        modifier = modifier,
        painter = painterResource(id = R.drawable.fill_savedpois_24px),
        tint = RdsColors.textPrimary,
        contentDescription = null
    )
}
