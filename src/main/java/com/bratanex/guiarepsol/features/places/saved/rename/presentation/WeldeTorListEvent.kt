package com.bratanex.guiarepsol.features.places.saved.rename.presentation

/**
 * Typed events owned by the rename saved-places-list feature.
 */
sealed interface WeldeTorListEvent {

    /**
     * Carries the raw text as typed; blank input is allowed and only disables save.
     */
    class NameChanged(
        val name: String,
    ) : WeldeTorListEvent

    /**
     * Has no payload; the name to save is taken from the current state.
     */
    object RenameRequested : WeldeTorListEvent
}
