package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

/**
 * The body of ListPickerDialog: the title, one radio row per item (the row at
 * [initialSelectedIndex] starts selected; each tap selects its row and reports its index through
 * [onItemSelected]), the footer, then the buttons. [listBody] is the accept button's text (the
 * dialog falls back to "OK" for it) and [optionalText] the dismiss button's, shown only when set.
 * Empty title and footer texts are left out.
 */
@Composable
fun ListPickerContent(
    items: List<String>,
    initialSelectedIndex: Int,
    onItemSelected: (Int) -> Unit,
    listFooter: String,
    listTitle: String,
    listBody: String,
    optionalText: String?,
    onAccept: () -> Unit,
    onDismiss: () -> Unit,
) {
    var selected by remember { mutableIntStateOf(initialSelectedIndex) }
    Column(modifier = Modifier.fillMaxWidth().padding(24.dp)) {
        if (listTitle.isNotEmpty()) {
            Text(text = listTitle, style = MaterialTheme.typography.titleLarge, modifier = Modifier.padding(bottom = 16.dp))
        }
        Column(modifier = Modifier.weight(1f, fill = false).verticalScroll(rememberScrollState())) {
            items.forEachIndexed { index, item ->
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth()
                        .selectable(
                            selected = index == selected,
                            role = Role.RadioButton,
                            onClick = {
                                selected = index
                                onItemSelected(index)
                            },
                        )
                        .padding(vertical = 8.dp),
                ) {
                    RadioButton(selected = index == selected, onClick = null)
                    Text(text = item, style = MaterialTheme.typography.bodyLarge, modifier = Modifier.padding(start = 16.dp))
                }
            }
        }
        if (listFooter.isNotEmpty()) {
            Text(text = listFooter, style = MaterialTheme.typography.bodyMedium, modifier = Modifier.padding(top = 16.dp))
        }
        Row(
            horizontalArrangement = Arrangement.End,
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
        ) {
            if (optionalText != null) {
                TextButton(onClick = onDismiss) { Text(text = optionalText) }
            }
            TextButton(onClick = onAccept) { Text(text = listBody) }
        }
    }
}
