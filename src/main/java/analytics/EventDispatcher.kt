/*
 * Translates app-level analytics events into named AnalyticsEvent records with string-keyed
 * parameter maps and sends each one to every tracker in the list. trackEvent picks the first
 * matching branch of a single when and builds the parameters from fixed labels and shared builder
 * helpers. It then appends component_id for Identifiable events and a null component_language
 * before delivery. Event types that no branch matches throw NoWhenBranchMatchedException, as do
 * unlisted funnel steps, funnel targets and route subtypes. trackName passes a name straight to
 * all trackers.
 */
package analytics

import com.bratanex.guiarepsol.domain.analytics.EventParams

import app.analytics.events.AccountEvent
import app.analytics.events.AccountEventWithLabel
import app.analytics.events.ComponentEvent
import app.analytics.events.ComponentInteractionEvent
import app.analytics.events.CreateListEvent
import app.analytics.events.DiscoverPostEvent
import app.analytics.events.DiscoverPromoEvent
import app.analytics.events.EventSink
import app.analytics.events.FacebookLoginKoEvent
import app.analytics.events.FacebookRegisterOkEvent
import app.analytics.events.FunnelEvent
import app.analytics.events.FunnelStep
import app.analytics.events.FunnelTarget
import app.analytics.events.GoogleLoginKoEvent
import app.analytics.events.GoogleRegisterOkEvent
import app.analytics.events.Identifiable
import app.analytics.events.LabeledComponentEvent
import app.analytics.events.ListEvent
import app.analytics.events.LoginFacebookOkEvent
import app.analytics.events.LoginGoogleOkEvent
import app.analytics.events.LoginKoEvent
import app.analytics.events.LoginOkEvent
import app.analytics.events.NamedTargetEvent
import app.analytics.events.PoiSaveListEvent
import app.analytics.events.PromotionEvent
import app.analytics.events.PromotionShareEvent
import app.analytics.events.RegisterOkEvent
import app.analytics.events.RouteEvent
import app.analytics.events.RouteFunnelAddEvent
import app.analytics.events.RouteFunnelRecommendationsEvent
import app.analytics.events.RouteShareEvent
import app.analytics.events.SearchEvent
import app.analytics.events.SearchResultEvent
import app.analytics.events.StartRouteAltEvent
import app.analytics.events.StartRouteEvent
import app.analytics.events.StartRouteFromLocationEvent
import app.analytics.events.TargetComponentEvent
import app.analytics.events.TargetedComponentEvent
import app.analytics.events.TargetedEvent
import app.analytics.events.AnalyticsEvent as TrackableEvent
import app.analytics.events.ViewRutaEvent

/**
 * Implements EventSink over a fixed tracker list; list order is the order in which trackers
 * receive each event, and with an empty list the mapping still runs but nothing is delivered.
 */
