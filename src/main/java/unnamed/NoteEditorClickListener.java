/*
 * One listener class serves several NoteEditorFragment buttons, and action selects the handler.
 */
package unnamed;

import android.view.View;

import com.solvirel.presentation.document.NoteEditorFragment;

public final class NoteEditorClickListener implements View.OnClickListener {

    public final NoteEditorFragment fragment;

    public final int action;

    public NoteEditorClickListener(NoteEditorFragment noteEditorFragment, int i) {
        this.action = i;
        this.fragment = noteEditorFragment;
    }

    @Override
    public final void onClick(View view) {
        // 0 runs onPrimaryClick and 1 runs onSecondaryClick; any other value, such as 2 or -1,
        // runs onOtherClick.
        switch (this.action) {
            case 0:
                NoteEditorFragment.onPrimaryClick(this.fragment, view);
                return;
            case 1:
                NoteEditorFragment.onSecondaryClick(this.fragment, view);
                return;
            default:
                NoteEditorFragment.onOtherClick(this.fragment, view);
                return;
        }
    }
}
