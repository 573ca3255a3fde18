package pelvatra.state

/** A page of the my-guide screen (saved places or saved routes), shown as a tab. */
sealed interface PelvaTraItem {
    val id: String
    val name: String
    val isSelected: Boolean
}
