/*
 * The two ways a filter can be laid out: list or grid.
 */
package com.bratanex.guiarepsol.domain.models.filters

enum class FilterStyle { List, Grid }
