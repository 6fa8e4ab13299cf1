package unnamed;

import android.view.View;

import com.solvirel.app.ui.dialogs.DefaultFormDialog;

/**
 * Click listener of a DefaultFormDialog button: reports the button's request code (801 positive,
 * 802 negative, 803 neutral) to the dialog.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final DefaultFormDialog dialog;
    public final int requestCode;

    public ButtonClickListener(DefaultFormDialog dialog, int requestCode) {
        this.dialog = dialog;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(View view) {
        dialog.onButtonClicked(requestCode);
    }
}
