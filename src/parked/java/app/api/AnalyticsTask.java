/*
 * Runnable that performs one of two analytics jobs, chosen by kind. Kind 1 treats the payload as
 * an EventManager and records install-campaign data from its referrer helper, then clears the
 * stored referrer state. Any other kind treats the payload as a BackgroundEvent and logs the app
 * moving to the background, updating engagement timing along the way. Both paths check that they
 * run on the worker and that each service they touch is active, initialized or started before
 * using it.
 */
package app.api;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import app.interop.AnalyticsService;
import app.interop.BackgroundEvent;
import app.interop.ContextTracker;
import app.interop.DefaultLists;
import app.interop.EventManager;
import app.interop.LifecycleTracker;
import app.interop.Logger;
import app.interop.Preferences;
import app.interop.ReferrerHelper;
import app.interop.Scheduler;
import app.interop.ServiceHolder;
import app.interop.SessionTracker;
import app.interop.StringPreference;

public final class AnalyticsTask implements Runnable {

    /**
     * Selects the branch in run: 1 for referrer handling, and any other value for the background
     * event.
     */
    public final int kind;
    public final Object payload;

    public AnalyticsTask(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object data = this.payload;

        switch (kind) {
            // The default label comes first, but it still catches only kinds other than 1.
            default:
                BackgroundEvent event = (BackgroundEvent) data;
                ServiceHolder holder = event.holder;
                long timestamp = event.timestamp;
                ((LifecycleTracker) holder.target).checkOnWorker();

                LifecycleTracker instance = (LifecycleTracker) holder.target;
                Logger logger = instance.service.logger;
                AnalyticsService.checkActive(logger);
                logger.verbose.log("Application going to the background");

                AnalyticsService service = instance.service;
                if (service.config.isEnabled(null, DefaultLists.BACKGROUND_STATE)) {
                    Preferences prefs = service.preferences;
                    AnalyticsService.checkInitialized(prefs);
                    prefs.backgrounded.set(true);
                }

                Bundle bundle = new Bundle();
                // When paused, the session is left alone, and the _ab event below is still logged
                // with an empty bundle.
                if (!service.config.isPaused()) {
                    SessionTracker session = instance.session;
                    session.timeout.cancel();

                    boolean isInteractive = service.config.isEnabled(null, DefaultLists.ENGAGEMENT_TIME);
                    long currentElapsed = event.elapsed;

                    if (isInteractive) {
                        // The old time must be read before it is overwritten: with lastTime 5000
                        // and elapsed 12000, _et is 7000 and lastTime becomes 12000.
                        long elapsed = session.lastTime;
                        session.lastTime = currentElapsed;
                        long duration = currentElapsed - elapsed;
                        bundle.putLong("_et", duration);

                        ContextTracker adapter = service.contextTracker;
                        AnalyticsService.checkStarted(adapter);
                        ContextTracker.addTo(adapter.current(true), bundle, true);
                    }

                    // The session is updated whether or not engagement time is enabled, with
                    // isInteractive passed through.
                    session.update(currentElapsed, false, isInteractive);
                }

                EventManager eventManager = service.eventManager;
                AnalyticsService.checkStarted(eventManager);
                eventManager.logEvent("auto", "_ab", bundle, timestamp);
                break;
            case 1:
                ReferrerHelper helper = ((EventManager) data).referrerHelper;
                AnalyticsService service2 = helper.service;

                Scheduler handler = service2.scheduler;
                AnalyticsService.checkActive(handler);
                handler.checkOnWorker();

                if (helper.shouldRecord()) {
                    // The defaults path logs a fixed _cmpx campaign with placeholder source and
                    // medium and clears the referrer without ever reading it.
                    if (helper.useDefaults()) {
                        Preferences prefs = service2.preferences;
                        AnalyticsService.checkInitialized(prefs);
                        prefs.referrer.set(null);

                        Bundle installData = new Bundle();
                        installData.putString("source", "(not set)");
                        installData.putString("medium", "(not set)");
                        installData.putString("_cis", "intent");
                        installData.putLong("_cc", 1L);

                        EventManager eventMgr = service2.eventManager;
                        AnalyticsService.checkStarted(eventMgr);
                        eventMgr.logCampaign(installData, "auto", "_cmpx");
                    } else {
                        Preferences prefs = service2.preferences;
                        AnalyticsService.checkInitialized(prefs);
                        StringPreference referrerStore = prefs.referrer;
                        String referrer = referrerStore.get();

                        // An empty or null stored referrer only logs a warning, and no campaign
                        // event is sent.
                        if (TextUtils.isEmpty(referrer)) {
                            Logger logger2 = service2.logger;
                            AnalyticsService.checkActive(logger2);
                            logger2.warn.log("Cache still valid but referrer not found");
                        } else {
                            long validityPeriod = 3600000L;
                            // Rounds the stored time down to a whole hour and then steps back one
                            // hour: 7,300,000 ms gives 2 whole hours, so the result is 3,600,000.
                            long creationTime = ((prefs.referrerTime.get() / validityPeriod) - 1L) * validityPeriod;
                            Uri uri = Uri.parse(referrer);
                            Bundle params = new Bundle();

                            Pair<String, Bundle> result = new Pair<>(uri.getPath(), params);
                            // Every query parameter becomes a string entry; for a repeated name,
                            // getQueryParameter returns its first value.
                            for (String paramName : uri.getQueryParameterNames()) {
                                params.putString(paramName, uri.getQueryParameter(paramName));
                            }
                            ((Bundle) result.second).putLong("_cc", creationTime);

                            EventManager eventMgr = service2.eventManager;
                            AnalyticsService.checkStarted(eventMgr);
                            // The referrer's URI path goes in the argument position that holds
                            // "auto" in the defaults path, with the parameters as the data bundle.
                            eventMgr.logCampaign((Bundle) result.second, (String) result.first, "_cmp");
                        }
                        // The referrer is cleared whether or not a campaign was logged.
                        referrerStore.set(null);
                    }
                    Preferences prefs2 = service2.preferences;
                    AnalyticsService.checkInitialized(prefs2);
                    // The time is reset on both paths, after any campaign has been logged.
                    prefs2.referrerTime.set(0L);
                }
                break;
        }
    }
}
