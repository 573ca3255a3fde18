/*
 * Models a location used while editing a route, either a named place or the user's location with
 * an address. Both expose coordinates through the shared interface property. Each class writes its
 * own equals, hashCode and toString, so two items are equal only when they are the same subtype
 * with equal text and equal coordinates.
 */
package com.bratanex.guiarepsol.features.route.edition.presentation

import androidx.compose.runtime.internal.StabilityInferred
import app.map.model.Coordinates

sealed interface LocationItem {

    @StabilityInferred(parameters = 0)
    class NamedLocation(
        override val coordinates: Coordinates,
        val name: String
    ): LocationItem {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // A UserLocation never equals a NamedLocation, even with the same text and
            // coordinates, because this type check fails first.
            if (other !is NamedLocation) return false
            if (name != other.name) return false
            if (coordinates != other.coordinates) return false
            return true
        }

        override fun hashCode(): Int {
            // The hash is name's hash times 31 plus the coordinates' hash. It uses the same two
            // fields equals compares, so equal items hash alike.
            val result = name.hashCode() * 31
            return coordinates.hashCode() + result
        }

        override fun toString(): String {
            return "NamedLocation(name=$name, coordinates=$coordinates)"
        }
    }

    @StabilityInferred(parameters = 0)
    class UserLocation(
        override val coordinates: Coordinates,
        val address: String
    ): LocationItem {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UserLocation) return false
            if (address != other.address) return false
            if (coordinates != other.coordinates) return false
            return true
        }

        override fun hashCode(): Int {
            val result = address.hashCode() * 31
            return coordinates.hashCode() + result
        }

        override fun toString(): String {
            return "UserLocation(address=$address, coordinates=$coordinates)"
        }
    }

    val coordinates: Coordinates
}
