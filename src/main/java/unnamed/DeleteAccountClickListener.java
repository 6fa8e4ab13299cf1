/*
 * Routes clicks on the delete-account screen to the fragment's close handler or its delete
 * handler, chosen by a kind code fixed at construction.
 */
package unnamed;

import android.view.View;

import com.solvirel.presentation.account.DeleteAccountFragment;

public final class DeleteAccountClickListener implements View.OnClickListener {
    public final int kind;
    public final DeleteAccountFragment fragment;

    public DeleteAccountClickListener(DeleteAccountFragment deleteAccountFragment, int i) {
        this.kind = i;
        this.fragment = deleteAccountFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        DeleteAccountFragment deleteAccountFragment = this.fragment;
        // Kind 0 closes the screen; every other value, not just 1, triggers the delete handler.
        switch (i) {
            case 0:
                DeleteAccountFragment.onCloseClick(deleteAccountFragment, view);
                return;
            default:
                DeleteAccountFragment.onDeleteClick(deleteAccountFragment, view);
                return;
        }
    }
}
