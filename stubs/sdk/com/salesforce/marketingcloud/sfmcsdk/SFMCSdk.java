// Stand-in for the marketing-cloud SDK, written for this project, with only the members the app calls.
package com.salesforce.marketingcloud.sfmcsdk;

import com.salesforce.marketingcloud.analytics.AnalyticsManager;
import com.salesforce.marketingcloud.messages.inbox.InboxMessageManager;
import com.salesforce.marketingcloud.messages.push.PushMessageManager;
import com.salesforce.marketingcloud.sfmcsdk.components.identity.Identity;
import com.salesforce.marketingcloud.sfmcsdk.components.identity.ModuleIdentity;
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface;
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener;

/**
 * One in-process SDK: always ready, so every listener is called at once on the caller's thread.
 * Its push module holds the inbox (fill it with getInboxMessageManager().addMessage), the push
 * on/off switch and the identity set through getIdentity().
 */
public final class SFMCSdk {
    private static final SFMCSdk INSTANCE = new SFMCSdk();

    private final Identity identity = new Identity();
    private final PushModule pushModule = new PushModule(identity);

    private SFMCSdk() {
    }

    public static void requestSdk(SFMCSdkReadyListener listener) {
        listener.ready(INSTANCE);
    }

    /** Hands the push module to the listener at once. */
    public void mp(PushModuleReadyListener listener) {
        listener.ready((PushModuleInterface) pushModule);
    }

    public Identity getIdentity() {
        return identity;
    }

    private static final class PushModule implements PushModuleInterface {
        private final InboxMessageManager inbox = new InboxMessageManager();
        private final PushMessageManager push = new PushMessageManager();
        private final AnalyticsManager analytics = new AnalyticsManager();
        private final ModuleIdentity moduleIdentity;

        PushModule(Identity identity) {
            this.moduleIdentity = new ModuleIdentity(identity);
        }

        @Override
        public AnalyticsManager getAnalyticsManager() {
            return analytics;
        }

        @Override
        public InboxMessageManager getInboxMessageManager() {
            return inbox;
        }

        @Override
        public ModuleIdentity getModuleIdentity() {
            return moduleIdentity;
        }

        @Override
        public PushMessageManager getPushMessageManager() {
            return push;
        }
    }
}
