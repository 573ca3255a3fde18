/*
 * Fills a lazy list with one item per discover section and picks the composable for each section
 * by its type. Most section composables get the screen component. The header's callbacks write the
 * two mutable states, so a swatch or background color picked there reaches everything that reads
 * those states.
 */
package com.bratanex.guiarepsol.features.discover.main.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.palette.graphics.Palette
import app.injector.ScreenComponent
import app.navigation2.RdsColors.parseColor
import com.bratanex.guiarepsol.features.discover.main.presentation.DiscoverSection
import discover.DiscoverState
import screen.PostsSectionData
import screen.PostsSectionHeaderData

internal class DiscoverListContent (
    private val uiState: DiscoverState,
    private val viewModel: ScreenComponent,
    private val swatchState: MutableState<Palette.Swatch?>,
    private val colorState: MutableState<Color>
) : (LazyListScope) -> Unit {

    override fun invoke(listScope: LazyListScope) {
        val sections = uiState.items
        // Item keys come from section ids, so ids must be unique within the list, because Compose
        // rejects duplicate keys in a lazy list. Stable keys also keep each item's state with its
        // section when sections move.
        listScope.items(
            count = sections.size,
            key = { index -> sections[index].id }
        ) { index ->
            val sectionState = sections[index]
            when (sectionState) {
                is DiscoverSection.Header -> {
                    // A picked color is stored as it is. A null pick falls back to the section's
                    // backgroundColor string parsed to a Color, and to Color.Unspecified when that
                    // string is null too. remember keeps one swatch callback per swatchState
                    // across recompositions.
                    Header(
                        sectionState,
                        uiState.pendingNotifications,
                        viewModel,
                        onSwatchSelected = remember(swatchState) { { swatchState.value = it } },
                        onColorSelected = { color ->
                            colorState.value = color
                                ?: sectionState.backgroundColor?.let { colorString ->
                                    Color.parseColor(colorString)
                                } ?: Color.Unspecified
                        }
                    )
                }

                DiscoverSection.LoadingSection -> {
                    CategoriesBannerSection(viewModel::onCategoriesSelected)
                }

                is DiscoverSection.Promotions -> {
                    Promotions(sectionState, viewModel)
                }

                is DiscoverSection.DividerSection -> {
                    PostsHeader()
                }

                is DiscoverSection.LocationPostSection -> {
                    LocationPostSection(
                        uiState.isLocationEnabled,
                        sectionState.postSection,
                        viewModel
                    )
                }
                is DiscoverSection.PostsSection -> {
                    val promotionHeight = PromotionHeight
                    // The header gets only the icon and title, its other two fields are null and
                    // its action does nothing.
                    val headerUiState = PostsSectionHeaderData(sectionState.iconUrl, sectionState.title, null, null) {}
                    PostsSection(PostsSectionData(headerUiState, sectionState.posts), viewModel)
                }
            }
        }
    }
}
