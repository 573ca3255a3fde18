/*
 * Captures a post and its click handler and renders the Post composable with them when invoked, so
 * the call can be stored as a value.
 */
package com.bratanex.guiarepsol.features.discover.main.ui

import androidx.compose.runtime.Composable
import discover.DiscoverPostPresentation

class PostLambda(private val post: DiscoverPostPresentation, private val onClick: (DiscoverPostPresentation) -> Unit) {
    @Composable
    operator fun invoke() {
        Post(
            post = post,
            onClick = onClick
        )
    }
}
