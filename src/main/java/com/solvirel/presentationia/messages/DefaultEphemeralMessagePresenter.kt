/*
 * Shows a toast for a payment event. The text and length are decoded at construction from the
 * Bundle in an EphemeralHolder. showToast maps the stored Length to a ToastLength and then to the
 * platform Toast constant, and passes the text to StaticToaster.
 */
package com.solvirel.presentationia.messages

import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import unnamed.AppContainer
import unnamed.EphemeralContextProvider
import unnamed.EphemeralHolder
import unnamed.Length
import unnamed.PaymentEvent
import unnamed.PolicyDispatcher
import unnamed.StaticToaster
import unnamed.ToastLength
import unnamed.resolveMessage

class DefaultEphemeralMessagePresenter(private val contextProvider: EphemeralContextProvider) {

    val content: String?
    val duration: Length
    var toast: PolicyDispatcher = AppContainer.component.toastProvider.get()

    init {
        // Construction throws ClassCastException unless the provider is an EphemeralHolder.
        val holder = contextProvider as EphemeralHolder

        // The text is resolved only when the Bundle's "content" string exactly matches a
        // PaymentEvent name; otherwise it stays null.
        content = PaymentEvent.values().find { it.name == (holder.extra as Bundle?)?.getString("content") }?.let {
            it.resolveMessage(holder.value as FragmentActivity, holder.extra as Bundle?)
        }

        // Names are matched exactly, so "LONG" gives Length.LONG, and any other or absent value
        // gives SHORT.
        duration = Length.values().find { it.name == (holder.extra as Bundle?)?.getString("duration") } ?: Length.SHORT
    }

    /**
     * Does nothing when content is null. For example, duration LONG maps to ToastLength.LONG and
     * then to Toast.LENGTH_LONG.
     */
    fun showToast() {
        val content = content
        if (content != null) {
            val alertPresenterDuration = duration ?: Length.SHORT
            val toastLength = when (alertPresenterDuration) {
                Length.LONG -> ToastLength.LONG
                Length.SHORT -> ToastLength.SHORT
            }

            when (toastLength) {
                ToastLength.LONG -> StaticToaster.showToast(Toast.LENGTH_LONG, content)
                ToastLength.SHORT -> StaticToaster.showToast(Toast.LENGTH_SHORT, content)
            }
        }
    }
}
