/*
 * User actions for the personal-data screen: three clicks, plus first- and last-name edits that
 * carry the new text.
 */
package com.bratanex.guiarepsol.features.profile.personaldata.presentation

sealed interface PersonalDataIntent {
    data object BackClicked : PersonalDataIntent
    data object SaveClicked : PersonalDataIntent
    data object DoneClicked : PersonalDataIntent
    data class NameChanged(val value: String) : PersonalDataIntent
    data class LastNameChanged(val value: String) : PersonalDataIntent
}
