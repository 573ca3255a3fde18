/*
 * Renders a Google Map from a MapState, drawing an optional route area polygon, an optional route
 * line with stop markers, and one marker per point of interest, and passes clicks and camera
 * changes back through callbacks. The map stays transparent until its load callback sets a local
 * flag. That flag triggers an instant camera jump to the state's viewport, or to a fixed fallback
 * box. After that, changes to the viewport or POI list animate the camera, and each time the
 * camera stops, the visible region is reported along with whether a user gesture started the move.
 */
package com.bratanex.guiarepsol.base.ui.compose.map

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.CameraMoveStartedReason
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.Polygon
import com.google.maps.android.compose.Polyline
import com.bratanex.guiarepsol.R
import app.navigation2.RdsColors
import app.map.MapArea
import app.map.MapProjectionChange
import app.map.MapRoute
import app.map.MapState
import app.map.model.Coordinates
import app.map.MapViewport
import polyline.decodePolyline
import kotlin.time.Duration.Companion.seconds

/**
 * Fallback box, used only by the first camera jump when state.viewport is null.
 */
private val defaultBounds = MapViewport(
    northeast = Coordinates(43.789, 3.271),
    southwest = Coordinates(36.005, -9.262)
)

private val RouteWidthDp = 8.dp

/**
 * One second expressed as 1000 milliseconds, the length of every animated camera move.
 */
val animationDurationMs: Int = 1.0.seconds.inWholeMilliseconds.toInt()

@Composable
fun Map(
    state: MapState,
    onMapLoaded: () -> Unit,
    onMapProjectionChanged: (MapProjectionChange) -> Unit,
    onMapPoiClicked: (MapItem) -> Unit,
    onMapClicked: (Coordinates) -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Keyed on state.locationEnabled, so the properties and the style resource are rebuilt only
    // when that flag changes.
    val mapProperties = remember(state.locationEnabled) {
        mutableStateOf(
            MapProperties(
                isMyLocationEnabled = state.locationEnabled,
                mapStyleOptions = MapStyleOptions.loadRawResourceStyle(
                    context,
                    R.raw.map_style
                )
            )
        )
    }

    // Not keyed, so these settings stay fixed for the life of the composable.
    val mapUiSettings = remember {
        mutableStateOf(
            MapUiSettings(
                zoomControlsEnabled = false,
                myLocationButtonEnabled = true,
                mapToolbarEnabled = false,
                rotationGesturesEnabled = false,
                compassEnabled = true
            )
        )
    }

    // The saver keeps the camera position across activity recreation, so the user's view is not
    // lost on rotation.
    val cameraPositionState = rememberSaveable(saver = CameraPositionState.Saver) {
        CameraPositionState()
    }

    val mapLoaded = remember { mutableStateOf(false) }

    // Once the map is loaded, jump to the requested viewport or to the default one
    LaunchedEffect(mapLoaded.value) {
        // The effect also runs once with false on first composition, and this check makes that run
        // do nothing.
        if (mapLoaded.value) {
            val mapViewport = state.viewport ?: defaultBounds

            // A padding of 0 fits the bounds to the map's edges exactly.
            val cameraUpdate = CameraUpdateFactory.newLatLngBounds(
                LatLngBounds(
                    mapViewport.southwest.toLatLng(),
                    mapViewport.northeast.toLatLng()
                ),
                0
            )

            // move jumps without animation, unlike the later viewport changes.
            cameraPositionState.move(cameraUpdate)
        }
    }

    // Restarts whenever the viewport or the POI list changes, even if only the POIs changed; a
    // null viewport leaves the camera where it is.
    LaunchedEffect(state.viewport, state.pois) {
        val mapViewport = state.viewport ?: return@LaunchedEffect

        cameraPositionState.animate(
            CameraUpdateFactory.newLatLngBounds(
                LatLngBounds(
                    mapViewport.southwest.toLatLng(),
                    mapViewport.northeast.toLatLng()
                ),
                0
            ),
            animationDurationMs
        )
    }

    // Reports the visible region once the camera has stopped moving
    LaunchedEffect(cameraPositionState.isMoving) {
        // The effect reruns on every change of isMoving, so returning while moving means a report
        // is sent only when the camera comes to rest.
        if (cameraPositionState.isMoving) return@LaunchedEffect

        // The projection is null until the map is ready, so nothing is reported before then.
        val projectionChange = cameraPositionState.projection?.visibleRegion ?: return@LaunchedEffect

        // userChanged is true only for gesture-started moves; moves from move or animate above
        // count as false.
        onMapProjectionChanged(
            MapProjectionChange(
                coordinates = cameraPositionState.position.target.toCoordinates(),
                viewport = MapViewport(
                    northeast = projectionChange.latLngBounds.northeast.toCoordinates(),
                    southwest = projectionChange.latLngBounds.southwest.toCoordinates()
                ),
                userChanged = cameraPositionState.cameraMoveStartedReason == CameraMoveStartedReason.GESTURE
            )
        )
    }

    // Alpha 0 hides the map but keeps it composed, so it can still load and fire onMapLoaded.
    GoogleMap(
        modifier = modifier
            .alpha(if (mapLoaded.value) 1f else 0f),
        cameraPositionState = cameraPositionState,
        properties = mapProperties.value,
        uiSettings = mapUiSettings.value,
        onMapClick = remember(onMapClicked) { { onMapClicked.invoke(it.toCoordinates()) } },
        onMapLoaded = remember(mapLoaded, onMapLoaded) {
            {
                // Setting the flag first makes the map visible and starts the initial camera jump,
                // then the caller is told.
                mapLoaded.value = true
                onMapLoaded.invoke()
            }
        },
    ) {
        state.routeArea?.let {
            MapArea(
                area = it
            )
        }

        state.route?.let {
            MapRoute(
                route = it
            )
        }

        for (poi in state.pois) {
            // key(poi) binds each remembered icon to its own POI, so reordering or removing items
            // never moves a loaded icon onto another POI.
            key(poi) {
                val iconPainter = bitmapDescriptorFromPoi(poi)

                // The marker stays hidden while its icon is still null; returning false from
                // onClick keeps the map's default marker-click behaviour.
                Marker(
                    state = MarkerState(poi.coordinates.toLatLng()),
                    icon = iconPainter.value,
                    visible = iconPainter.value != null,
                    onClick = {
                        onMapPoiClicked.invoke(poi)

                        false
                    }
                )
            }
        }
    }
}

