/*
 * Supplies a fixed list of three welcome pages for places, routes and promotions. Each page pairs
 * a title and a subtitle string resource with a drawable and a hex colour string. The list is
 * built once, when the object is first used.
 */
package welcome

import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.features.auth.welcome.presentation.WelcomeScreenPage

/** The pages the welcome screen shows when a section needs a session. */
object WelcomeDefaults {
    val pages: List<WelcomeScreenPage> = listOf(
        WelcomeScreenPage(R.string.welcome_page_places_title, R.string.welcome_page_places_subtitle, R.drawable.welcome_page_places, "#FFE8D6"),
        WelcomeScreenPage(R.string.welcome_page_routes_title, R.string.welcome_page_routes_subtitle, R.drawable.welcome_page_routes, "#D6EAFF"),
        WelcomeScreenPage(R.string.welcome_page_promotions_title, R.string.welcome_page_promotions_subtitle, R.drawable.welcome_page_promotions, "#DFF5DC"),
    )
}
