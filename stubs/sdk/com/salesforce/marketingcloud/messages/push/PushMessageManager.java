// Stand-in for the marketing-cloud SDK, written for this project, with only the members the app calls.
package com.salesforce.marketingcloud.messages.push;

/** Keeps the push on/off switch (on at start). */
public final class PushMessageManager {
    private volatile boolean pushEnabled = true;

    public void enablePush() {
        pushEnabled = true;
    }

    public void disablePush() {
        pushEnabled = false;
    }
}
