package app.places

/** A point as the API sends it; either part may be missing. */
data class Coordinates(val latitude: Double?, val longitude: Double?)
