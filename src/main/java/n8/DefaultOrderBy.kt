package n8

import com.bratanex.guiarepsol.domain.models.location.PlacesSearchOrderBy

/**
 * The order places are listed in until the user picks another.
 */
val defaultOrderBy: PlacesSearchOrderBy = PlacesSearchOrderBy.Relevance
