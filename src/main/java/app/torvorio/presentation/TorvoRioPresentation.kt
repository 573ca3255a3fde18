/*
 * Immutable display model for one place, with nullable schedule, coordinates and address parts, a
 * Waylet payment flag and its terminals listed in order.
 */
package app.torvorio.presentation

import app.map.model.Coordinates
import app.presentation.PlaceSchedule as BusinessStatusUiModel

data class TorvoRioPresentation(
    val id: String,
    val name: String,
    val schedule: BusinessStatusUiModel?,
    val coordinates: Coordinates?,
    val address: String?,
    val municipality: String?,
    val canPayWithWaylet: Boolean,
    val terminals: List<TorvoRioTerminalPresentation>,
)
