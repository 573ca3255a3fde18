/*
 * A products tab whose id is its class's simple name, shared by every instance.
 */
package servicestation

data class ServiceStationProductsPage(
    override val name: String,
    val products: List<ServiceStationProduct>,
    override val isSelected: Boolean,
) : ServiceStationPage {
    override val id: String = ServiceStationProductsPage::class.java.simpleName
}
