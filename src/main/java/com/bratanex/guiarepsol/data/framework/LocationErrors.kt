package com.bratanex.guiarepsol.data.framework

import com.bratanex.guiarepsol.domain.base.DomainError

/** The app may not read the device location. */
object LocationPermissionsMissing : DomainError()

/** The device has no geocoding backend. */
object GeocoderMissing : DomainError()
