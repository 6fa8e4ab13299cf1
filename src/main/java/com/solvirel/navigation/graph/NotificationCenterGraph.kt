/*
 * Declares the notification center graph, whose only destination is the BookPage class, named
 * directly as a class literal.
 */
package com.solvirel.navigation.graph

import com.solvirel.app.navigation.NavFragmentExchanger
import com.solvirel.navigationia.transformer.IntentNavDestination
import modules.core.navigation.registry.NavRegistry

class NotificationCenterGraph(navRegistry: NavRegistry, fragmentExchanger: NavFragmentExchanger) :
    AbstractNavGraph(navRegistry, fragmentExchanger) {

    override val destinations = setOf(
        IntentNavDestination.BookPage::class
    )
}
