package restaurant.detail

import app.navigation.Identifiable
import app.presentation.ImageModel
import app.presentation.PlaceSchedule

/**
 * Each section's id is its type name, so every instance of one type shares the same id.
 */
sealed interface RestaurantDetailSection : Identifiable {

    data class Header(
        val name: String,
        val images: List<ImageModel>,
        val highlightedDescription: String?,
        val categories: List<RestaurantDetailCategoryPresentation>,
        val isHighlighted: Boolean,
    ) : RestaurantDetailSection {
        /**
         * Declared in the body, id is left out of equals, hashCode, toString and copy.
         */
        override val id: String = Header::class.java.simpleName
    }

    data class Actions(
        val actions: List<RestaurantDetailActionPresentation>,
    ) : RestaurantDetailSection {
        override val id: String = Actions::class.java.simpleName
    }

    data class Tags(val tags: List<RestaurantDetailTagPresentation>) : RestaurantDetailSection {
        override val id: String = Tags::class.java.simpleName
    }

    data class Author(val name: String, val position: String, val imageUrl: String?) :
        RestaurantDetailSection {
        override val id: String = Author::class.java.simpleName
    }

    data class Address(val address: String) : RestaurantDetailSection {
        override val id: String = Address::class.java.simpleName
    }

    data class Recommendation(val recommendation: String) : RestaurantDetailSection {
        override val id: String = Recommendation::class.java.simpleName
    }

    data class About(val text: String) : RestaurantDetailSection {
        override val id: String = About::class.java.simpleName
    }

    /**
     * Pairs the overall schedule with per-day detail lines, in list order.
     */
    data class Schedule(
        val schedule: PlaceSchedule,
        val detail: List<RestaurantDetailScheduleDetailPresentation>,
    ) : RestaurantDetailSection {
        override val id: String = Schedule::class.java.simpleName
    }

    data class RelatedNews(val news: List<RestaurantDetailRelatedNewPresentation>) :
        RestaurantDetailSection {
        override val id: String = RelatedNews::class.java.simpleName
    }

    /**
     * Stateless object, so one shared instance serves every use of this section.
     */
    object PlaceholderSection : RestaurantDetailSection {
        override val id: String = PlaceholderSection::class.java.simpleName
    }
}
