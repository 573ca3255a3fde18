/*
 * Value type holding a first name, last name and email, with equality based on content.
 */
package app.personaldata

data class PersonalDataPresentation(
    val firstName: String,
    val lastName: String,
    val email: String
)
