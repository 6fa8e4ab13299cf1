/*
 * Declares the survey graph on the shared base with no destinations, using an empty set of
 * destination classes.
 */
package com.solvirel.navigation.graph

import com.solvirel.app.navigation.NavFragmentExchanger
import com.solvirel.navigationia.transformer.IntentNavDestination
import modules.core.navigation.registry.NavRegistry
import kotlin.reflect.KClass

class SurveyGraph(navRegistry: NavRegistry, fragmentExchanger: NavFragmentExchanger) :
    AbstractNavGraph(navRegistry, fragmentExchanger) {

    override val destinations = setOf<KClass<out IntentNavDestination>>()
}
