/*
 * Converts route API objects into domain models, filling gaps with defaults: empty strings for
 * missing text, false for missing selection flags and empty lists for missing collections.
 * RouteApi.asDomainModel hands its summary to RouteSummaryApi.asDomainModel, which maps each stop
 * through RouteStopApi.asDomainModel. A summary without an origin or a destination becomes null,
 * and the route is still built. Each function only reads its receiver, so they share no state and
 * can be called in any order.
 */
package routedata

import app.interop.orDefault
import app.map.model.LocationViewport
import app.map.model.Coordinates
import app.places.toDomainLatLng
import app.places.toDomainPlace
import app.places.toDomainViewport
import app.route.api.RoutePreferencesApi
import app.route.api.RouteStopApi
import app.route.api.RouteSummaryApi
import app.route.model.Route
import app.route.model.RouteCompact
import app.route.model.RouteMap
import app.route.model.RoutePreference
import app.route.model.RoutePreferences
import app.route.model.RouteStop
import app.route.model.RouteSummary
import com.bratanex.guiarepsol.data.api.services.RouteApi
import com.bratanex.guiarepsol.data.api.services.RouteCompactApi
import com.bratanex.guiarepsol.data.api.services.RouteStateApi
import com.bratanex.guiarepsol.domain.models.route.RouteState
import java.time.OffsetDateTime

/**
 * A missing state reads as New, a missing or unreadable update time as now, a missing viewport
 * as a degenerate one at (0.0, 0.0). The summary is null unless it has both ends.
 */
fun RouteApi.asDomainModel(): Route = Route(
    id = id.orEmpty(),
    state = when (state) {
        RouteStateApi.Saved -> RouteState.Saved
        RouteStateApi.Updated -> RouteState.Updated
        // Null is grouped with New, so the when covers the nullable value without an else branch.
        RouteStateApi.New, null -> RouteState.New
    },
    map = RouteMap(
        route = map?.route,
        viewport = map?.viewport?.toDomainViewport()
            ?: LocationViewport(Coordinates(0.0, 0.0), Coordinates(0.0, 0.0)),
    ),
    summary = summary?.asDomainModel(),
    updatedAt = updatedAt?.let { runCatching { OffsetDateTime.parse(it) }.getOrNull() } ?: OffsetDateTime.now(),
    deepLinkUrl = deepLink,
)

fun RouteSummaryApi.asDomainModel(): RouteSummary? {
    // Origin is checked first, so when it is missing, the destination and the stops are never
    // mapped.
    val start = origin?.asDomainModel() ?: return null
    // With an origin but no destination, the whole summary is still dropped, and the route gets a
    // null summary.
    val end = destination?.asDomainModel() ?: return null
    return RouteSummary(
        title = title.orEmpty(),
        distance = distance.orEmpty(),
        time = time.orEmpty(),
        stopsNumber = stopsNumber.orEmpty(),
        imageUrl = imageUrl,
        origin = start,
        destination = end,
        stops = stops?.map { it.asDomainModel() }.orEmpty(),
    )
}

/**
 * Place stays null when absent, while missing coordinates still pass through orDefault, so a stop
 * always gets some coordinates value.
 */
fun RouteStopApi.asDomainModel(): RouteStop = RouteStop(
    stopName = stopName,
    pointName = pointName,
    iconUrl = iconUrl,
    place = place?.toDomainPlace(),
    coordinates = coordinates?.toDomainLatLng().orDefault(),
)

/** Preferences are the selectable (image) ones; travel preferences the checkable ones. */
fun RoutePreferencesApi.asDomainModel(): RoutePreferences = RoutePreferences(
    routePreferences = preferences?.map {
        // A null preferences list gives an empty list, and a missing selected flag reads as false.
        RoutePreference.RoutePreferenceSelectable(
            id = it.id.orEmpty(),
            title = it.title.orEmpty(),
            subtitle = it.subtitle.orEmpty(),
            filters = it.filters.orEmpty(),
            imageUrl = it.imageUrl,
            isSelected = it.selected ?: false,
            icons = it.icons.orEmpty(),
        )
    }.orEmpty(),
    travelPreferences = travelPreferences?.map {
        // Unlike the selectable entries, these carry only id, title, filters and the selected
        // flag.
        RoutePreference.RoutePreferenceCheckable(
            id = it.id.orEmpty(),
            title = it.title.orEmpty(),
            filters = it.filters.orEmpty(),
            isSelected = it.selected ?: false,
        )
    }.orEmpty(),
)

/**
 * Only imageUrl may stay null; id, title and info fall back to empty strings.
 */
fun RouteCompactApi.asDomainModel(): RouteCompact = RouteCompact(
    id = id.orEmpty(),
    title = title.orEmpty(),
    info = info.orEmpty(),
    imageUrl = imageUrl,
)
