package app.locations

/** One discover area of the picker: its name and the illustration shown for it. */
data class LocationItem(
    val name: String,
    val illustration: String
)
