/*
 * Click handler for a NoteActivity whose behavior is fixed by the action code passed at
 * construction.
 */
package unnamed;

import android.view.View;

import com.solvirel.app.viewer.NoteActivity;

public final class NoteClickListener implements View.OnClickListener {
    public final int action;
    public final NoteActivity activity;

    public NoteClickListener(NoteActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Only action 0 just closes the editor; any other code is handled as the delete button.
        switch (action) {
            case 0:
                activity.closeEditor();
                break;
            default:
                // The delete path logs an analytics event first, then records the result and
                // finishes the activity, in that order.
                AnalyticsEventHub.logEventWithParams(
                        "NOTE_EDITOR_CLOSED", AppHelpers3.createParamsMap(
                                "method", "delete_pressed", "reader_version", "1.0"
                        )
                );

                activity.setNoteResult("delete_pressed");
                activity.finish();
                break;
        }
    }
}
