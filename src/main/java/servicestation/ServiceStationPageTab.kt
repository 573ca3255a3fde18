package servicestation

import app.navigation2.NamedOption

/**
 * A page as a tab of RdsTabs, which takes the Java NamedOption (Kotlin properties cannot implement
 * its getters).
 */
class ServiceStationPageTab(val page: ServiceStationPage) : NamedOption {
    override fun getName(): String = page.name

    override fun isEnabled(): Boolean = page.isSelected
}
