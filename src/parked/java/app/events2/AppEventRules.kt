/*
 * Loads per-event parameter rules from the fetched app settings and answers lookups against them.
 * loadRules parses the restrictiveRules JSON and replaces both the rule list and the set of events
 * flagged for name processing. getMatchedRuleType then finds the type string for an event and
 * parameter pair. Both return early while CrashGuard blocks this object, and Throwables that are
 * not Exceptions are passed to CrashGuard.handle.
 */
package app.events2

import android.util.Log
import androidx.annotation.RestrictTo
import com.facebook.internal.FetchedAppSettingsManager
import crash.CrashGuard
import org.json.JSONObject
import sdk.AppIdProvider
import util.JsonUtils
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Sumário:
 * Utilitário interno para carregar e avaliar regras que impactam o comportamento do SDK nos eventos.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object AppEventRules {

    val TAG = AppEventRules::class.java.canonicalName
    const val KEY_PROCESS_EVENT_NAME = "process_event_name"
    private const val KEY_RESTRICTIVE_PARAM = "restrictive_param"

    /**
     * Mutated only by loadRules; getMatchedRuleType iterates over a snapshot copy.
     */
    val rules: MutableList<RuleEntry> = ArrayList()
    val processEventNames = CopyOnWriteArraySet<String>()

    var rulesLoaded: Boolean = false

    class RuleEntry(
        val eventName: String,
        var params: Map<String, String>
    )

    fun loadRules() {
        if (CrashGuard.isBlocked(this)) {
            return
        }

        try {
            val appSettings = FetchedAppSettingsManager.f(AppIdProvider.getApplicationId(), false)
            val rawRules = appSettings?.restrictiveRules
            // Missing or empty settings return before any clearing, so previously loaded rules
            // stay in place.
            if (rawRules.isNullOrEmpty()) {
                return
            }
            val jsonRules = JSONObject(rawRules)

            // Clearing happens after the JSON text has parsed, so malformed text keeps the old
            // rules.
            rules.clear()
            processEventNames.clear()
            var key = jsonRules.keys()
            while (key.hasNext()) {
                val event = key.next()
                // getJSONObject throws when the value is not an object; the catch below then ends
                // the whole load.
                val ruleObject: JSONObject? = jsonRules.getJSONObject(event)
                if (ruleObject != null) {
                    val restrictiveParamsObject: JSONObject? =
                        ruleObject.optJSONObject(KEY_RESTRICTIVE_PARAM)
                    var restrictiveParams: Map<String, String> = HashMap()

                    val ruleEntry = RuleEntry(eventName = event, params = restrictiveParams)

                    // An event enters rules only when it has a restrictive_param object. For
                    // example, {"purchase":{"process_event_name":1}} adds purchase to
                    // processEventNames but adds no rule.
                    if (restrictiveParamsObject != null) {
                        restrictiveParams = JsonUtils.toStringMap(restrictiveParamsObject)

                        ruleEntry.params = restrictiveParams
                        rules.add(ruleEntry)
                    }

                    if (ruleObject.has(KEY_PROCESS_EVENT_NAME)) {
                        processEventNames.add(event)
                    }
                }
            }
        } catch (e: Exception) {
            // Regras inválidas são ignoradas.
        } catch (t: Throwable) {
            CrashGuard.handle(this, t)
        }
    }

    /**
     * Returns the value stored for paramName in the first rule for eventName, or null. For
     * example, a purchase rule with {email: R1} gives R1 for (purchase, email).
     */
    fun getMatchedRuleType(eventName: String, paramName: String): String? {
        if (CrashGuard.isBlocked(this)) {
            return null
        }

        try {
            for (rule in ArrayList(rules)) {
                if (rule != null && eventName == rule.eventName) {
                    for (key in rule.params.keys) {
                        if (paramName == key) {
                            return rule.params[key]
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // A failed lookup is logged and falls through to return null.
            Log.w(TAG, "getMatchedRuleType failed", e)
        } catch (t: Throwable) {
            CrashGuard.handle(this, t)
        }

        return null
    }
}
