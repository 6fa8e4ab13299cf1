package unnamed

import com.fullstory.FS
import zendesk.core.JwtIdentity
import zendesk.core.Zendesk

/**
 * Tells the identity services (session capture and support) which user the app is used by:
 * the user id after a sign-in, an anonymous device id after a sign-out.
 */
class UserIdentityReporter {

    fun identify(userId: String) {
        Zendesk.INSTANCE.setIdentity(JwtIdentity(userId))
        FS.identify(userId)
    }

    fun anonymize() {
        Zendesk.INSTANCE.setIdentity(JwtIdentity("anon-" + DeviceIds.getSessionId()))
        FS.anonymize()
    }
}
