/*
 * Sealed model of the rows in a route preference list. It has fixed header and footer rows, a row
 * with a random id, and selectable rows that are copied with a new selected flag instead of being
 * changed.
 */
package route.model

import app.analytics.events.Identifiable
import java.util.UUID

sealed interface RoutePreferences : Identifiable {
    class PreferenceHeader : RoutePreferences {
        /**
         * The id is the class's simple name, so every header instance shares the same id.
         */
        override val id: String = PreferenceHeader::class.java.simpleName
    }

    class PreferenceFooter : RoutePreferences {
        override val id: String = PreferenceFooter::class.java.simpleName
    }

    sealed interface SelectablePreference : RoutePreferences {
        val isSelected: Boolean

        /**
         * Returns a copy and leaves this item unchanged; togglePreference relies on this to build
         * its new list.
         */
        fun withSelected(selected: Boolean): SelectablePreference

        override val id: String

        data class PreferenceCheckable(
            override val id: String,
            val title: String,
            override val isSelected: Boolean,
        ) : SelectablePreference {
            override fun withSelected(selected: Boolean): SelectablePreference = copy(isSelected = selected)
        }

        data class PreferenceSelectable(
            override val id: String,
            val title: String,
            val subtitle: String,
            val imageUrl: String?,
            override val isSelected: Boolean,
            val icons: List<String>,
        ) : SelectablePreference {
            override fun withSelected(selected: Boolean): SelectablePreference = copy(isSelected = selected)
        }
    }

    /**
     * Plain class without equals, so two instances compare only by identity.
     */
    class UniqueIdPreference : RoutePreferences {
        // Each instance gets a fresh random id
        override val id: String = UUID.randomUUID().toString()
    }
}
