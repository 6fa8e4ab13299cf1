/*
 * Task that pushes one stored progress level into an update dialog's progress bar.
 */
package unnamed;

import com.solvirel.app.update.UpdateProgressDialogFragment;

public final class ProgressUpdateTask implements RunnableTask2 {
  public final TaskRunner2 owner;
  public final int progress;

  public ProgressUpdateTask(TaskRunner2 target, int progressLevel) {
     this.owner = target;
     this.progress = progressLevel;
  }

    @Override
    public final void run() {
        // owner.target must be an UpdateProgressDialogFragment or the cast throws
        // ClassCastException.
        UpdateProgressDialogFragment dialog = (UpdateProgressDialogFragment) this.owner.target;
        dialog.progressDialog.setProgress(this.progress);
    }
}
