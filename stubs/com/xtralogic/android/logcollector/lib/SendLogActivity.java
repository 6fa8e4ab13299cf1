// Stand-in for the xtralogic Log Collector library (not served here): a screen that reads this
// app's log (logcat -d) and hands it to a mail or share app the user picks.
package com.xtralogic.android.logcollector.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayDeque;

/** Collects the app's log and sends it. */
public class SendLogActivity extends Activity {
    /** Most log lines put in one report (the last ones are kept). */
    public static int N = 5000;

    private ProgressBar progress;

    /** Opens the screen from {@code context}. */
    public static void l(Context context) {
        Intent intent = new Intent(context, SendLogActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progress = new ProgressBar(this);
        progress.setIndeterminate(true);
        android.widget.FrameLayout frame = new android.widget.FrameLayout(this);
        frame.addView(progress, new android.widget.FrameLayout.LayoutParams(
                android.widget.FrameLayout.LayoutParams.WRAP_CONTENT,
                android.widget.FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(frame);
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            final String log = readLog();
            main.post(() -> {
                k();
                if (log == null) {
                    m("cannot retrieve log");
                } else {
                    send(log);
                }
            });
        }, "SendLogActivity").start();
    }

    /** This process's log, its last {@link #N} lines, or null when it can't be read. */
    private static String readLog() {
        Process process = null;
        try {
            process = new ProcessBuilder("logcat", "-d", "-v", "time").redirectErrorStream(true).start();
            ArrayDeque<String> lines = new ArrayDeque<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (lines.size() == N) {
                        lines.removeFirst();
                    }
                    lines.addLast(line);
                }
            }
            StringBuilder out = new StringBuilder();
            for (String line : lines) {
                out.append(line).append('\n');
            }
            return out.toString();
        } catch (IOException e) {
            return null;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }

    private void send(String log) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, getPackageName() + " log");
        intent.putExtra(Intent.EXTRA_TEXT, log);
        startActivity(Intent.createChooser(intent, null));
        finish();
    }

    /** Hides the progress shown while the log is read. */
    public void k() {
        if (progress != null) {
            progress.setVisibility(android.view.View.GONE);
        }
    }

    /** Tells the user {@code message} and closes the screen. */
    public void m(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        finish();
    }
}
