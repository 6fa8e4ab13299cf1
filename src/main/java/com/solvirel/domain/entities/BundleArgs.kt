package com.solvirel.domain.entities

import android.os.Bundle

/**
 * The arguments a tab or destination is opened with, carried along the navigation request and
 * handed to the screen that opens. The bundle may be null when there are none.
 */
data class BundleArgs(val bundle: Bundle?)
