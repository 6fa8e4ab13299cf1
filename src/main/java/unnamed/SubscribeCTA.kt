/*
 * Call-to-action value that carries one product handle and is compared by that handle.
 */
package unnamed

data class SubscribeCTA(val productHandle: String) : CallToAction() {
}
