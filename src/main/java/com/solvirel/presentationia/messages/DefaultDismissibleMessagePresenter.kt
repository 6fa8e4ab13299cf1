/*
 * Supplies the snackbar text and duration for a payment event. Both are decoded once at
 * construction from the Bundle carried by a TaggedHolder, and the inherited show() then displays
 * them.
 */
package com.solvirel.presentationia.messages

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import unnamed.MessageContextProvider
import unnamed.MessageDuration
import unnamed.PaymentEvent
import unnamed.TaggedHolder
import unnamed.resolveMessage

class DefaultDismissibleMessagePresenter(override val contextProvider: MessageContextProvider) : BasicDismissibleMessagePresenter(contextProvider = contextProvider) {

    val content: String?
    val duration: MessageDuration

    init {
        // A provider that is not a TaggedHolder makes construction throw ClassCastException.
        val holder = contextProvider as TaggedHolder

        // The "content" value must equal a PaymentEvent name exactly; a missing Bundle or an
        // unmatched name leaves content null, so show() returns false.
        content = PaymentEvent.values().find { it.name == (holder.extra as Bundle?)?.getString("content") }?.let {
            it.resolveMessage(holder.value as FragmentActivity, holder.extra as Bundle?)
        }

        // For example, "LONG" gives MessageDuration.LONG, while "long" or no value falls back to
        // SHORT.
        duration = MessageDuration.values().find { it.name == (holder.extra as Bundle?)?.getString("duration") } ?: MessageDuration.SHORT
    }

    override fun messageText(): String? = content

    override fun messageDuration(): MessageDuration = duration

}
