package remote

import com.bratanex.guiarepsol.data.api.models.location.PlaceTypeApi
import com.google.gson.annotations.SerializedName

/** Reads only the "type" key of a place, to pick the subtype it is deserialized as. */
data class PlaceTypeHolder(@SerializedName("type") val type: PlaceTypeApi?)
