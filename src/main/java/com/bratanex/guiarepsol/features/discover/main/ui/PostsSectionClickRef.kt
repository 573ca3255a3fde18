/*
 * Forwards a clicked post to the ScreenComponent's onPostSelected, giving a reusable post-click
 * handler bound to that component.
 */
package com.bratanex.guiarepsol.features.discover.main.ui

import app.injector.ScreenComponent
import discover.DiscoverPostPresentation

class PostsSectionClickRef(private val viewModel: ScreenComponent) : (DiscoverPostPresentation) -> Unit {
    override fun invoke(post: DiscoverPostPresentation) = viewModel.onPostSelected(post)
}
