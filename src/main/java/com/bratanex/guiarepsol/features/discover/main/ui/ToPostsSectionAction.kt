package com.bratanex.guiarepsol.features.discover.main.ui

// Does nothing when invoked
internal val ToPostsSectionAction: () -> Unit
    get() = {}
