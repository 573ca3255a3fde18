package domain.api

/** A source of the ids of the user's saved places. */
interface LocationSource
