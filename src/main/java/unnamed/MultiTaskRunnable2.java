/*
 * Dispatches a small UI action on run(), chosen by the integer kind. Kind 12 opens another
 * preferences viewer screen for a named file. Kind 6 inspects a File and either shows a short
 * toast or opens a directory viewer listing its children. Any other kind does nothing. The source
 * activity supplies the context for the toasts and the new screens, and the payload carries each
 * action's argument.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.ListenableFuture;
import com.solvirel.dataviewer.DirectoryViewerActivity;
import com.solvirel.dataviewer.PrefsViewerActivity;
import com.viewpagerindicator.IconPageIndicator;
import com.viewpagerindicator.TabPageIndicator;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import kotlin.coroutines.Continuation;

public final class MultiTaskRunnable2 implements Runnable
{
    /**
     * Picks the branch in run(). Only 12 and 6 have branches, so any other value makes run() a
     * no-op.
     */
    public final int kind;
    public final Object source;
    /**
     * Holds a String file name for kind 12 and a File for kind 6. It is the only field that is not
     * final.
     */
    public Object payload;


    /**
     * Takes source before payload, and the boolean is not stored in any field.
     */
    public MultiTaskRunnable2(int kind, Object source, Object payload, boolean marker)
    {
        this.kind = kind;
        this.source = source;
        this.payload = payload;
    }

    /**
     * Takes payload before source, the reverse of the other constructor, so swapped arguments
     * compile but fail the casts in run().
     */
    public MultiTaskRunnable2(int kind, Object payload, Object source)
    {
        this.kind = kind;
        this.payload = payload;
        this.source = source;
    }

    @Override
    public String toString()
    {
        // No kind has its own text, so every instance prints Object's default form.
        switch(kind)
        {
            default:
                return super.toString();

        }
    }

    @Override
    public final void run()
    {
        switch (kind) {
            case 12: {
                int viewerInit = PrefsViewerActivity.A;
                // The source activity is both the launching context and the target class, so this
                // opens another instance of the same viewer.
                Intent intent = new Intent(((PrefsViewerActivity)source), PrefsViewerActivity.class);
                Bundle extras = new Bundle();
                extras.putString("ARG_FILE_NAME", (String)payload);
                intent.putExtras(extras);

                ((PrefsViewerActivity)source).startActivity(intent);
                break;
            }
            case 6: {
                Intent secondIntent;
                Activity activity = ((DirectoryViewerActivity)source);
                File file = (File)payload;

                // Existence is checked first, because a missing path reports false for both
                // isDirectory() and isFile().
                if ( ! file.exists())
                    Toast.makeText(activity, "does not exist", Toast.LENGTH_SHORT).show();
                else if (file.isDirectory())
                {
                    // listFiles() returns null on an I/O error, so the null test must come before
                    // the length test.
                    if ((file.listFiles() == null) || (file.listFiles().length == 0))
                        Toast.makeText(activity, "empty directory", Toast.LENGTH_SHORT).show();
                    else {
                        // Each child becomes an absolute path, so a directory "/d" holding "a" and
                        // "b" yields ["/d/a", "/d/b"].
                        ArrayList<String> dirs = new ArrayList<>();
                        for (File f : file.listFiles()) {
                            dirs.add(f.getAbsolutePath());
                        }

                        int viewerInit = DirectoryViewerActivity.A;
                        secondIntent = new Intent(activity, DirectoryViewerActivity.class);
                        Bundle bundle = new Bundle();

                        bundle.putStringArrayList("ARG_DIRECTORIES", dirs);
                        secondIntent.putExtras(bundle);
                        activity.startActivity(secondIntent);
                    }
                }
                else if (file.isFile())
                    Toast.makeText(activity, "this is a file", Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }
}
