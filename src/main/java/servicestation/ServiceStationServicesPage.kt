/*
 * Station page of service sections.
 */
package servicestation

data class ServiceStationServicesPage(
    override val name: String,
    override val isSelected: Boolean,
    val sections: List<ServiceStationServiceSectionPresentation>,
) : ServiceStationPage {
    /**
     * Every instance has the same id; because it sits outside the constructor, it is left out of
     * equals and copy.
     */
    override val id: String = ServiceStationServicesPage::class.java.simpleName
}
