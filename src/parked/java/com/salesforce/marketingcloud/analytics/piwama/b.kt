/*
 * Describes an event named "app_close" for the "track_event" endpoint, holding only the timestamp
 * given at construction.
 */
package com.salesforce.marketingcloud.analytics.piwama

import java.util.Date
import org.json.JSONObject

internal class b(private val timestamp: Date) : c {
    override fun a(): String {
        return "app_close"
    }

    override fun a(value: String, name: String, required: Boolean): String {
        return m_2.a(this, value, name, required)
    }

    override fun a(json: JSONObject) {
        m_2.b(this, json)
    }

    override fun b(): Int {
        return 0
    }

    override fun c(): JSONObject {
        // Builds a fresh JSONObject and fills it through m_2.b, the same call that a(json) makes
        // on a caller's object.
        return JSONObject().apply {
            m_2.b(this@b, this)
        }
    }

    override fun d(): String {
        return "track_event"
    }

    override fun e(): Date {
        return timestamp
    }
}
