/*
 * Declares the account flow graph with an empty destination set, so it adds no destinations to the
 * shared base behaviour.
 */
package com.solvirel.navigation.graph

import com.solvirel.app.navigation.NavFragmentExchanger
import com.solvirel.navigationia.transformer.IntentNavDestination
import modules.core.navigation.registry.NavRegistry
import kotlin.reflect.KClass

class AccountFlowGraph(navRegistry: NavRegistry, fragmentExchanger: NavFragmentExchanger) :
    AbstractNavGraph(navRegistry, fragmentExchanger) {

    override val destinations = setOf<KClass<out IntentNavDestination>>()
}
