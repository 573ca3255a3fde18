/*
 * Takes the viewport out of a projection change, and gives null when the change itself is null.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

import app.map.MapProjectionChange

internal val CurrentRouteAreaViewport = { map: MapProjectionChange? -> map?.viewport }
