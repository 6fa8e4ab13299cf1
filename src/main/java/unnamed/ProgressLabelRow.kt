@file:JvmName("ProgressLabelComposables")

package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

/**
 * The source form of the kept-out compiled ProgressLabelComposables.DualLabelRow, under
 * the same JVM name so its compiled callers (TimeInputLambda, the design catalog's time input) call it
 * as they stand: two number fields with their labels below, a ":" between them, in one row. Each
 * value is held to its own range; a change reports both values, the changed one and the other as
 * passed in. A zero value shows an empty field, as the compiled form's label text does.
 */
@Composable
fun DualLabelRow(
    modifier: Modifier = Modifier,
    firstValue: Int,
    secondValue: Int,
    firstMin: Int,
    firstMax: Int,
    secondMin: Int,
    secondMax: Int,
    firstLabel: String,
    secondLabel: String,
    onValueChange: (Int, Int) -> Unit,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        LabeledNumberField(firstValue, firstLabel, firstMin, firstMax) { onValueChange(it, secondValue) }
        Text(":", modifier = Modifier.padding(horizontal = 8.dp))
        LabeledNumberField(secondValue, secondLabel, secondMin, secondMax) { onValueChange(firstValue, it) }
    }
}

/** One value of the row (the compiled form's SingleLabel): a 96 dp number field with its label below. */
@Composable
private fun LabeledNumberField(value: Int, label: String, min: Int, max: Int, onValueChange: (Int) -> Unit) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        OutlinedTextField(
            value = if (value == 0) "" else value.toString(),
            onValueChange = { text -> onValueChange((text.filter(Char::isDigit).take(9).toIntOrNull() ?: 0).coerceIn(min, max)) },
            modifier = Modifier.width(96.dp),
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        )
        Text(label)
    }
}
