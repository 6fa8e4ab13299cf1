package unnamed

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog

/**
 * ConfigurationActivity's API labels, by kind: 0 (the server) asks for a host override, 1 (the API version) for a
 * client version, each in a field holding the current value over a "remember" checkbox; OK applies it
 * (ConfigDialogClickListener of the same kind), then runs [onUpdate].
 */
class ApiInfoClickListener(
    private val activity: Activity,
    private val onUpdate: UpdateAction,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val input = EditText(activity)
        input.setText(if (kind == 0) ApiUtils.host else ApiUtils.retryCount.toString())
        val remember = CheckBox(activity)
        remember.text = "Remember across restarts"
        val form = LinearLayout(activity)
        form.orientation = LinearLayout.VERTICAL
        form.addView(input)
        form.addView(remember)
        AlertDialog.Builder(activity)
            .setTitle(if (kind == 0) "API server" else "API client version")
            .setView(form)
            .setPositiveButton(android.R.string.ok, ConfigDialogClickListener(input, remember, onUpdate, kind))
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
