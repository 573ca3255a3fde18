/*
 * Shows a full-screen photo gallery that the user swipes through. A horizontal pager draws one
 * image per photo, and each page can be pinch-zoomed. A toolbar sits over the top of the pager
 * with the page position and a close action. A panel at the bottom shows the current photo's
 * description and previous/next arrows. Every overlay reads the same pager state, so the title,
 * description and arrows follow the current page. The gallery opens at the state's start index and
 * is left only through the listener's onClose callback.
 */
package com.bratanex.guiarepsol.features.gallery.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.bratanex.guiarepsol.base.ui.modalCloseAction
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.ui.compose.LocalRdsContentColor as LocalContentColor
import com.bratanex.guiarepsol.ui.compose.LocalTextColor
import com.bratanex.guiarepsol.ui.compose.RdsIconButton
import com.bratanex.guiarepsol.ui.compose.RdsToolbar
import com.bratanex.guiarepsol.ui.compose.detectZoom
import com.skydoves.landscapist.glide.GlideImage
import app.gallery.GalleryCloseListener
import kotlinx.coroutines.launch
import app.compose.stability2.PhotoGalleryState
import app.navigation2.RdsColors
import app.navigation2.RdsToolbarColors
import app.navigation2.RdsTypography
import app.navigation2.SpacingTokens
import kotlin.math.max
import kotlin.math.min

/**
 * Draws the pager first and the two overlays after it inside one Box, so the toolbar and the
 * bottom panel are drawn above the images.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun PhotoGalleryScreen(
    state: PhotoGalleryState,
    actions: GalleryCloseListener
) {
    val lightsTheme = rememberSystemUiController()
    val coroutineScope = rememberCoroutineScope()

    // The bar colours are set again only when the controller instance changes. onDispose is empty,
    // so the colours set here stay in place after this screen leaves composition.
    DisposableEffect(lightsTheme) {
        lightsTheme.setStatusBarColor(RdsColors.background)
        lightsTheme.setNavigationBarColor(RdsColors.background)
        onDispose {}
    }

    // Gives the icon buttons and text below the same content colour by default.
    CompositionLocalProvider(
        LocalContentColor provides RdsColors.content,
        LocalTextColor provides RdsColors.content
    ) {
        Box(
            modifier = Modifier
                .background(RdsColors.background)
        ) {
            val pagerState = rememberPagerState()
            // The pager state starts at page 0, and this effect then jumps to the start index
            // without animation. Because it is keyed on startIndex, a new start index scrolls
            // again.
            LaunchedEffect(state.startIndex) {
                pagerState.scrollToPage(state.startIndex)
            }
            // The page count equals the number of photos, so every page index passed to the
            // content lambda is a valid index into photos.
            HorizontalPager(
                count = state.photos.size,
                modifier = Modifier.fillMaxSize(),
                state = pagerState,
                userScrollEnabled = true
            ) { page ->
                val item = state.photos[page]

                // This is remembered inside the page content, so each page keeps its own zoom
                // while it stays composed. detectZoom multiplies the raw value by each pinch
                // factor, and the value is never bounded.
                val scale = remember { mutableStateOf(1f) }

                Box(
                    modifier = Modifier
                        .clip(RectangleShape)
                        .fillMaxSize()
                        .detectZoom { zoomChange ->
                            scale.value *= zoomChange
                        }
                ) {
                    // Only the drawn scale is clamped to 1..3, and the raw value keeps drifting.
                    // For example, a raw 5 pinched by 0.5 gives 2.5, drawn at 2.5x. The image
                    // stays at 3x until the raw value drops below 3.
                    GlideImage(
                        imageModel = item.url,
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.Center)
                            // Pinch zoom is limited to 1x..3x
                            .graphicsLayer(
                                scaleX = max(1f, min(3f, scale.value)),
                                scaleY = max(1f, min(3f, scale.value))
                            ),
                        contentScale = ContentScale.FillWidth,
                        placeholder = R.drawable.img_placeholder
                    )
                }
            }

            // currentPage counts from zero, so 1 is added. With five photos, the first page shows
            // "1/5".
            val title = "${pagerState.currentPage + 1}/${pagerState.pageCount}"

            // Fades from solid background at the top to 40% alpha below, so the image shows
            // faintly behind the toolbar.
            val backgroundGradient1 =
                Brush.verticalGradient(
                    listOf(RdsColors.background, RdsColors.background.copy(alpha = 0.40f))
                )

            RdsToolbar(
                title = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(backgroundGradient1),
                actions = listOf(modalCloseAction {
                    // The close action only forwards to the listener, which is this screen's one
                    // exit.
                    actions.onClose()
                }),
                colors = RdsToolbarColors(
                    Color.Unspecified,
                    RdsColors.content,
                    RdsColors.content
                )
            )
            // The reverse of the top gradient: it goes from 40% alpha at the top of the panel to
            // solid at its bottom edge.
            val backgroundGradient2 = Brush.verticalGradient(
                listOf(RdsColors.background.copy(alpha = 0.40f), RdsColors.background)
            )
            Column(
                Modifier
                    .align(Alignment.BottomCenter)
                    .background(backgroundGradient2)
                    .padding(SpacingTokens.space16),
                verticalArrangement = Arrangement.Top
            ) {
                // getOrNull returns null rather than throwing when currentPage has no matching
                // photo, for example when the list is empty. A null or empty description renders
                // nothing, so the panel then holds only the arrows.
                state.photos.getOrNull(pagerState.currentPage)?.description?.takeIf { it.isNotEmpty() }?.let { text ->
                    ExpandableText(text)
                }

                Row(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally),
                    horizontalArrangement = Arrangement.Start
                ) {
                    val atFirstPage = pagerState.currentPage == 0
                    // Because the check uses >=, a single photo makes both flags true and hides
                    // both arrows.
                    val atLastPage = pagerState.currentPage >= pagerState.pageCount - 1
                    // A hidden arrow gets alpha 0 but keeps its place in the layout, so the other
                    // arrow does not shift. It is also disabled, so the invisible button cannot be
                    // tapped.
                    RdsIconButton(
                        onClick = {
                            coroutineScope.launch {
                                // The scroll suspends, so it runs in the composition's coroutine
                                // scope. The button is disabled on page 0, so the target page is
                                // never negative.
                                pagerState.animateScrollToPage(pagerState.currentPage - 1)
                            }
                        },
                        painter = painterResource(R.drawable.ic_arrow_left),
                        modifier = Modifier.alpha(if (atFirstPage) 0f else 1f),
                        enabled = !atFirstPage
                    )

                    RdsIconButton(
                        onClick = {
                            coroutineScope.launch {
                                // The button is disabled on the last page, so the target page
                                // never goes past pageCount - 1.
                                pagerState.animateScrollToPage(pagerState.currentPage + 1)
                            }
                        },
                        painter = painterResource(R.drawable.ic_arrow_right),
                        modifier = Modifier.alpha(if (atLastPage) 0f else 1f),
                        enabled = !atLastPage
                    )
                }
            }
        }
    }
}

/**
 * Shows the text capped at three lines with an ellipsis. Each tap flips isExpanded, which lifts
 * the cap to Int.MAX_VALUE or restores it. animateContentSize then springs the height change.
 */
@Composable
fun ExpandableText(text: String) {
    var isExpanded by remember { mutableStateOf(false) }

    val maxLines = if (isExpanded) Int.MAX_VALUE else 3

    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                bottom = SpacingTokens.space16
            )
            .animateContentSize(
                animationSpec = spring()
            )
            .clickable { isExpanded = !isExpanded },
        style = RdsTypography.typographyBody1(),
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines
    )
}
