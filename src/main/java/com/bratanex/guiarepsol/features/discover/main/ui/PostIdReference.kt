/*
 * Extracts a post's id as an untyped value, for places that expect an item key function.
 */
package com.bratanex.guiarepsol.features.discover.main.ui

import discover.DiscoverPostPresentation

object PostIdReference : (DiscoverPostPresentation) -> Any {
    override fun invoke(post: DiscoverPostPresentation): Any = post.id
}
