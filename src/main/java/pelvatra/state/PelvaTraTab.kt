package pelvatra.state

import app.navigation2.NamedOption

/** A my-guide page as a tab: its name, enabled while it is the selected page. */
class PelvaTraTab(val page: PelvaTraItem) : NamedOption {
    override fun getName(): String = page.name
    override fun isEnabled(): Boolean = page.isSelected
}
