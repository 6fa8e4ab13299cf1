package com.solvirel.app.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.solvirel.app.MainMenuActivity
import unnamed.NavTab

/**
 * Opens the main menu on [tab]: MainMenuActivity, brought back to the top of the task, selects the
 * tab its ARG_SELECTED_TAB extra names (SolvirelActionBarActivity); [extras], when given, go along
 * with it.
 */
fun navigateToTab(activity: Activity, tab: NavTab, extras: Bundle?) {
    val intent = Intent(activity, MainMenuActivity::class.java)
        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        .putExtra(SolvirelActionBarActivity.ARG_SELECTED_TAB, tab.name)
    extras?.let { intent.putExtras(it) }
    activity.startActivity(intent)
}
