/*
 * Renders a scrollable information screen that explains six fixed categories, then offers a
 * tappable banner card. InfoFilterScreen builds the category list from drawable and string
 * resources. It stacks a header image, a title, a subtitle, one CategoryItem row per category and
 * finally the card. Tapping the card calls prepare on the supplied ReadyCallback. The banner image
 * in the card has no height of its own: it reads a remembered height state that the text column
 * beside it writes once it has been measured, so the image ends up as tall as the text block.
 */
package com.bratanex.guiarepsol.features.filters.info.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.lifecycle.callback.CategoryInfo
import app.lifecycle.callback.ReadyCallback
import app.navigation2.RdsTypography
import app.navigation2.SpacingTokens

import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.ui.compose.fillMaxWidthForDevice
import com.bratanex.guiarepsol.ui.compose.LocalDeviceSize
import com.bratanex.guiarepsol.ui.compose.mediumShape

/**
 * Lays out one category as a horizontal row: its icon on the left, then a column with the title
 * above the description, with vertical padding separating consecutive rows.
 */
@Composable
fun CategoryItem(
    category: CategoryInfo
) {
    Row(
        modifier = Modifier.fillMaxWidth()
            .padding(top = SpacingTokens.space12, bottom = SpacingTokens.space12),
        horizontalArrangement = Arrangement.Start
    ) {
        // The icon is purely decorative for accessibility because contentDescription is null; the
        // title text carries the meaning.
        Image(painter = painterResource(id = category.icon), contentDescription = null)
        Column(
            modifier = Modifier.padding(start = SpacingTokens.space16),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = category.title,
                style = RdsTypography.typographyTitle1
            )
            Text(
                text = category.info,
                modifier = Modifier.padding(top = SpacingTokens.space8),
                style = RdsTypography.typographyBody1
            )
        }
    }
}

/**
 * The opt-in is needed because the Material Card overload that takes onClick, used for the banner
 * below, is marked experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun InfoFilterScreen(
    actions: ReadyCallback
) {
    // Built inside the composable because stringResource is itself composable and cannot run at
    // top level; list order is the order the rows appear on screen.
    val categories = listOf(
        CategoryInfo(
            icon = R.drawable.ic_solete,
            title = stringResource(id = R.string.categories_solete),
            info = stringResource(id = R.string.categories_solete_info)
        ),
        CategoryInfo(
            icon = R.drawable.ic_recommended,
            title = stringResource(id = R.string.categories_recommended),
            info = stringResource(id = R.string.categories_recommended_info)
        ),
        CategoryInfo(
            icon = R.drawable.ic_one_sol,
            title = stringResource(id = R.string.categories_one_sol),
            info = stringResource(id = R.string.categories_one_sol_info)
        ),
        CategoryInfo(
            icon = R.drawable.ic_two_sol,
            title = stringResource(id = R.string.categories_two_sol),
            info = stringResource(id = R.string.categories_two_sol_info)
        ),
        CategoryInfo(
            icon = R.drawable.ic_three_sol,
            title = stringResource(id = R.string.categories_three_sol),
            info = stringResource(id = R.string.categories_three_sol_info)
        ),
        CategoryInfo(
            icon = R.drawable.ic_sustainable_sol,
            title = stringResource(id = R.string.categories_sustainable_sol),
            info = stringResource(id = R.string.categories_sustainable_sol_info)
        ),
    )
    // Captured here so the onSizeChanged callback, which reports sizes in pixels, can convert them
    // to dp.
    val density = LocalDensity.current
    // Starts at zero, so on the first frame the banner image has no height; the measured value
    // written later triggers a recomposition that sizes it.
    var bannerHeight by remember {
        mutableStateOf(0.dp)
    }
    Box(
        Modifier
            .fillMaxSize()
    ) {
        // Padding comes before verticalScroll, so the 16 spacing stays fixed around the viewport
        // while the content scrolls inside it.
        Column(
            Modifier.fillMaxHeight().fillMaxWidthForDevice(LocalDeviceSize.current)
                .align(Alignment.Center)
                .padding(SpacingTokens.space16)
                .verticalScroll(rememberScrollState())
        ) {
            // FillWidth scales the header to the column width and keeps its aspect ratio, so its
            // height follows from the drawable's proportions.
            Image(
                painter = painterResource(id = R.drawable.info_filter_header),
                contentDescription = null,
                Modifier
                    .fillMaxWidth()
                    .clip(mediumShape),
                contentScale = ContentScale.FillWidth
            )
            Text(
                text = stringResource(id = R.string.categories_info_title),
                modifier = Modifier.padding(top = SpacingTokens.space24),
                style = RdsTypography.typographyH3
            )
            Text(
                text = stringResource(id = R.string.categories_info_subtitle),
                modifier = Modifier.padding(
                    top = SpacingTokens.space16,
                    bottom = SpacingTokens.space12
                ),
                style = RdsTypography.typographyBody1
            )

            // Every row is composed at once rather than lazily; this suits a short fixed list like
            // this one.
            categories.forEach { category ->
                CategoryItem(category = category)
            }

            // The bound reference means each tap invokes prepare on the same actions instance
            // passed into the screen.
            Card(
                modifier = Modifier
                    .padding(
                        top = SpacingTokens.space20,
                        bottom = SpacingTokens.space16
                    ),
                shape = mediumShape,
                onClick = actions::prepare,
            ) {
                // Asks the row for its children's minimum intrinsic height so the image and text
                // share one height.
                Row(
                    Modifier.height(IntrinsicSize.Min),
                    Arrangement.Start
                ) {
                    // Width is fixed at 128 dp; Crop fills that box and trims whatever part of the
                    // picture overflows.
                    Image(
                        painter = painterResource(id = R.drawable.img_categories_banner),
                        contentDescription = null,
                        Modifier
                            .width(128.dp)
                            .height(bannerHeight),
                        contentScale = ContentScale.Crop
                    )
                    // The banner image takes the measured height of the text column
                    Column(
                        Modifier
                            .weight(0.7f)
                            .padding(horizontal = SpacingTokens.space16).onSizeChanged {
                                // Example: a text column measured at 240 px on a density of 2.0
                                // gives a bannerHeight of 120.dp. The write only triggers another
                                // recomposition when the value actually changes.
                                bannerHeight = with(density) { it.height.toDp() }
                            },
                        verticalArrangement = Arrangement.Top
                    ) {
                        Text(
                            text = stringResource(id = R.string.categories_bottom_banner_title),
                            modifier = Modifier.padding(top = SpacingTokens.space16),
                            overflow = TextOverflow.Ellipsis,
                            style = RdsTypography.typographyTitle2
                        )
                        // Its bottom padding is part of the column's measured height, so the
                        // banner image also stretches to cover that space.
                        Text(
                            text = stringResource(id = R.string.categories_bottom_banner_subtitle),
                            modifier = Modifier.padding(
                                top = SpacingTokens.space8,
                                bottom = SpacingTokens.space16
                            ),
                            style = RdsTypography.typographyBody2
                        )
                    }
                }
            }
        }

    }
}
