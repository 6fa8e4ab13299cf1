package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.solvirel.app.ui.dialogs.DefaultFormDialog;

/**
 * Click listener of a DefaultFormDialog's positive button when its arguments carry OPEN_URL: opens
 * that URL instead of reporting the button.
 */
public final class OpenUrlClickListener implements View.OnClickListener {
    public final DefaultFormDialog dialog;
    public final String url;

    public OpenUrlClickListener(DefaultFormDialog dialog, String url) {
        this.dialog = dialog;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        FragmentActivity activity = dialog.getActivity();
        if (activity != null) {
            ArrayUtils.openUrl(activity, url);
        }
    }
}
