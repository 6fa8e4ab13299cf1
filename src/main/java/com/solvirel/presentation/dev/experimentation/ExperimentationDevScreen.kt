package com.solvirel.presentation.dev.experimentation

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solvirel.app.reader0.R

/**
 * The experimentation dev screen that DevSettings' "experimentation overrides" action opens. The
 * feature overrides come from FeatureOverrideViewModel over the app's experimentation, which the app
 * doesn't wire (no ExperimentationImpl is built), so the screen holds its title and a way back.
 */
@Composable
fun ExperimentationDevScreen(activity: ComponentActivity) {
    MaterialTheme {
        Column(Modifier.fillMaxSize().safeDrawingPadding().padding(16.dp)) {
            Text(stringResource(R.string.experimentation_dev_title), style = MaterialTheme.typography.titleLarge)
            TextButton(onClick = { activity.finish() }) {
                Text(stringResource(R.string.experimentation_dev_close))
            }
        }
    }
}
