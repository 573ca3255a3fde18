package domain.api

/**
 * Implementers other than PlaceSourceImpl must override observePlace, or calling it throws
 * ClassCastException.
 */
interface PlaceFlowSource {
    // The default implementation assumes the receiver is a PlaceSourceImpl.
    fun observePlace(id: String) = (this as PlaceSourceImpl).repository.observeRouteSaved(id, false)
}
