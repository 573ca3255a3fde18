/*
 * Sets push delivery and profile identity through the Marketing Cloud SDK, suspending each call
 * until the SDK hands back its module or instance.
 */
package com.bratanex.guiarepsol.data.api.datasources

import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface
import push.PushHandlerRegistrar
import app.auth.sdk.PushModuleReadyListener2
import app.auth.sdk.SdkReadyContinuation
import kotlin.coroutines.suspendCoroutine

class PushHandlerRegistrarImpl : PushHandlerRegistrar {

    override suspend fun enablePushReception(enabled: Boolean) {

        // Stays suspended until PushModuleReadyListener2 resumes this continuation with the push
        // module.
        val pushModule = suspendCoroutine<PushModuleInterface> {
            SFMCSdk.requestSdk(PushModuleReadyListener2(it))
        }
        val pushMessageManager = pushModule.pushMessageManager
        if (enabled) {
            pushMessageManager.enablePush()
        } else {
            pushMessageManager.disablePush()
        }
    }

    override suspend fun registerPushId(id: String) {
        val sdk = suspendCoroutine<SFMCSdk> {
            // Requests the whole SDK rather than the push module, because the profile id is set on
            // identity.
            SFMCSdk.requestSdk(SdkReadyContinuation(it))
        }
        sdk.identity.setProfileId(id)
    }


}
