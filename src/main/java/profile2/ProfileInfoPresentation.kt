/*
 * Holds profile header data: optional initials, plus name and email.
 */
package profile2

data class ProfileInfoPresentation(val initials: String?, val name: String, val email: String)
