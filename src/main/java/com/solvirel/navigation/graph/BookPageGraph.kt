/*
 * Declares the book page graph on the shared base with an empty set of destinations, so it
 * currently claims none.
 */
package com.solvirel.navigation.graph

import com.solvirel.app.navigation.NavFragmentExchanger
import com.solvirel.navigationia.transformer.IntentNavDestination
import modules.core.navigation.registry.NavRegistry
import kotlin.reflect.KClass

class BookPageGraph(navRegistry: NavRegistry, fragmentExchanger: NavFragmentExchanger) :
    AbstractNavGraph(navRegistry, fragmentExchanger) {

    override val destinations = setOf<KClass<out IntentNavDestination>>()
}
