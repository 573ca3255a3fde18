package screen

import discover.DiscoverPostPresentation

/** A posts section as drawn: its header and its posts. */
class PostsSectionData(
    val header: PostsSectionHeaderData,
    val posts: List<DiscoverPostPresentation>
)
