package com.solvirel.app.ui.dialogs;

import androidx.fragment.app.FragmentManager;

/**
 * Shows an error dialog whose title and message are string resources, under the caller's tag
 * (for example "you're offline" / "try again" when a document needs a connection). It is the
 * plain DefaultFormDialog, built the way MainMenuActivity builds its title-and-message dialog.
 */
public final class ErrorDialog {

    private ErrorDialog() {
    }

    public static void show(int titleRes, int messageRes, FragmentManager manager, String tag) {
        new DefaultFormDialog.Builder().setTitle(titleRes).setMessage(messageRes).show(manager, tag);
    }
}
