// Stand-in for the marketing-cloud SDK, written for this project, with only the members the app calls.
package com.salesforce.marketingcloud.sfmcsdk.modules.push;

import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleInterface;

public interface PushModuleReadyListener {
    void ready(PushModuleInterface pushModule);

    /** Generic entry: forwards a push module to ready(PushModuleInterface), ignores others. */
    default void ready(ModuleInterface module) {
        if (module instanceof PushModuleInterface) {
            ready((PushModuleInterface) module);
        }
    }
}
