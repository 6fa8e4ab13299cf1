package unnamed;

/**
 * A task for the Scranalytics worker. Kind 6 follows a queued log delivery
 * (ScranalyticsEngine.scheduleDelivery): the log file being written is closed and a new one opened
 * (DirectLogWriter.rotate), so the lines written so far are in a closed file the delivery sends.
 * A file with no lines yet is left open.
 */
public final class WorkerTask implements Runnable {
    public final int kind;

    public WorkerTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 6) {
            DirectLogWriter writer = DirectLogWriter.getWriter();
            synchronized (writer.lock) {
                if (writer.writer != null && writer.lineCount > 0) {
                    writer.rotate();
                }
            }
        }
    }
}
