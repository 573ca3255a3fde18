package com.bratanex.guiarepsol.domain.models.configuration

/** Whether the installed version must update, is asked to, or is current. */
enum class VersionUpdate { Force, Recommended, None }
