/*
 * The two social networks, matching the provider-split account actions in analytics.
 */
package com.bratanex.guiarepsol.domain.models.auth

enum class SocialNetwork { Google, Facebook }
