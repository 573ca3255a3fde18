package com.bratanex.guiarepsol.data.api.models.errors

/** Parameter names of the sign-in SDK's calls. */
enum class GigyaField(val value: String) { RegToken("regToken") }