@Composable
fun MapArea(
    area: MapArea
) {
    // An empty encoded string draws no polygon.
    if (area.area.isEmpty()) return

    // Decodes the encoded path string into the polygon's coordinates.
    val path = area.area.decodePolyline()

    Polygon(
        points = path,
        fillColor = RdsColors.areaFill,
        strokeColor = Color.Unspecified,
        strokeJointType = JointType.ROUND
    )
}

@Composable
fun MapRoute(
    route: MapRoute
) {
    if (route.route.isEmpty()) return

    val path = route.route.decodePolyline()

    // Width is 8 dp converted with the current density; at density 2.75 that gives 22 px.
    Polyline(
        points = path,
        color = RdsColors.routeLine,
        width = LocalDensity.current.run { RouteWidthDp.toPx() }
    )

    // The last stop gets the destination icon, and the loop below also gives it a stop marker like
    // every other stop.
    val destination = route.stops.last()
    val stop = route.stops
    val stopIconPainter =
        bitmapDescriptorFromDrawable(R.drawable.ic_route_stop)
    val destinationIconPainter =
        bitmapDescriptorFromDrawable(R.drawable.ic_route_destination)

    // Centered anchor and zIndex -1 keep stop dots on their point and beneath markers at the
    // default zIndex 0.
    stop.forEach {
        Marker(
            state = MarkerState(it.toLatLng()),
            icon = stopIconPainter.value,
            anchor = Offset(0.5f, 0.5f),
            zIndex = -1f
        )
    }

    // Uses the default bottom-centre anchor, so the destination pin points at its coordinate.
    Marker(
        state = MarkerState(destination.toLatLng()),
        icon = destinationIconPainter.value
    )
}
