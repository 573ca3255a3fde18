package app.places

import com.bratanex.guiarepsol.data.api.models.location.BusinessStatusApi

/**
 * Every field is nullable, so isOpen may be absent rather than false.
 */
data class PlaceScheduleApi(
    @n4.b("isOpen") val isOpen: Boolean?,
    @n4.b("nextScheduleStep") val nextScheduleStep: String?,
    @n4.b("businessStatus") val businessStatus: BusinessStatusApi?
)
