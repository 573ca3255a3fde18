/*
 * The full section list comes from a DiscoverListBuilder, given this mapper and the content,
 * applied to an empty Collector whose items are then returned.
 */
package com.bratanex.guiarepsol.features.discover.main.presentation

import app.discover.DiscoverContent
import app.discover.DiscoverPostSection
import app.observe.Collector
import discover.DiscoverPostPresentation

/** Maps the discover content to the screen's sections. */
class DiscoverPresentationMapper {

    /**
     * Each post keeps its own id, title and image, and is also given its section's id.
     */
    fun mapPostSection(section: DiscoverPostSection): DiscoverSection.PostsSection =
        DiscoverSection.PostsSection(
            id = section.id,
            title = section.title,
            iconUrl = section.iconUrl,
            posts = section.posts.map { DiscoverPostPresentation(it.id, section.id, it.title, it.imageUrl) }
        )

    fun DiscoverContent.toPresentation(): List<DiscoverSection> =
        Collector<DiscoverSection>().also(DiscoverListBuilder(this@DiscoverPresentationMapper, this)).items
}
