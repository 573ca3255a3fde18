/*
 * Suspend lookups of explore filter sections: the full list, one section by id, or the sections
 * for a route id, each wrapped in an Either.
 */
package app.repository;

import app.filter.FilterSection;
import com.bratanex.guiarepsol.domain.base.Either;
import kotlin.coroutines.Continuation;

import java.util.List;

public interface ExploreFiltersRepository {

    Object getExploreFilters( Continuation<? super Either<List<FilterSection>>> $completion);

    Object getFilterSection(String id, Continuation<? super Either<FilterSection>> $completion);

    Object getRouteFilters(String id, Continuation<? super Either<List<FilterSection>>> $completion);
}
