/*
 * Builds Google Maps web URLs: one searches for a place by name and address, the other gives
 * directions to a route's destination through its stops. Both start from a fixed base URL and add
 * query parameters with Uri.Builder, which percent-encodes the values.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

import android.net.Uri
import app.route.model.Route

object MapsDeeplinkBuilder {

    fun buildSearchUrl(
        name: String,
        address: String,
    ): String {
        // A single space joins the two parts, e.g. "Cafe" and "Main St 1" give "Cafe Main St 1".
        val query = "$name $address"
        return Uri.parse("https://www.google.com/maps/search/?api=1")
            .buildUpon()
            .appendQueryParameter("query", query)
            .build()
            .toString()
    }

    fun buildDirectionsUrl(
        route: Route
    ): String? {
        val summary = route.summary
        // Returns null if the summary, destination or coordinates are missing; stops without a
        // place or coordinates are dropped.
        val destination = summary?.destination?.coordinates ?: return null
        val stops = summary.stops?.mapNotNull { it.place?.coordinates } ?: emptyList()

        val destinationQuery = "${destination.latitude},${destination.longitude}"
        // With two stops this gives "40.1,-3.2|41.0,-3.5"; with no stops the waypoints value is
        // empty.
        val waypointsQuery = stops.joinToString(separator = "|") { "${it.latitude},${it.longitude}" }

        return Uri.parse("https://www.google.com/maps/dir/?api=1")
            .buildUpon()
            .appendQueryParameter("destination", destinationQuery)
            .appendQueryParameter("waypoints", waypointsQuery)
            .build()
            .toString()
    }
}
