package com.bratanex.guiarepsol.features.places.saved.manage.presentation

/** What saving the lists did to the place: now saved (it was in no list), deleted (it is in none now), or neither. */
enum class ManageSavedPlacesOutcome {
    Saved,
    Deleted,
    None,
}
