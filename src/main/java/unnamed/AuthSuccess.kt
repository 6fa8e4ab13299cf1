/*
 * Holds the three strings of a successful auth result: an auth URL, the data to post to it and a
 * checkout URL. Equality and toString use exactly those three fields.
 */
package unnamed

class AuthSuccess(
    val authUrl: String, val authPostData: String, val checkoutUrl: String
) : AuthResult() {

    override fun equals(other: Any?): Boolean {
        return if (this !== other) {
            if (other is AuthSuccess) {
                val wk = other
                if (authUrl == wk.authUrl && authPostData == wk.authPostData && checkoutUrl == wk.checkoutUrl) {
                    true
                } else false
            } else false
        } else true
    }
    override fun hashCode(): Int {
        return HashUtils.mixHash(HashUtils.mixHash(authUrl.hashCode() * 31, 31, authPostData), 961, checkoutUrl) }

    override fun toString(): String {
        val stringBuilder: StringBuilder = StringBuilders.start("Success(authUrl=", authUrl, ", authPostData=", authPostData, ", checkoutUrl=")
        // The user name and password print as the literal text null and are not fields of this
        // class.
        return stringBuilder.append(checkoutUrl).append(", authUserName=null, authPassword=null)").toString()
    }

}
