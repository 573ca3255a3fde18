package com.bratanex.guiarepsol.features.discover.main.ui

import androidx.compose.runtime.Composable

/** A piece of the discover screen that is composed when invoked. */
internal typealias Update = @Composable () -> Unit
