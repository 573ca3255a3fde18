package extensions

import app.map.model.Coordinates

/** The coordinates, or 0,0 when there are none. */
fun Coordinates?.normalize(): Coordinates = this ?: Coordinates(0.0, 0.0)
