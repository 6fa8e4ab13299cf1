/*
 * Runs the integrity pass over all downloading and downloaded content. It loads that content,
 * starts one DownloadIntegrityCheck per item on the thread pool, and then blocks its own
 * background thread until each check has removed its id from a synchronized list through
 * contentChecked.
 */
package com.norleno.audioengine;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.norleno.audioengine.exceptions.AudioEngineException;
import com.norleno.audioengine.model.Content;
import com.norleno.audioengine.util.ContentUtils;
import com.norleno.audioengine.util.FindawayLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DownloadIntegrityManager extends AsyncTask<Void, Void, Void> {
    private static final String TAG = "DownloadIntegrityManager";
    private final Context mContext;
    /**
     * Ids of checks that have started but not reported yet. It is created in doInBackground before
     * any check starts, so every contentChecked call finds it.
     */
    private List<String> contentBeingChecked;


    public DownloadIntegrityManager(Context context) {
        mContext = context;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        FindawayLog.d(TAG, "Starting download integrity check.");
        ContentUtils contentUtils = new ContentUtils();
        // checks report back from other threads
        contentBeingChecked = Collections.synchronizedList(new ArrayList<String>());
        try {
            ArrayList<Content> contents = (ArrayList<Content>) contentUtils.getDownloadingAndDownloadedContent(true);
            FindawayLog.d(TAG, "Checking " + contents.size() + " pieces of content.");
            for (Content content : contents) {
                DownloadIntegrityCheck task = new DownloadIntegrityCheck(mContext, this, content);
                FindawayLog.d(TAG, "adding task for " + content._id);
                // register before starting so a fast check cannot finish before it is tracked
                contentBeingChecked.add(content._id);
                // Checks run on the shared thread pool, concurrently with one another and with
                // this thread's wait loop.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    task.execute();
                }
            }

            // Polls once a second. With no content the list is empty and the loop is skipped. Each
            // check removes one occurrence of its id, so duplicate ids are still waited for one by
            // one.
            while (contentBeingChecked.size() > 0) {
                FindawayLog.d(TAG, "Waiting for integrity check to finish...");
                Thread.sleep(1000);
            }
        } catch (InterruptedException e ){
            e.printStackTrace();
        } catch (AudioEngineException e){
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Called from each check's worker thread, and removes the first matching id.
     */
    void contentChecked(String contentId) {
        contentBeingChecked.remove(contentId);
    }
}
