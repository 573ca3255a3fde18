package presentation

import app.locations.LocationItem

/** What the discover area picker reports: the area the user chose. */
interface LocationActions {
    fun onLocationSelected(location: LocationItem)
}
