package com.bratanex.guiarepsol.features.discover.main.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.palette.graphics.Palette
import colors.parseColor
import com.bratanex.guiarepsol.features.discover.main.presentation.DiscoverSectionUiState
import discover.DiscoverState
import viewmodel.DiscoverViewModel
import viewmodel.PostsHeaderUiState
import viewmodel.PostsSectionUiState

private class DiscoverListContent (
    private val uiState: DiscoverState,
    private val viewModel: DiscoverViewModel,
    private val swatchState: MutableState<Palette.Swatch?>,
    private val colorState: MutableState<Color>
) : (LazyListScope) -> Unit {

    override fun invoke(listScope: LazyListScope) {
        // Read once so count and key both see the same list.
        val sections = uiState.sectionsStateList
        // Lazy list keys must be unique, so section ids must not repeat within the list.
        listScope.items(
            count = sections.size,
            key = { index -> sections[index].id }
        ) { index ->
            val sectionState = sections[index]
            when (sectionState) {
                is DiscoverSectionUiState.HeaderSection -> {
                    // Font colour falls back from the given colour to the section's parsed
                    // background colour, then to Unspecified.
                    Header(
                        sectionState,
                        uiState.pendingNotifications,
                        viewModel,
                        onSwatchChanged = remember(swatchState) { { swatchState.value = it } },
                        onFontColorChanged = { color ->
                            colorState.value = color
                                ?: sectionState.backgroundColor?.let { colorString ->
                                    Color.parseColor(colorString)
                                } ?: Color.Unspecified
                        }
                    )
                }

                DiscoverSectionUiState.LoadingSection -> {
                    CategoriesBannerSection(viewModel::onClickCategoriesBanner)
                }

                is DiscoverSectionUiState.PromotionsSection -> {
                    Promotions(sectionState, viewModel)
                }

                is DiscoverSectionUiState.DividerSection -> {
                    PostsHeader()
                }

                is DiscoverSectionUiState.LocationPostSection -> {
                    LocationPostSection(
                        uiState.isLocationEnabled,
                        sectionState.postSectionUiState,
                        viewModel
                    )
                }
                is DiscoverSectionUiState.PostsSection -> {
                    val promotionHeight = PromotionHeight
                    // This header gets no extra values and a click action that does nothing.
                    val headerUiState = PostsHeaderUiState(sectionState.icon, sectionState.title, null, null) {}
                    PostsSection(PostsSectionUiState(headerUiState, sectionState.postsUiState), viewModel)
                }
            }
        }
    }
}
