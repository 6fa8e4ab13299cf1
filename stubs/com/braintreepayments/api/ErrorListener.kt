/*
 * A stand-in for Braintree popup-bridge's error listener (the library is not served). The stand-in
 * client opens no popup, so it never reports an error; the app still registers its listener.
 */
package com.braintreepayments.api

fun interface ErrorListener {
    fun onError(error: Exception)
}
