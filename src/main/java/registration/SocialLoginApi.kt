package registration

import com.bratanex.guiarepsol.data.api.models.auth.OSApi
import com.bratanex.guiarepsol.data.api.models.auth.SocialNetworkApi

/** The social networks offered for sign-in on one operating system. */
data class SocialLoginApi(val os: OSApi?, val socialNetworks: List<SocialNetworkApi>?)
