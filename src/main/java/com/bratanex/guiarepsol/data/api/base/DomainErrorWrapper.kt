package com.bratanex.guiarepsol.data.api.base

import com.bratanex.guiarepsol.domain.base.DomainError
import java.io.IOException

/**
 * Carries a DomainError out of an OkHttp interceptor; an IOException, so OkHttp hands it to the
 * call's failure path.
 */
class DomainErrorWrapper(val error: DomainError) : IOException(error.message)
