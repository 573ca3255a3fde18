/*
 * Lists the two social sign-in networks the API models: Google, Facebook.
 */
package com.bratanex.guiarepsol.data.api.models.auth

enum class SocialNetworkApi { Google, Facebook }
