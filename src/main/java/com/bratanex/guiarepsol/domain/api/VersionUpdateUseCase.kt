/*
 * Suspends and returns whether the installed version must update, should update, or needn't.
 */
package com.bratanex.guiarepsol.domain.api

import com.bratanex.guiarepsol.domain.models.configuration.VersionUpdate

interface VersionUpdateUseCase {
    suspend operator fun invoke(): VersionUpdate
}
