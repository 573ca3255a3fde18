/*
 * Renders the list row at a given index as a Post, sending clicks to the ScreenComponent through
 * PostsSectionClickRef.
 */
package com.bratanex.guiarepsol.features.discover.main.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.injector.ScreenComponent
import discover.DiscoverPostPresentation

class PostsSectionItemContent(private val items: List<DiscoverPostPresentation>, private val viewModel: ScreenComponent) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // items[index] throws for an index outside the list, so indexes must come from this same
        // list's range.
        Post(
            post = items[index],
            onClick = PostsSectionClickRef(viewModel)
        )
    }
}
