package app.usecases

import app.filter.FilterSection
import app.repository.ExploreFiltersRepository
import com.bratanex.guiarepsol.domain.base.Either

/** Reads one filter section, by its id, through [repository]. */
class GetFilterSectionUseCase(val repository: ExploreFiltersRepository) {
    suspend operator fun invoke(id: String): Either<FilterSection> = repository.getFilterSection(id)
}
