package unnamed

/** How the user signs in with a social account; travels in a dialog's arguments under [BundleKey.LOGIN_METHOD]. */
enum class LoginMethod {
    FACEBOOK_LOGIN,
    GOOGLE_LOGIN,
}
