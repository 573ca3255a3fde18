/*
 * Lists the two platforms the API models: Android and iOS.
 */
package com.bratanex.guiarepsol.data.api.models.auth

enum class OSApi { Android, iOS }
