/*
 * Groups services under a section with an id and a title.
 */
package app.map.model

data class ServiceStationServiceSection(
    val id: String,
    val title: String,
    val services: List<ServiceStationService>
)
