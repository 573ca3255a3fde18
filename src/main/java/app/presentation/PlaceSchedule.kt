/*
 * Holds a place's opening state for display. Equality, hashing and text are written by hand, so
 * two schedules whose three fields match compare equal.
 */
package app.presentation

import com.bratanex.guiarepsol.base.presentation.BusinessStatusPresentation

class PlaceSchedule(
    val isOpen: Boolean,
    val nextSchedule: String?,
    val businessStatus: BusinessStatusPresentation
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlaceSchedule) return false

        if (isOpen != other.isOpen) return false
        if (nextSchedule != other.nextSchedule) return false
        if (businessStatus != other.businessStatus) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts at 1 for open or 0 for closed, then folds in each field times 31. For example,
        // open with a null nextSchedule gives 31 before businessStatus is added.
        var result = if (isOpen) 1 else 0
        result = 31 * result + (nextSchedule?.hashCode() ?: 0)
        result = 31 * result + businessStatus.hashCode()
        return result
    }

    override fun toString(): String {
        return "PlaceSchedulePresentation(isOpen=$isOpen, nextSchedule=$nextSchedule, businessStatus=$businessStatus)"
    }
}
