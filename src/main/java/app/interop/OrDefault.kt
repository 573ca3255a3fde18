package app.interop

import app.map.model.Coordinates

/** A missing point reads as (0.0, 0.0). */
fun Coordinates?.orDefault(): Coordinates = this ?: Coordinates(0.0, 0.0)
