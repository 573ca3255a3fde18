/*
 * Graph request callback that branches on kind. For kind 0, owner is a list of Report, and each
 * name goes to d.a when c_3 is null and the JSON has success true. Any other kind hands owner and
 * the response to DeviceAuthDialog.Z0.
 */
package app.graph

import com.facebook.GraphRequest
import com.facebook.login.DeviceAuthDialog
import org.json.JSONException
import org.json.JSONObject
import p1.d
import x0.r_2

/** Request callback whose behaviour is chosen by [kind]; [owner] is the value it works on. */
class ResponseCallback(val owner: Any, val kind: Int) :
    GraphRequest.b {
    override fun b(response: r_2) {
        if (kind == 0) {
            val validReports = owner as ArrayList<*>
            if (response.c_3 == null) {
                val jSONObject: JSONObject? = response.d
                try {
                    // getBoolean throws JSONException if success is missing or not boolean; the
                    // catch then skips every report.
                    if (jSONObject?.getBoolean("success") == true) {
                        for (report in validReports) {
                            d.a((report as Report).name)
                        }
                    }
                } catch (unused: JSONException) {
                }
            }
        } else {
            DeviceAuthDialog.Z0(owner as DeviceAuthDialog, response)
        }
    }
}
