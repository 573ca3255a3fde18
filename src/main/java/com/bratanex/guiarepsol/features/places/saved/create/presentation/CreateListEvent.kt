/*
 * Events the create-list view model handles: name edits and submit.
 */
package com.bratanex.guiarepsol.features.places.saved.create.presentation

sealed interface CreateListEvent {
    class NameChangedEvent(val name: String) : CreateListEvent

    object SubmitEvent : CreateListEvent
}
