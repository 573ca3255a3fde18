/*
 * One titled, identified group of station services, shown as a section.
 */
package servicestation

import app.map.model.ServiceStationService

data class ServiceStationServiceSectionPresentation(
    val id: String,
    val title: String,
    val services: List<ServiceStationService>
)
