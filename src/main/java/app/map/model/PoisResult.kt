/*
 * Pairs the points of interest found with a viewport that may be null.
 */
package app.map.model

data class PoisResult(val viewport: LocationViewport?, val pois: List<Poi>)
