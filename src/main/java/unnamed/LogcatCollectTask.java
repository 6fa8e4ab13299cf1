/*
 * Background task that captures the current logcat buffer into a file and then reports success or
 * failure on the UI thread. The caller sets outputFile, the optional extra logcat arguments and
 * the two callbacks before execution. doInBackground returns a Boolean that onPostExecute uses to
 * choose the callback.
 */
package unnamed;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

public final class LogcatCollectTask extends AsyncTask {
    public File outputFile;
    public Callback onSuccess;
    public TaskRunner2 onFailure;
    public ArrayList extraArgs;

    @Override
    public final Object doInBackground(Object[] params) {
        Void[] voidArray = (Void[]) params;
        File outputFile = this.outputFile;
        FileOutputStream targetOutput = null;
        Process process = null;
        InputStream inputStream = null;
        boolean success = false;
        try {
            ArrayList command = new ArrayList<>();
            command.add("logcat");
            // The -d flag makes logcat dump the existing log and exit, so the copy below ends
            // instead of streaming forever.
            command.add("-d");
            ArrayList extraArgs = this.extraArgs;
            if (extraArgs != null) {
                command.addAll(extraArgs);
            }
            Runtime runtime = Runtime.getRuntime();
            String[] commandArray = (String[]) command.toArray(new String[command.size()]);
            process = runtime.exec(commandArray);
            inputStream = process.getInputStream();
            // The file is marked for deletion when the VM exits. A null outputFile throws here
            // inside the try, so the task still ends with false.
            outputFile.deleteOnExit();
            // The second argument opens the file in append mode, so repeated runs add to earlier
            // output instead of replacing it.
            FileOutputStream targetOutput2 = new FileOutputStream(outputFile, true);
            targetOutput = targetOutput2;
            StreamCopier.copy(inputStream, targetOutput2);
            success = true;
        } catch (Exception e) {
            Logger.logErrorReport(e, "CollectLogTask", "CollectLogTask failed");
        } finally {
            AnnotationQueryHelper.closeQuietly(targetOutput);
            AnnotationQueryHelper.closeQuietly(inputStream);
            if (process != null) {
                process.destroy();
            }
        }
        return success;
    }

    @Override
    public final void onPostExecute(Object result) {
        Boolean success = (Boolean) result;
        // Comparing against Boolean.TRUE also treats a null result as failure.
        if (Boolean.TRUE.equals(success)) {
            Callback callback = this.onSuccess;
            if (callback != null) {
                callback.run();
            }
        } else {
            TaskRunner2 failureCallback = this.onFailure;
            if (failureCallback != null) {
                failureCallback.run();
            }
        }
    }
}
