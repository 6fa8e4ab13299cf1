/*
 * Runnable whose kind, fixed at construction, picks the task: 0 runs the pending migration, 1
 * shows the removed-from-list toast, and any other value shows the error-adding-to-library toast.
 */
package unnamed;

import com.solvirel.app.reader0.R;

public final class LibraryRunnable implements RunnableTask2 {

    public final int kind;

    public LibraryRunnable(int value) {
        this.kind = value;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                MigrationRunner.INSTANCE.runPendingMigration();
                break;

            case 1:
                StaticToaster.showToastFromResource(R.string.removed_from_list, 0);
                break;

            default:
                StaticToaster.showToastFromResource(R.string.error_adding_to_library, 0);
                break;
        }
    }
}
