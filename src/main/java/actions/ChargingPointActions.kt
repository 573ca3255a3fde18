package actions

/**
 * The charging point detail screen's buttons.
 */
interface ChargingPointActions {
    fun onPayInWaylet()

    fun onOpenInMaps()
}
