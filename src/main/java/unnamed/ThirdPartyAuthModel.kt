/*
 * Carries an ID token together with a state string, both non-null.
 */
package unnamed

data class ThirdPartyAuthModel(
    val idToken: String,
    val state: String
)
