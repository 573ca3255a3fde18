/*
 * A consent that can be asked for, given by id with its description text.
 */
package app.registration

data class Consent(val id: String, val description: String)
