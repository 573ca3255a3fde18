/*
 * Defines a lazy-grid item lambda that draws a separator, then a row holding an info icon followed
 * by the products disclosure text. Because it is a top-level value rather than a function, each
 * grid can reuse the same item content instead of building a new lambda.
 */
package com.bratanex.guiarepsol.features.places.servicestation.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.ui.compose.RdsIcon
import com.bratanex.guiarepsol.ui.compose.Divider as Separator
import app.navigation2.RdsColors
import app.navigation2.SpacingTokens
import app.navigation2.secondary
import app.navigation2.typographyCaption2

/**
 * Grid item showing the products disclosure note.
 */
internal val productsDisclosureItem: @Composable LazyGridItemScope.() -> Unit = {
  val itemTextColor = RdsColors.iconTint

  Separator()

  Row(modifier = Modifier.padding(top = SpacingTokens.space16)) {
    // The icon has a null content description, so accessibility services skip it and only the text
    // is read. It is fixed at 16.dp and tinted with itemTextColor.
    RdsIcon(
      painter = painterResource(R.drawable.ic_info),
      contentDescription = null,
      modifier = Modifier.size(16.dp),
      tint = itemTextColor
    )
    // SpacingTokens.space4 is used as start padding to keep the text apart from the icon, and the
    // wording comes from string resources.
    Text(
      text = stringResource(R.string.gas_station_detail_products_disclosure),
      modifier = Modifier.padding(start = SpacingTokens.space4),
      style = typographyCaption2.secondary()
    )
  }
}
