/*
 * Decodes a place's open state: isOpen, nextScheduleStep text and businessStatus, all nullable, so
 * a null isOpen is distinct from false.
 */
package app.places

import com.google.gson.annotations.SerializedName
import com.bratanex.guiarepsol.data.api.models.location.BusinessStatusApi

data class PlaceScheduleApi(
    @SerializedName("isOpen") val isOpen: Boolean?,
    @SerializedName("nextScheduleStep") val nextScheduleStep: String?,
    @SerializedName("businessStatus") val businessStatus: BusinessStatusApi?
)
