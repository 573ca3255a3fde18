package com.bratanex.guiarepsol.features.gallery.ui

import app.gallery.HiltGalleryActivity
import app.navigation.NavGraphProvider
import com.bratanex.guiarepsol.R

/** Hosts the photo gallery; its args come in the intent under "extra:args". */
class PhotoGalleryActivity : HiltGalleryActivity(), NavGraphProvider {
    override val navGraphId = R.navigation.graph_gallery
}
