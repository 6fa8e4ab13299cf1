package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solvirel.app.reader0.R
import kotlinx.coroutines.flow.Flow

/**
 * The trial pay-now sheet's screen (ComposeAppUtils.payNowScreen, from PayNowSheetContent): a close
 * button, then either the pay-now button (dropped while the payment is [PayNowState.processing]) or,
 * once the payment is [PayNowState.confirmed], the offer to unlock the document with the new plan or to
 * go on without. Taps go to [onViewEvent] as the modal's actions; each effect of [effects] goes to
 * [onNavigation].
 */
@Composable
fun PayNowScreen(
    modifier: Modifier,
    state: PayNowState,
    effects: Flow<*>,
    onViewEvent: (Any?) -> Unit,
    onNavigation: (Any?) -> Unit,
) {
    LaunchedEffect(effects) {
        effects.collect { onNavigation(it) }
    }
    Column(
        modifier = modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        IconButton(onClick = { onViewEvent(CloseAction) }, modifier = Modifier.align(Alignment.End)) {
            Icon(painter = painterResource(R.drawable.close_16), contentDescription = null)
        }
        if (state.confirmed) {
            Text(text = stringResource(R.string.pay_now_success_dialog_title))
            Button(onClick = { onViewEvent(StartPlanAction) }, modifier = Modifier.fillMaxWidth()) {
                Text(text = stringResource(R.string.pay_now_success_dialog_unlock))
            }
            TextButton(onClick = { onViewEvent(ContinueAction) }) {
                Text(text = stringResource(R.string.pay_now_success_dialog_cancel))
            }
        } else {
            Button(
                onClick = { onViewEvent(PrimaryAction) },
                enabled = !state.processing,
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(text = stringResource(R.string.pay_now_cta_button))
            }
        }
    }
}
