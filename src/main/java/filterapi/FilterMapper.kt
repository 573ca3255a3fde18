/*
 * Turns an API filter section into a FilterSection and passes the section's enabled flag down to
 * each of its filters.
 */
package filterapi

import app.filter.FilterSection
import com.bratanex.guiarepsol.data.api.services.FilterSectionApi
import filterdata.toFilter
import filterdata.toFilterIcon

/** Maps filter sections from their API form; missing texts become empty, missing flags false. */
object FilterMapper {
    fun toDomain(api: FilterSectionApi): FilterSection {
        // enableFilters is the one flag here that defaults to true when missing. toFilter uses it
        // to disable every sub-filter of a disabled section.
        val enabled = api.enableFilters ?: true
        return FilterSection(
            id = api.id.orEmpty(),
            title = api.title.orEmpty(),
            icon = api.icon?.toFilterIcon(),
            filters = api.filters.orEmpty().map { it.toFilter(enabled) },
            showDisableFilters = api.showDisableFilters ?: false,
            enableFilters = enabled,
            disableFiltersText = api.disableFiltersText.orEmpty(),
            enabledValue = api.enabledValue.orEmpty(),
        )
    }
}
