/*
 * Sets up edge-to-edge drawing, then shows ExperimentationDevScreen as the Compose content,
 * passing the activity itself to it.
 */
package com.solvirel.presentation.dev.experimentation

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge

class ExperimentationDevActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            ExperimentationDevScreen(this)
        }
    }
}
