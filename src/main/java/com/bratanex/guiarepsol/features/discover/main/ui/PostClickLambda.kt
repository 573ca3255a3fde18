/*
 * Binds one post to a click handler, giving a no-argument callback that passes that post to it.
 */
package com.bratanex.guiarepsol.features.discover.main.ui

import discover.DiscoverPostPresentation

class PostClickLambda(private val onClick: (DiscoverPostPresentation) -> Unit, private val post: DiscoverPostPresentation) : () -> Unit {
    override fun invoke() = onClick(post)
}
