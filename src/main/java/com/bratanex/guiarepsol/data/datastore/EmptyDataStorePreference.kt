package com.bratanex.guiarepsol.data.datastore

import com.bratanex.guiarepsol.domain.base.DomainError

/** The Left of a preference that holds nothing (or an empty string). */
object EmptyDataStorePreference : DomainError()
