/*
 * Builds the discover list from one DiscoverContent page by handing sections to a Collector in a
 * fixed order: header, an optional loading section, the promotions slot, then one block of post
 * sections. The builder is itself a function of the collector, so the caller invokes it with one.
 * The first three steps go through add, while the post block goes through a single set call.
 */
package com.bratanex.guiarepsol.features.discover.main.presentation

import discover.DiscoverFilterPresentation
import discover.DiscoverPromoPresentation
import app.discover.DiscoverContent
import app.observe.Collector

class DiscoverListBuilder(
    private val mapper: DiscoverPresentationMapper,
    private val page: DiscoverContent,
) : (Collector<DiscoverSection>) -> Unit {

    /**
     * Header filters are copied field by field into presentation models, and nullable image and
     * color values pass through unchanged.
     */
    override fun invoke(list: Collector<DiscoverSection>) {
        with(page) {
            list.add(
                DiscoverSection.Header(
                    hourIntervalDescription = header.hourIntervalDescription,
                    title = header.title,
                    imageUrl = header.imageUrl,
                    tintColor = header.tintColor,
                    filters = header.filters.map { filter ->
                        DiscoverFilterPresentation(filter.id, filter.title, filter.iconUrl)
                    },
                    backgroundColor = header.backgroundColor
                )
            )

            // Only a true showCategoriesBanner adds the loading section; false adds nothing at
            // this step.
            if (showCategoriesBanner) {
                list.add(DiscoverSection.LoadingSection)
            }

            // Without promotions a null section is still handed to the collector
            promotions.takeIf { it.isNotEmpty() }
                ?.let { promos ->
                    DiscoverSection.Promotions(
                        promos.map { promo ->
                            DiscoverPromoPresentation(promo.id, promo.title, promo.subtitle, promo.imageUrl)
                        }
                    )
                }
                .let(list::add)

            // For example, two post sections and null locationReports give four items: two mapped
            // PostsSection entries, a DividerSection, and a LocationPostSection whose postSection
            // is null. With no post sections, an empty list goes to set and locationReports is
            // never mapped.
            postSections.takeIf { it.isNotEmpty() }
                ?.let { sections ->
                    sections.map(mapper::mapPostSection) + (
                        listOf<DiscoverSection>(DiscoverSection.DividerSection) +
                            DiscoverSection.LocationPostSection(
                                postSection = locationReports?.let { mapper.mapPostSection(it) }
                            )
                        )
                }
                .orEmpty()
                .let(list::set)
        }
    }
}
