/*
 * Holds an account link's email and linking URL; either may be null.
 */
package unnamed

data class FableLinkedAccountEntity(val email: String?, val fableEverandLinkingUrl: String?)
