/*
 * Wraps a place identifier string; as a plain class, two instances are equal only by reference.
 */
package app.savedplaces

class PlaceId(
    val placeId: String
)
