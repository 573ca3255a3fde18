package filterdata

import app.filter.Filter
import app.filter.FilterIcon
import app.filter.SubFilter
import com.bratanex.guiarepsol.data.api.services.FilterApi
import com.bratanex.guiarepsol.data.api.services.FilterIconApi
import com.bratanex.guiarepsol.data.api.services.FilterStyleApi
import com.bratanex.guiarepsol.data.api.services.FilterTypeApi
import com.bratanex.guiarepsol.data.api.services.FilterVisibilityApi
import com.bratanex.guiarepsol.domain.models.filters.FilterStyle
import com.bratanex.guiarepsol.domain.models.filters.FilterVisibility

/** An icon without url is no icon. */
fun FilterIconApi.toFilterIcon(): FilterIcon? = url?.let { FilterIcon(it, iconTint) }

/**
 * A Selectable filter, or a Checkable one when the type is anything else. Sub-filters are enabled
 * only when they say so and [enabled] (their section's enableFilters) is true. Missing counts
 * default to the number of sub-filters.
 */
fun FilterApi.toFilter(enabled: Boolean): Filter {
    val filterId = id.orEmpty()
    // A missing visibility is treated as All, so only an explicit FirstLevel limits a filter to
    // the first level.
    val domainVisibility = when (visibility) {
        FilterVisibilityApi.FirstLevel -> FilterVisibility.FirstLevel
        FilterVisibilityApi.All, null -> FilterVisibility.All
    }
    // Any type other than Selectable, including a missing one, gives a Checkable filter. It is
    // built without sub-filters and without [enabled].
    return when (type) {
        FilterTypeApi.Selectable -> {
            // Each sub-filter falls back to this filter's id as its parent. For example, a
            // sub-filter with enabled missing, in a section whose enableFilters is false, comes
            // out disabled.
            val subs = subFilters.orEmpty().map {
                SubFilter(
                    id = it.id.orEmpty(),
                    parentId = it.parentId ?: filterId,
                    title = it.title.orEmpty(),
                    titlePlural = it.titlePlural,
                    icon = it.icon?.toFilterIcon(),
                    isSelected = it.selected ?: false,
                    isEnabled = (it.enabled ?: true) && enabled,
                )
            }
            // With three sub-filters and no maxSelection or collapsedSubFiltersCount, both come
            // out as 3. Any style but Grid, null included, gives List.
            Filter.Selectable(
                id = filterId,
                title = title.orEmpty(),
                icon = icon?.toFilterIcon(),
                visibility = domainVisibility,
                isCategory = isCategory ?: false,
                titlePlural = titlePlural,
                style = if (style == FilterStyleApi.Grid) FilterStyle.Grid else FilterStyle.List,
                maxSelection = maxSelection ?: subs.size,
                subFilters = subs,
                collapsedSubFiltersCount = collapsedSubFiltersCount ?: subs.size,
                showIconWhenSelected = showIconWhenSelected ?: false,
                description = description,
            )
        }
        else -> Filter.Checkable(
            id = filterId,
            title = title.orEmpty(),
            icon = icon?.toFilterIcon(),
            visibility = domainVisibility,
            isCategory = isCategory ?: false,
            isSelected = selected ?: false,
        )
    }
}
