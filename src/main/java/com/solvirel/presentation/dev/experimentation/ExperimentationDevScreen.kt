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
import org.koin.core.context.GlobalContext
import unnamed.ExperimentationImpl

/**
 * The experimentation dev screen that DevSettings' "experimentation overrides" action opens: the
 * gates and experiments the app reads, each with the value the app's experimentation gives it (the
 * server's once loaded, else its default). The overrides editor (FeatureOverrideViewModel) is not
 * in the build, so the rows are shown without it.
 */
@Composable
fun ExperimentationDevScreen(activity: ComponentActivity) {
    val experimentation = GlobalContext.get().get<ExperimentationImpl>()
    MaterialTheme {
        Column(Modifier.fillMaxSize().safeDrawingPadding().padding(16.dp)) {
            Text(stringResource(R.string.experimentation_dev_title), style = MaterialTheme.typography.titleLarge)
            experimentation.gates.forEach { gate ->
                Text("${gate.name}: ${experimentation.checkGate(gate)}")
            }
            experimentation.experimentRequests.forEach { experiment ->
                Text("${experiment.name}: ${experimentation.getExperiment(experiment).groupName}")
            }
            TextButton(onClick = { activity.finish() }) {
                Text(stringResource(R.string.experimentation_dev_close))
            }
        }
    }
}
