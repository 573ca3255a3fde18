/*
 * Composable lambda that lays out one fixed-width row per service, each a 20 dp icon loaded by
 * Glide beside a one-line caption with the service name.
 */
package com.bratanex.guiarepsol.features.places.servicestation.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.navigation2.RdsTypography
import app.navigation2.SpacingTokens
import com.bratanex.guiarepsol.R
import com.skydoves.landscapist.glide.GlideImage
import app.map.model.ServiceStationService as ServiceItem

private class ServiceSectionRowContent(
  private val services: List<ServiceItem>,
  private val totalWidth: Float,
  private val count: Int,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    services.forEach {
      // Every row gets an equal share of totalWidth, so totalWidth 300 with count 3 gives 100 dp
      // rows; count must not be zero, and it is not tied to services.size.
      Row(
        modifier = Modifier.width((totalWidth / count).dp),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        // The placeholder drawable is only used for IDE previews; at runtime the icon comes from
        // iconUrl.
        GlideImage(
          imageModel = it.iconUrl,
          previewPlaceholder = R.drawable.img_placeholder,
          modifier = Modifier.size(20.dp),
        )
        // One line with an ellipsis keeps a long name inside the row's width.
        Text(
          modifier = Modifier.padding(start = SpacingTokens.space8),
          text = it.name,
          style = RdsTypography.secondary(RdsTypography.typographyCaption2()),
          maxLines = 1,
          overflow = TextOverflow.Ellipsis,
        )
      }
    }
  }
}
