package com.bratanex.guiarepsol.features.profile.main.presentation

// Maps a name part to its first non-whitespace character, upper-cased.
internal object FirstInitialMapper : (String) -> String {

    /**
     * Throws on empty or all-whitespace input, so callers must filter blank parts first.
     */
    override fun invoke(it: String): String = it.replace(regex = "\\s".toRegex(), replacement = "")
        .first()
        .uppercase()
}
