package accountlink

/** A pending merge of a new sign-in with an existing account, finished by [resolve]. */
interface AccountMergeRequest {
    fun resolve(linkToken: String)
}
