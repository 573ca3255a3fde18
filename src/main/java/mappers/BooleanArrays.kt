package mappers

import app.common.orFalse
import app.profile.ProfileInfoApi
import profile.ProfileInfo

/** Maps the profile between its API form and the domain model. */
object BooleanArrays {
    /** Missing texts become empty and missing flags false. */
    fun toDomain(api: ProfileInfoApi): ProfileInfo = ProfileInfo(
        email = api.email.orEmpty(),
        firstName = api.firstName.orEmpty(),
        lastName = api.lastName.orEmpty(),
        pushNotifications = api.pushNotifications.orFalse(),
        newsletter = api.newsletter.orFalse(),
        legalConditionsUrl = api.urlInfo.orEmpty(),
    )

    fun toApi(profile: ProfileInfo): ProfileInfoApi = ProfileInfoApi(
        email = profile.email,
        firstName = profile.firstName,
        lastName = profile.lastName,
        newsletter = profile.newsletter,
        pushNotifications = profile.pushNotifications,
        urlInfo = profile.legalConditionsUrl,
    )
}
