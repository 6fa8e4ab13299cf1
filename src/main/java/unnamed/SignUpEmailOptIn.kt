package unnamed

import android.content.Context

/**
 * Whether the user asks for the newsletter emails when signing up (the sign-up screens' opt-in
 * box), kept in the app's preferences until the account exists; false until chosen.
 */
internal object SignUpEmailOptIn {
    private const val PREFS = "signup_prefs"
    private const val KEY = "email_opt_in"

    private val prefs get() = AppContainer.component.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    var value: Boolean
        get() = prefs.getBoolean(KEY, false)
        set(optIn) = prefs.edit().putBoolean(KEY, optIn).apply()
}
