/*
 * Adds one lazy-list item for each restaurant detail section, and picks both the item's key and
 * its composable from the section's type. The key lambda and the content lambda each switch over
 * the same set of section types, so a new section type has to be matched in both. Header, actions,
 * address and related news receive the shared listener, and the placeholder banner reports its
 * clicks to it. The other sections only display their data.
 */
package com.bratanex.guiarepsol.features.places.restaurant.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import restaurant.detail.RestaurantDetailSection
import restaurant.detail.RestaurantDetailState
import restaurant.detail.RestaurantDetailTagPresentation
import com.bratanex.guiarepsol.features.discover.main.ui.CategoriesBannerSection
import app.hilt.ActivityComponent as RestaurantDetailScreenListener

internal fun LazyListScope.restaurantDetailItems(
    detail: RestaurantDetailState,
    listener: RestaurantDetailScreenListener
) {
    // Keys let Compose keep each row's state when the list changes. Compose requires every key to
    // be unique within the list, so two sections that produce the same string would clash. List
    // sections join their ids with "-", so actions with ids a and b give the key "a-b".
    items(
        items = detail.items,
        key = { item ->
            when (item) {
                is RestaurantDetailSection.HeaderSection -> item.name
                is RestaurantDetailSection.ActionsSection -> item.actions.joinToString(
                    separator = "-",
                    transform = { it.id }
                )
                is RestaurantDetailSection.TagsSection -> item.tags.joinToString(
                    separator = "-",
                    transform = RestaurantDetailTagPresentation::id
                )
                is RestaurantDetailSection.ScheduleSection -> item.id
                is RestaurantDetailSection.AddressSection -> item.address
                is RestaurantDetailSection.AuthorSection -> item.name
                is RestaurantDetailSection.AboutSection -> item.text
                is RestaurantDetailSection.RecommendationSection -> item.recommendation
                is RestaurantDetailSection.RelatedNewsSection -> item.id
                is RestaurantDetailSection.PlaceholderSection -> item.javaClass.simpleName
            }
        }
    ) { section ->
        when (section) {
            is RestaurantDetailSection.HeaderSection -> Header(section, listener)
            is RestaurantDetailSection.ActionsSection -> Actions(section, listener)
            is RestaurantDetailSection.TagsSection -> Tags(section)
            is RestaurantDetailSection.ScheduleSection -> Schedule(section)
            is RestaurantDetailSection.AddressSection -> Address(section, listener)
            is RestaurantDetailSection.AuthorSection -> Author(section)
            is RestaurantDetailSection.AboutSection -> About(section)
            is RestaurantDetailSection.RecommendationSection -> Recommendation(section)
            is RestaurantDetailSection.RelatedNewsSection -> RelatedNews(section, listener)
            // The placeholder is matched as a single object, so its class name alone is enough as
            // its key. It shows the categories banner and passes taps to the listener.
            RestaurantDetailSection.PlaceholderSection -> CategoriesBannerSection { listener.onCategoriesBannerClick() }
        }
    }
}
