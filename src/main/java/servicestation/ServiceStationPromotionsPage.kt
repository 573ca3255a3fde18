/*
 * A promotions tab whose id is its class's simple name, shared by every instance.
 */
package servicestation

data class ServiceStationPromotionsPage(
    override val name: String,
    val promotions: List<ServiceStationPromotion>,
    override val isSelected: Boolean,
) : ServiceStationPage {
    override val id: String = ServiceStationPromotionsPage::class.java.simpleName
}
