/*
 * A route's state, using the same three constant names as RouteStateApi.
 */
package com.bratanex.guiarepsol.domain.models.route

enum class RouteState { New, Saved, Updated }
