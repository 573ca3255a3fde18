/*
 * Loads filter sections from the service and converts each DTO into a domain FilterSection with
 * FilterMapper. A service failure is returned as the same Left error without any mapping.
 */
package com.bratanex.guiarepsol.data.api.datasources

import com.bratanex.guiarepsol.data.api.services.FiltersService
import com.bratanex.guiarepsol.domain.base.Either
import app.dispatch.Left
import app.dispatch.Right
import app.filter.FilterSection
import filterapi.FilterMapper

class FiltersApiDataSource(
    private val service: FiltersService,
) {
    /**
     * Each DTO is mapped in the service's order, so section order is kept; an empty list stays
     * empty.
     */
    suspend fun getExploreFilters(): Either<List<FilterSection>> =
        when (val result = service.getExploreFilters()) {
            is Right -> Right(result.value.map { dto -> FilterMapper.toDomain(dto) })
            is Left -> Left(result.error)
        }

    /**
     * A single section is looked up by its id and mapped the same way as the list methods.
     */
    suspend fun getFilterSection(sectionId: String): Either<FilterSection> =
        when (val result = service.getFilterSection(sectionId)) {
            is Right -> Right(FilterMapper.toDomain(result.value))
            is Left -> Left(result.error)
        }

    suspend fun getRouteFilters(routeId: String): Either<List<FilterSection>> =
        when (val result = service.getRouteFilters(routeId)) {
            is Right -> Right(result.value.map { dto -> FilterMapper.toDomain(dto) })
            is Left -> Left(result.error)
        }
}