class EventDispatcher(
    private val trackers: List<Tracker>
) : EventSink {

    override fun trackEvent(event: TrackableEvent) {


        // Branches are tried top to bottom and the first match wins, so an event that passes
        // several checks is mapped by the earliest one; reordering branches changes which name and
        // parameters are sent.
        val analyticsEvent = when {
            // Example: step FunnelStepGroupThird with target NoFunnelTarget yields menu_click with
            // link_text PelvaTra and menu_name Footer.
            event is FunnelEvent -> AnalyticsEvent(
                name = "menu_click",
                params = mapOf(
                    "link_text" to when (event.step) {
                        FunnelStep.FunnelStepGroup.FunnelStepGroupFirst.INSTANCE -> "Discover"
                        FunnelStep.FunnelStepGroup.FunnelStepGroupSecond.INSTANCE -> "Explore"
                        FunnelStep.FunnelStepGroup.FunnelStepGroupThird.INSTANCE -> "PelvaTra"
                        FunnelStep.FunnelStepGroup.FunnelStepGroupFourth.INSTANCE -> "Route"
                        FunnelStep.FunnelStepAlt.FunnelStepAltFirst.INSTANCE -> "PelvaTraPlaces"
                        FunnelStep.FunnelStepAlt.FunnelStepAltSecond.INSTANCE -> "PelvaTraRoutes"
                        else -> throw NoWhenBranchMatchedException()
                    },
                    "menu_name" to when (event.target) {
                        FunnelTarget.NoFunnelTarget.INSTANCE -> "Footer"
                        FunnelTarget.OtherFunnelTarget.INSTANCE -> "PelvaTraHeader"
                        else -> throw NoWhenBranchMatchedException()
                    },
                )
            )
            // Checked before the broader link_click branches below, so these events keep their
            // list_name on top of the link and page parameters.
            event is PoiSaveListEvent -> AnalyticsEvent(
                name = "link_click",
                params = buildLinkParams(event) +
                        buildPageParams(event) +
                        mapOf(
                            "list_name" to event.listName
                        )
            )
            event is NamedTargetEvent -> AnalyticsEvent(
                "link_click",
                buildElementParams(event) + buildPageParams(event)
            )
            event is TargetComponentEvent -> AnalyticsEvent(
                name = "link_click",
                params = buildLinkParams(event) + buildPageParams(event)
            )
            event is TargetedEvent -> AnalyticsEvent(
                "interaction",
                buildElementParams(event) + buildRouteParams(event)
            )
            event is TargetedComponentEvent -> AnalyticsEvent(
                name = "link_click",
                params = buildLinkParams(event) + buildRouteParams(event)
            )
            event is SearchEvent -> AnalyticsEvent(
                name = "search",
                params = mapOf(
                    "search_suggestion" to event.suggestion,
                    "search_term" to event.term
                )
            )
            event is SearchResultEvent -> AnalyticsEvent(
                name = "search",
                params = mapOf(
                    "search_term" to event.suggestion,
                    "search_total_results" to event.totalResults
                )

            )
            event is ComponentInteractionEvent -> AnalyticsEvent(
                "interaction",
                params = buildElementParams(event)
            )
            // filter_section is filled from the event name and filter_fields from its text, not
            // from the component.
            event is LabeledComponentEvent -> AnalyticsEvent(
                "interaction",
                mapOf(
                    "filter_section" to event.name,
                    "component_name" to event.component.name,
                    "filter_fields" to event.text,
                )
            )
            event is RouteEvent -> {
                // This when has no else, so it must list every FunnelRouteAction; a new action
                // fails to compile until it is mapped here. StartRoute and StartRouteFromLocation
                // share one label.
                val action = event.action.let {
                    when (it) {
                        EventParams.FunnelRouteAction.StartRoute,
                        EventParams.FunnelRouteAction.StartRouteFromLocation -> "empezar ruta"
                        EventParams.FunnelRouteAction.AddRoute -> "añadir ruta"
                        EventParams.FunnelRouteAction.AddRecommendation -> "añadir recomendacion"
                    }
                }
                // Singleton events are matched by equality and classes by type. A RouteEvent
                // subtype that this when or linkText does not list throws.
                val step = when (event) {
                    StartRouteEvent.INSTANCE,
                    StartRouteFromLocationEvent.INSTANCE,
                    StartRouteAltEvent.INSTANCE -> "1"
                    is RouteFunnelAddEvent -> "2"
                    is RouteFunnelRecommendationsEvent -> "3"
                    else -> throw NoWhenBranchMatchedException()
                }
                // Example: StartRouteAltEvent whose action is StartRoute gives funnel_action
                // empezar ruta, funnel_step 1 and link_text origen.
                val linkText = when (event) {
                    StartRouteEvent.INSTANCE -> "destino"
                    StartRouteAltEvent.INSTANCE -> "origen"
                    is RouteFunnelAddEvent -> "siguiente"
                    is RouteFunnelRecommendationsEvent -> "ver recomendaciones"
                    StartRouteFromLocationEvent.INSTANCE -> "mi ubicacion actual"
                    else -> throw NoWhenBranchMatchedException()
                }
                // Waypoints are joined with hyphens, so A, B, C becomes A-B-C; a null list stays
                // null through the safe call and is handed to pairsToMap as null.
                AnalyticsEvent(
                    name = "funnel_rutas",
                    params = pairsToMap(
                        "funnel_action" to action,
                        "funnel_step" to step,
                        "link_text" to linkText,
                        "ruta_origen" to event.origin,
                        "ruta_destino" to event.destination,
                        "ruta_recomendacion" to event.waypoints?.joinToString("-")
                    )
                )
            }
            // The status name is lowercased, so a status named ACTIVE is sent as active.
            event is ViewRutaEvent -> AnalyticsEvent(
                "interaction",
                mapOf(
                    "ruta_status" to event.status.name.lowercase()
                ) + buildRouteParams(event)
            )
            // Share events combine click parameters with either the promotion name or the route
            // parameters.
            event is PromotionShareEvent -> AnalyticsEvent(
                "share",
                buildClickParams(event) + mapOf("promotion_name" to event.promotionName)
            )
            event is RouteShareEvent -> AnalyticsEvent(
                name = "share",
                params = buildClickParams(event) + buildRouteParams(event)

            )
            // Failed logins are matched by type and successful ones by singleton equality; all of
            // them are cast to AccountEvent, so one that is not an AccountEvent raises
            // ClassCastException. Items are joined with commas, so a and b become a,b.
            event is FacebookLoginKoEvent ||
                    event == LoginFacebookOkEvent.INSTANCE ||
                    event is GoogleLoginKoEvent ||
                    event == LoginGoogleOkEvent.INSTANCE ||
                    event == LoginOkEvent.INSTANCE ||
                    event is LoginKoEvent -> AnalyticsEvent(
                "account_login",
                buildAccountParams(
                    event as AccountEvent,
                    event.component,
                    event.items.joinToString(",")
                )
            )
            // Register events are cast to AccountEventWithLabel and add their label as user_id
            // after the shared account parameters.
            event is FacebookRegisterOkEvent ||
                    event is GoogleRegisterOkEvent ||
                    event is RegisterOkEvent -> AnalyticsEvent(
                "account_register",
                buildAccountParams(
                    event as AccountEventWithLabel,
                    event.component,
                    event.items.joinToString(",")
                ) + mapOf("user_id" to event.label)
            )

            event is CreateListEvent -> AnalyticsEvent(
                "link_click",
                buildLinkParams(event) +
                        mapOf(
                            "list_name" to event.listName
                        )
            )
            // Takes AccountEvent instances that the login and register branches above did not
            // match and sends them as account_actions.
            event is AccountEvent -> AnalyticsEvent(
                "account_actions",
                buildAccountParams(event, event.component, event.items.joinToString(","))
            )
            event is DiscoverPromoEvent -> AnalyticsEvent(
                "link_click",
                buildLinkParams(event) + mapOf("content_name" to "Promos para ti")

            )
            event is DiscoverPostEvent ->
                AnalyticsEvent(
                    "link_click",
                    buildLinkParams(event) + mapOf(
                        "section_name" to event.sectionName
                    )

                )
            event is ListEvent -> AnalyticsEvent(
                "link_click",
                buildLinkParams(event) + mapOf("list_sites" to event.sites)
            )
            // Sends link parameters only; branches above that add extra keys must stay before this
            // one for any of their events that are also ComponentEvent.
            event is ComponentEvent -> AnalyticsEvent(
                "link_click",
                buildLinkParams(event)
            )
            event is PromotionEvent -> AnalyticsEvent(
                name = "promotion",
                params = mapOf(
                    "link_text" to event.promotionOption.name,
                    "component_name" to event.component.name,
                    "promotion_name" to event.promotionName
                )
            )
            else -> throw NoWhenBranchMatchedException()
        }
        // Runs after the branch, so component_id is added to whichever event was built and
        // replaces a component_id key the builders may already have set.
        if (event is Identifiable) {
            analyticsEvent.params += "component_id" to event.id
        }
        // Every dispatched event carries component_language, always with a null value.
        analyticsEvent.params += "component_language" to null

        // Each tracker receives the same AnalyticsEvent instance; a tracker that throws stops
        // delivery to the trackers after it.
        trackers.forEach { it.trackEvent(analyticsEvent) }

    }


    /**
     * Forwards the name unchanged to each tracker in list order, with no mapping or added
     * parameters.
     */
    override fun trackName(name: String) {
        trackers.forEach { it.trackName(name) }
    }

}
