/*
 * Wraps a click callback so that invoking an instance shows the categories banner.
 */
package com.bratanex.guiarepsol.features.discover.main.ui

import androidx.compose.runtime.Composable

private class CategoriesBannerSectionContent(
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        CategoriesBannerSection(onClick)
    }

}
