package servicestation

/**
 * One tab of the service station detail: promotions, products or services.
 */
sealed interface ServiceStationPage {
    val id: String
    val name: String
    val isSelected: Boolean
}
