/*
 * Holds an address text together with its coordinates as one immutable value.
 */
package app.map.model

data class Address(
    val address: String,
    val coordinates: Coordinates
)
