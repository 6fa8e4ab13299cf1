package com.solvirel.app.ui

/**
 * The base of the activities that exist only to show one alert dialog over the screen below them
 * (LoggedOutAlertActivity, HttpErrorAlertActivity): each builds its dialog in onCreate, with
 * FINISH_ON_DISMISS, so dismissing the dialog finishes the activity; the subclass's dialog
 * listener then opens what the chosen button asks for. It sets no content view of its own and
 * keeps the app's activity behaviour (SolvirelActionBarActivity).
 */
abstract class AlertActivity : SolvirelActionBarActivity()
