package screen

/** A posts section's header: icon, title, optional subtitle and optional call to action. */
class PostsSectionHeaderData(
    val iconUrl: String?,
    val title: String,
    val subtitle: String?,
    val ctaText: String?,
    val onCtaClick: () -> Unit
)
