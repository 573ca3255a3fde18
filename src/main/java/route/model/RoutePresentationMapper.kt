/*
 * Converts domain route models into this package's presentation types. Preferences become list
 * rows, stops and summaries become display holders, and location predictions become
 * PredictionItems that all carry the given journey point.
 */
package route.model

import app.map.model.LocationSearchPrediction
import app.presentation.toPlaceUiModel
import app.route.model.RoutePreference
import app.route.model.RoutePreferences as RoutePreferencesModel
import app.route.model.RouteStop
import app.route.model.RouteSummary
import com.bratanex.guiarepsol.features.route.creation.container.presentation.RouteCreationJourneyPoint

/**
 * The when covers both domain preference kinds and copies their fields across one to one.
 */
fun RoutePreference.toPreferenceItem() =
    when (this) {
        is RoutePreference.RoutePreferenceSelectable ->
            RoutePreferences.SelectablePreference.PreferenceSelectable(
                id = id,
                title = title,
                subtitle = subtitle,
                imageUrl = imageUrl,
                isSelected = isSelected,
                icons = icons,
            )
        is RoutePreference.RoutePreferenceCheckable ->
            RoutePreferences.SelectablePreference.PreferenceCheckable(
                id = id,
                title = title,
                isSelected = isSelected,
            )
    }

fun RoutePreferencesModel.toRoutePreferencesPresentation() =
    RoutePreferencesPresentation(
        preferences =
            buildList {
                add(RoutePreferences.PreferenceHeader())

                addAll(
                    routePreferences.map {
                        it.toPreferenceItem()
                    },
                )

                // A new instance with a new random id is made on every call.
                add(RoutePreferences.UniqueIdPreference())
                add(RoutePreferences.PreferenceFooter())

                addAll(
                    travelPreferences.map {
                        it.toPreferenceItem()
                    },
                )
            },
    )

/**
 * Null stop and point names become empty strings, and a null place stays null.
 */
fun RouteStop.toRouteStopPresentation(isEditable: Boolean) =
    RouteStopPresentation(
        stopName = stopName.orEmpty(),
        pointName = pointName.orEmpty(),
        iconUrl = iconUrl,
        place = place?.toPlaceUiModel(false),
        isEditable = isEditable,
    )

fun RouteSummary.toRouteSummaryPresentation(isEditable: Boolean) =
    RouteSummaryPresentation(
        title = title,
        distance = distance,
        time = time,
        stopsNumber = stopsNumber,
        imageUrl = imageUrl,
        origin = origin.toRouteStopPresentation(isEditable = false),
        destination = destination.toRouteStopPresentation(isEditable = false),
        stops = stops.map { it.toRouteStopPresentation(isEditable) },
    )

fun List<LocationSearchPrediction>.toPredictionItems(
    point: RouteCreationJourneyPoint,
) = map {
    PredictionItem(
        id = it.id,
        name = listOf(it.name, it.address).joinToString(),
        point = point,
    )
}
