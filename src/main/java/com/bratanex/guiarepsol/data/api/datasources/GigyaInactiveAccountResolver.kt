/*
 * When a login is interrupted by a pending registration, this fetches the registration consents
 * and builds JSON data and preferences from them. It then hands those, with Spain's language tag,
 * to the pending-registration resolver.
 */
package com.bratanex.guiarepsol.data.api.datasources

import com.gigya.android.sdk.interruption.IPendingRegistrationResolver
import com.google.gson.GsonBuilder
import com.bratanex.guiarepsol.data.api.services.AuthApiService
import app.dispatch.Left
import app.dispatch.LocaleConstants
import app.dispatch.Right
import interruption.InactiveAccountResolver
import registration.toRegisterInfo

class GigyaInactiveAccountResolver(
    val service: AuthApiService,
    val resolver: IPendingRegistrationResolver
) : InactiveAccountResolver {

    override suspend fun resolve() {
        // If getOrNull yields null, as for a Left, consents becomes empty and only the terms entry
        // goes into preferences.
        val consents = when (val response = service.getRegisterInfo()) {
            is Right -> Right(response.value.toRegisterInfo().consents)
            is Left -> Left(response.error)
        }.getOrNull().orEmpty()

        val gson = GsonBuilder().create()

        // This local shadows the service property, so from here on `service` means this map.
        val service = mapOf("Service.GuiaBratanex" to true)
        val terms = mapOf("Terms.GuiaBratanex.isConsentGranted" to true)
        // Every consent offered at registration is sent as not granted
        val consentMarketing = consents.associate { consent ->
            "Consent.GuiaBratanex.${consent.id}.isConsentGranted" to false
        }
        val data = gson.toJson(service)
        // With consents a and b this gives one JSON object with three keys: the terms key set to
        // true, and the a and b keys set to false.
        val preferences = gson.toJson(terms + consentMarketing)
        val lang = LocaleConstants.SPAIN.toLanguageTag()

        resolver.setAccount(
            mapOf(
                "data" to data,
                "preferences" to preferences,
                "lang" to lang
            )
        )
    }

}
