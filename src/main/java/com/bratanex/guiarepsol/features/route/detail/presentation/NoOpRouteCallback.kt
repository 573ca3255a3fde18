/*
 * Route callback that accepts any route and does nothing with it.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

import app.route.model.Route

internal val NoOpRouteCallback = { _: Route -> }
