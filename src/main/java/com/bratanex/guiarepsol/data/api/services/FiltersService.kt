package com.bratanex.guiarepsol.data.api.services

import com.bratanex.guiarepsol.domain.base.Either
import com.google.gson.annotations.SerializedName
import retrofit2.http.GET
import retrofit2.http.Path

/** Filter sections for the explore map and for a route. */
interface FiltersService {

    /** Every explore filter section, none selected. Caller: FiltersApiDataSource.getExploreFilters. */
    @GET("filters")
    suspend fun getExploreFilters(): Either<List<FilterSectionApi>>

    /** One section by id. Caller: FiltersApiDataSource.getFilterSection. */
    @GET("filters/{id}")
    suspend fun getFilterSection(@Path("id") sectionId: String): Either<FilterSectionApi>

    /**
     * The filter sections of a route, with the route's preference filters selected.
     * Caller: FiltersApiDataSource.getRouteFilters.
     */
    @GET("routes/{id}/filters")
    suspend fun getRouteFilters(@Path("id") routeId: String): Either<List<FilterSectionApi>>
}

/** A filter section as sent by the server; maps to app.filter.FilterSection. */
data class FilterSectionApi(
    @SerializedName("id") val id: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("icon") val icon: FilterIconApi?,
    @SerializedName("filters") val filters: List<FilterApi>?,
    @SerializedName("showDisableFilters") val showDisableFilters: Boolean?,
    @SerializedName("enableFilters") val enableFilters: Boolean?,
    @SerializedName("disableFiltersText") val disableFiltersText: String?,
    @SerializedName("enabledValue") val enabledValue: String?,
)

/**
 * One filter; [type] tells app.filter.Filter.Checkable from Filter.Selectable. The selectable-only
 * fields (titlePlural, style, maxSelection, subFilters, collapsedSubFiltersCount,
 * showIconWhenSelected, description) are absent on checkable filters. Also the response of
 * RouteService.getRouteSearchArea.
 */
data class FilterApi(
    @SerializedName("id") val id: String?,
    @SerializedName("type") val type: FilterTypeApi?,
    @SerializedName("title") val title: String?,
    @SerializedName("titlePlural") val titlePlural: String?,
    @SerializedName("icon") val icon: FilterIconApi?,
    @SerializedName("visibility") val visibility: FilterVisibilityApi?,
    @SerializedName("isCategory") val isCategory: Boolean?,
    @SerializedName("selected") val selected: Boolean?,
    @SerializedName("style") val style: FilterStyleApi?,
    @SerializedName("maxSelection") val maxSelection: Int?,
    @SerializedName("subFilters") val subFilters: List<SubFilterApi>?,
    @SerializedName("collapsedSubFiltersCount") val collapsedSubFiltersCount: Int?,
    @SerializedName("showIconWhenSelected") val showIconWhenSelected: Boolean?,
    @SerializedName("description") val description: String?,
)

/** One option of a selectable filter; maps to app.filter.SubFilter. */
data class SubFilterApi(
    @SerializedName("id") val id: String?,
    @SerializedName("parentId") val parentId: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("titlePlural") val titlePlural: String?,
    @SerializedName("icon") val icon: FilterIconApi?,
    @SerializedName("selected") val selected: Boolean?,
    @SerializedName("enabled") val enabled: Boolean?,
)

data class FilterIconApi(
    @SerializedName("url") val url: String?,
    @SerializedName("tint") val iconTint: String?,
)

/** Sent as the constant names: "Checkable", "Selectable". */
enum class FilterTypeApi { Checkable, Selectable }

/** Sent as the constant names: "All", "FirstLevel" (as domain FilterVisibility). */
enum class FilterVisibilityApi { All, FirstLevel }

/** Sent as the constant names: "List", "Grid" (as domain FilterStyle). */
enum class FilterStyleApi { List, Grid }
