/*
 * Describes a "track_view" record with a required url and an optional title, item and search. Each
 * value is passed through m_2.a with its field name and required flag during construction; c()
 * serializes them to JSON, and f through i return the stored values.
 */
package com.salesforce.marketingcloud.analytics.piwama

import android.text.TextUtils
import java.util.Date
import org.json.JSONObject

internal class h_2 @Throws(IllegalArgumentException::class) constructor(
    url: String,
    title: String?,
    item: String?,
    search: String?,
    private val timestamp: Date
) : c {
    private val url: String = m_2.a(this, url, "url", true)
    /**
     * A null title skips m_2.a and stays null; item and search follow the same rule.
     */
    private val title: String? = title?.let { m_2.a(this, it, "title", false) }
    private val item: String? = item?.let { m_2.a(this, it, "item", false) }
    private val search: String? = search?.let { m_2.a(this, it, "search", false) }

    override fun a(): String {
        return ""
    }

    override fun a(value: String, name: String, required: Boolean): String {
        return m_2.a(this, value, name, required)
    }

    override fun a(json: JSONObject) {
        m_2.b(this, json)
    }

    override fun b(): Int {
        return 8888
    }

    override fun c(): JSONObject {
        val json = JSONObject()

        json.put("api_endpoint", d())
        // The timestamp value is whatever the internal package's m_2.a returns for e().
        json.put("timestamp", com.salesforce.marketingcloud.internal.m_2.a(e()))
        json.put("url", url)
        // TextUtils.isEmpty is true for both null and an empty string, so a null item or a title
        // stored as "" adds no key.
        if (!TextUtils.isEmpty(title)) {
            json.put("title", title)
        }
        if (!TextUtils.isEmpty(item)) {
            json.put("item", item)
        }
        if (!TextUtils.isEmpty(search)) {
            json.put("search", search)
        }

        return json
    }

    override fun d(): String {
        return "track_view"
    }

    override fun e(): Date {
        return timestamp
    }

    fun f(): String? {
        return item
    }

    fun g(): String? {
        return search
    }

    fun h(): String? {
        return title
    }

    fun i(): String {
        return url
    }
}
