package app.presentation

import app.repository.AppInfo

/** The installed version of the app, as its manifest declares it. */
class DefaultAppInfo : AppInfo {
    override fun getVersionName(): String = VERSION_NAME

    override fun getVersionCode(): Int = VERSION_CODE

    override fun reset() {
    }

    companion object {
        const val VERSION_NAME = "1.2.0"
        const val VERSION_CODE = 120
    }
}
