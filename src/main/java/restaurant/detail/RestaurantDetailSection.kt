/*
 * Defines the closed set of section models that make up the item list of a restaurant detail
 * screen. Each model carries only the data its section shows. Every section implements
 * Identifiable by returning its own simple class name as its id, so an id names the kind of
 * section rather than a particular instance. List contents come from the other presentation
 * classes in this package.
 */
package restaurant.detail

import app.analytics.events.Identifiable
import app.presentation.ImageModel
import app.presentation.PlaceSchedule

/**
 * The interface is sealed, so a when over sections in this module can cover every subtype and
 * needs no else branch.
 */
sealed interface RestaurantDetailSection : Identifiable {

    data class HeaderSection(
        val name: String,
        val images: List<ImageModel>,
        val highlightedDescription: String?,
        val categories: List<RestaurantDetailCategoryPresentation>,
        val isHighlighted: Boolean,
    ) : RestaurantDetailSection {
        /**
         * The id is always "HeaderSection", so two header instances holding different data share
         * the same id and cannot be told apart by it.
         */
        override val id: String = HeaderSection::class.java.simpleName
    }

    data class ActionsSection(
        val actions: List<RestaurantDetailActionPresentation>,
    ) : RestaurantDetailSection {
        override val id: String = ActionsSection::class.java.simpleName
    }

    data class TagsSection(val tags: List<RestaurantDetailTagPresentation>) : RestaurantDetailSection {
        override val id: String = TagsSection::class.java.simpleName
    }

    data class AuthorSection(val name: String, val position: String, val imageUrl: String?) :
        RestaurantDetailSection {
        override val id: String = AuthorSection::class.java.simpleName
    }

    data class AddressSection(val address: String) : RestaurantDetailSection {
        override val id: String = AddressSection::class.java.simpleName
    }

    data class RecommendationSection(val recommendation: String) : RestaurantDetailSection {
        override val id: String = RecommendationSection::class.java.simpleName
    }

    data class AboutSection(val text: String) : RestaurantDetailSection {
        override val id: String = AboutSection::class.java.simpleName
    }

    data class ScheduleSection(
        val schedule: PlaceSchedule,
        val detail: List<RestaurantDetailScheduleDetailPresentation>,
    ) : RestaurantDetailSection {
        override val id: String = ScheduleSection::class.java.simpleName
    }

    data class RelatedNewsSection(val news: List<RestaurantDetailRelatedNewPresentation>) :
        RestaurantDetailSection {
        override val id: String = RelatedNewsSection::class.java.simpleName
    }

    /**
     * An object with no data whose single instance always reports the id "PlaceholderSection".
     */
    object PlaceholderSection : RestaurantDetailSection {
        override val id: String = PlaceholderSection::class.java.simpleName
    }
}
