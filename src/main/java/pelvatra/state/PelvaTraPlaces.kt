package pelvatra.state

data class PelvaTraPlaces(
    override val name: String,
    override val isSelected: Boolean,
    val places: List<PelvaTraPlacesItem>,
): PelvaTraItem {
    /**
     * Derived from the class name, so every PelvaTraPlaces instance shares one id.
     */
    override val id: String
        get() = PelvaTraPlaces::class.java.simpleName
}
