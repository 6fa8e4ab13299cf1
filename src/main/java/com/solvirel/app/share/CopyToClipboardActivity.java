/*
 * Copies an intent's EXTRA_TEXT to the clipboard, may log an analytics event built from document
 * details in the intent extras, and then finishes right away without showing any screen of its
 * own.
 */
package com.solvirel.app.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.solvirel.app.util.ClipboardHelper;

import java.util.HashMap;
import java.util.Map;

import unnamed.AnalyticsEventHub;

public class CopyToClipboardActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        String plainText = intent.getStringExtra(Intent.EXTRA_TEXT);
        if (plainText != null) {
            ClipboardHelper.copy(this, plainText);
        }

        // Logging happens only when the intent carries an event name under scranalytics. Each
        // detail is added only if its extra is present, so a missing extra is left out of the map
        // rather than sent with the default value.
        String analyticsEvent = intent.getStringExtra("scranalytics");
        if (analyticsEvent != null) {
            Map<String, String> map = new HashMap<String, String>();

            if (intent.hasExtra("docid")) {
                map.put("doc_id", String.valueOf(intent.getIntExtra("docid", 0)));
            }

            if (intent.hasExtra("isbook")) {
                map.put("is_book", String.valueOf(intent.getBooleanExtra("isbook", false)));
            }

            if (intent.hasExtra("length")) {
                map.put("length", String.valueOf(intent.getIntExtra("length", -1)));
            }

            map.put("target", "copy_to_clipboard");

            AnalyticsEventHub.logEventWithParams(analyticsEvent, map);
        }

        finish();
    }

}
