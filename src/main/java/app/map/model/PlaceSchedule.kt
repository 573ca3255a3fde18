/*
 * Bundles a place's open flag, optional next-step text and business status.
 */
package app.map.model

import com.bratanex.guiarepsol.domain.models.location.BusinessStatus

data class PlaceSchedule(
    val isOpen: Boolean,
    val nextScheduleStep: String?,
    val businessStatus: BusinessStatus
)
