package unnamed

import com.solvirel.app.notifications.FcmTokenUpdateService

/**
 * Sends the device's push token to the server when Firebase hands out a new one
 * (SolvirelFcmListenerService.onNewToken): FcmTokenUpdateService fetches the token and posts it
 * with the enabled push preferences. AppComponent's tokenRegistrarProvider (241) gives it.
 */
class TokenRegistrar {
    fun registerToken() {
        FcmTokenUpdateService.enqueue()
    }
}
