package com.solvirel.app.ui

import androidx.appcompat.app.AppCompatActivity

/**
 * The base of the activities that exist only to show one alert dialog over the screen below them
 * (LoggedOutAlertActivity, HttpErrorAlertActivity): each builds its dialog in onCreate, with
 * FINISH_ON_DISMISS, so dismissing the dialog finishes the activity; the subclass's dialog
 * listener then opens what the chosen button asks for. It sets no content view of its own and
 * holds no tabs: a listener's way back to a main-menu tab (SolvirelActionBarActivity.goToMainMenuTab)
 * opens the main menu on that tab rather than switching tabs in the alert itself.
 */
abstract class AlertActivity : AppCompatActivity()
