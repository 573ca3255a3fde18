package app.config

/** Version codes below [force] must update; below [recommended] are asked to. */
data class AppVersions(val force: Int, val recommended: Int)
