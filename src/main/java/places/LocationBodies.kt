package places

import app.places.Coordinates
import com.bratanex.guiarepsol.data.api.models.location.LocationSearchTypeApi
import com.google.gson.annotations.SerializedName

/** Body of LocationService.createSavedPlacesList. */
data class CreateSavedPlacesListBody(@SerializedName("name") val name: String)

/** Body of LocationService.getLocationCoordinates: a search term (or place id) and what it names. */
data class LocationCoordinatesBody(
    @SerializedName("term") val term: String,
    @SerializedName("type") val type: LocationSearchTypeApi,
)

/** Body of LocationService.searchAddress. */
data class AddressSearchBody(@SerializedName("coordinates") val coordinates: Coordinates)

/** Body of LocationService.savePlace / removePlace: the lists to add the place to or remove it from. */
data class SavedListIdsBody(@SerializedName("listIds") val listIds: List<String>)
