/*
 * Declares the main menu graph, whose destinations are the runtime classes of nine listed
 * destination entries.
 */
package com.solvirel.navigation.graph

import com.solvirel.app.navigation.NavFragmentExchanger
import com.solvirel.navigationia.transformer.IntentNavDestination
import modules.core.navigation.registry.NavRegistry
import kotlin.reflect.KClass

class MainMenuGraph(navRegistry: NavRegistry, fragmentExchanger: NavFragmentExchanger) :
    AbstractNavGraph(navRegistry, fragmentExchanger) {

    /**
     * The entries are values, so it::class takes each one's runtime class; toSet then drops
     * repeats, leaving at most nine classes.
     */
    override val destinations: Set<KClass<out IntentNavDestination>> = listOf(
        IntentNavDestination.SettingsDataViewer,
        IntentNavDestination.SettingsKnowledgeBase,
        IntentNavDestination.SettingsFAQSupport,
        IntentNavDestination.UpdateAppDialog,
        IntentNavDestination.SettingsUserProfile,
        IntentNavDestination.TopCharts,
        IntentNavDestination.Saved,
        IntentNavDestination.SurveyMonkeyBuiltInActivity,
        IntentNavDestination.SurveyMonkeyCustomActivity
    ).map { it::class }.toSet()

}
