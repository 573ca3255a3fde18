/*
 * Predicate that accepts every Filter, so filtering with it keeps all filters.
 */
package com.bratanex.guiarepsol.features.explore.main.presentation

import app.filter.Filter

private object ToMapFiltersPredicate : (Filter) -> Boolean {
    override fun invoke(filter: Filter): Boolean = true
}
