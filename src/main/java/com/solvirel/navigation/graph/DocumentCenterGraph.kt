/*
 * Declares the document center graph on the shared base class, giving it an empty destination set
 * so it handles no destinations.
 */
package com.solvirel.navigation.graph

import com.solvirel.app.navigation.NavFragmentExchanger
import com.solvirel.navigationia.transformer.IntentNavDestination
import modules.core.navigation.registry.NavRegistry
import kotlin.reflect.KClass

class DocumentCenterGraph(navRegistry: NavRegistry, fragmentExchanger: NavFragmentExchanger) :
    AbstractNavGraph(navRegistry, fragmentExchanger) {

    override val destinations = setOf<KClass<out IntentNavDestination>>()
}
