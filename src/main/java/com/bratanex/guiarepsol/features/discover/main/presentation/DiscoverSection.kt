/*
 * Models each kind of discover list row as an Identifiable sealed type. Every kind except
 * PostsSection builds its id from its own class simple name, so two instances of one such kind
 * share an id. PostsSection takes its id from the constructor, so several post sections can be
 * told apart.
 */
package com.bratanex.guiarepsol.features.discover.main.presentation

import discover.DiscoverFilterPresentation
import discover.DiscoverPostPresentation
import discover.DiscoverPromoPresentation
import app.analytics.events.Identifiable

sealed interface DiscoverSection : Identifiable {

    data class Header(
        val hourIntervalDescription: String?,
        val title: String,
        val imageUrl: String?,
        val tintColor: String?,
        val filters: List<DiscoverFilterPresentation>,
        val backgroundColor: String?
    ) : DiscoverSection {
        /**
         * Because sectionId is declared in the class body, the data class equals and hashCode
         * ignore it; here it resolves to "Header".
         */
        private val sectionId = Header::class.java.simpleName
        override val id: String get() = sectionId
    }

    data class Promotions(
        val promotions: List<DiscoverPromoPresentation>
    ) : DiscoverSection {
        private val sectionId = Promotions::class.java.simpleName
        override val id: String get() = sectionId
    }

    object LoadingSection : DiscoverSection {
        private val sectionId = LoadingSection::class.java.simpleName
        override val id: String get() = sectionId
    }

    data class PostsSection(
        override val id: String,
        val title: String,
        val iconUrl: String?,
        val posts: List<DiscoverPostPresentation>
    ) : DiscoverSection

    object DividerSection : DiscoverSection {
        private val sectionId = DividerSection::class.java.simpleName
        override val id: String get() = sectionId
    }

    /**
     * postSection is null when the builder has no location reports, but the id stays the same in
     * both cases.
     */
    data class LocationPostSection(
        val postSection: PostsSection?,
    ) : DiscoverSection {
        private val sectionId = LocationPostSection::class.java.simpleName
        override val id: String get() = sectionId
    }
}
