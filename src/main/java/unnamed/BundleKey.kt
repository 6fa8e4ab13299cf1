package unnamed

/** Argument keys of the account dialogs. */
enum class BundleKey(val key: String) {
    LOGIN_METHOD("login_method"),
}
