/*
 * Whether all filter levels are shown, or only the first.
 */
package com.bratanex.guiarepsol.domain.models.filters

enum class FilterVisibility { All, FirstLevel }
