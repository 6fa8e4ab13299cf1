/*
 * Runs one of two actions on a LoaderTask, chosen by mode. Mode 0 calls finish. Any other mode
 * calls load(false), and if that throws, the exception is wrapped in an IOException and stored in
 * the task's loadError instead of propagating.
 */
package unnamed;

import java.io.IOException;

public final class TaskRunnable6 implements Runnable {
    public final int mode;
    public final LoaderTask task;

    public TaskRunnable6(LoaderTask loaderTask, int i) {
        this.mode = i;
        this.task = loaderTask;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        LoaderTask task = this.task;
        switch (mode) {
            case 0:
                task.finish();
                break;
            default:
                try {
                    task.load(false);
                    break;
                } catch (Exception e) {
                    task.loadError = new IOException(e);
                    return;
                }
        }
    }
}
