/*
 * Returns an Update that renders Promotions for this section, passing the presenter in as the
 * actions.
 */
package com.bratanex.guiarepsol.features.discover.main.ui

import app.injector.ScreenComponent
import com.bratanex.guiarepsol.features.discover.main.presentation.DiscoverSection

internal fun PromotionsWrapper(
    section: DiscoverSection.Promotions,
    presenter: ScreenComponent
): Update = { Promotions(section = section, actions = presenter) }
