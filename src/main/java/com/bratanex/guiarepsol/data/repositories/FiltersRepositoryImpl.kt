/*
 * Wraps the filters API data source with an in-memory cache of filter sections keyed by section
 * id. The explore and route list fetches always call the API, and on success they store every
 * returned section so later single-section lookups can skip the network. getFilterSection reads
 * the cache first and calls the API only when the cache answers with a Left. A Left result is
 * returned to the caller unchanged and is never written to the cache.
 */
package com.bratanex.guiarepsol.data.repositories

import app.memory.FiltersCache
import com.bratanex.guiarepsol.data.api.datasources.FiltersApiDataSource
import com.bratanex.guiarepsol.domain.base.Either
import app.dispatch.Left
import app.dispatch.Right
import app.filter.FilterSection
import app.repository.ExploreFiltersRepository

class FiltersRepositoryImpl(
    private val apiDataSource: FiltersApiDataSource,
    private val cache: FiltersCache,
) : ExploreFiltersRepository {

    override suspend fun getExploreFilters(): Either<List<FilterSection>> {
        val response = apiDataSource.getExploreFilters()
        if (response is Right) {
            val sections = response.value
            sections.forEach { section ->
                cache.sections.put(section.id, section)
            }
        }
        return response
    }

    override suspend fun getRouteFilters(id: String): Either<List<FilterSection>> {
        val response = apiDataSource.getRouteFilters(id)
        if (response is Right) {
            val sections = response.value
            sections.forEach { section ->
                cache.sections.put(section.id, section)
            }
        }
        return response
    }

    override suspend fun getFilterSection(id: String): Either<FilterSection> {
        // Any Left from the cache counts as a miss, whatever its error. After a miss, the caller
        // receives the API's result, whether Right or Left.
        val cacheResponse = cache.sections.get(id)
        return when (cacheResponse) {
            is Right -> cacheResponse
            is Left -> {
                val response = apiDataSource.getFilterSection(id)
                if (response is Right) {
                    val section = response.value
                    cache.sections.put(section.id, section)
                }
                response
            }
        }
    }

}
