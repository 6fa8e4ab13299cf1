/*
 * Runs one of two background jobs, chosen by type. Type 0 copies a URL's bytes into a file, and on
 * the main thread passes the file to a FileCallback when the copy reports success. Type 1 fetches
 * FAQ search results as JSON, caches the unfiltered result set in shared preferences and binds the
 * results to the fragment's ListView. The two constructors set type and give the owner, input and
 * output fields different meanings. doInBackground produces what onPostExecute consumes: a Boolean
 * for downloads, and a JSONArray or null for searches.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.fullstory.FS;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.solvirel.app.reader0.R;
import com.solvirel.app.support.SupportFragment;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Set;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Type 0 downloads a file and hands it to a {@link FileCallback}; any other type searches the
 * FAQ and fills a list view of a {@link SupportFragment}.
 */
public final class ContentFetchTask extends AsyncTask {
    /**
     * 0 selects the file download and any other value the FAQ search; the constructors set only 0
     * or 1.
     */
    public final int type;
    /**
     * Either a FileCallback for downloads or a SupportFragment for searches, cast back in
     * doInBackground and onPostExecute.
     */
    public final Object owner;
    /**
     * The URL string for downloads, or the FragmentActivity used as a Context for searches.
     */
    public final Object input;
    /**
     * The destination File for downloads, or the ListView to fill for searches.
     */
    public final Object output;

    public ContentFetchTask(String url, File outFile, FileCallback callback) {
        this.type = 0;
        // A null URL fails here through the getClass null check rather than later on the worker
        // thread.
        url.getClass();
        this.input = url;
        this.output = outFile;
        this.owner = callback;
    }

    /**
     * Returns TRUE when every announced byte was written, or when the length was unknown and the
     * stream ended. Returns FALSE on any exception or a short stream, and null once this task is
     * in SingletonRegistry.crashingObjects. The varargs are only null-checked; the URL comes from input.
     */
    public Boolean downloadFile(String... urls) {
        // A task already recorded as crashing does no work; onPostExecute checks the same set and
        // skips it too.
        if (SingletonRegistry.crashingObjects.contains(this)) {
            return null;
        }
        try {
            urls.getClass();
            try {
                // From here on, a malformed URL, an I/O error or any other Exception is caught
                // below and yields FALSE.
                URL url = new URL((String) this.input);
                // the length comes from one connection, the data from a second one
                int contentLength = ((URLConnection) FirebasePerfUrlConnection.instrument(FS.urlconnection_wrapInstance(url.openConnection())))
                        .getContentLength();
                // try-with-resources closes both streams, even on the return inside the block, so
                // the output file is flushed and closed before the result goes back.
                try (DataInputStream dataInputStream = new DataInputStream(FirebasePerfUrlConnection.openStream(url));
                        DataOutputStream dataOutputStream = new DataOutputStream(new FileOutputStream((File) this.output))) {
                byte[] buffer = new byte[8192];
                // remaining counts down the announced length; a contentLength of 0 skips the loop
                // and returns TRUE with an empty file.
                long remaining = contentLength;
                boolean complete = true;
                while (contentLength < 0 || remaining > 0) {
                    // With a known length, each read asks only for the bytes still expected, so
                    // 10000 announced bytes are read as 8192 and then 1808.
                    int toRead = contentLength < 0 ? buffer.length : (int) Math.min(buffer.length, remaining);
                    int read = dataInputStream.read(buffer, 0, toRead);
                    if (read == -1) {
                        // An early end of stream counts as complete only when the length was
                        // unknown: 10000 announced and 9000 received gives FALSE.
                        complete = contentLength < 0;
                        break;
                    }
                    dataOutputStream.write(buffer, 0, read);
                    remaining -= read;
                }
                return Boolean.valueOf(complete);
                }
            } catch (Exception e) {
                return Boolean.FALSE;
            }
        } catch (Throwable t) {
            // Throwables outside the inner try, such as the NullPointerException from null
            // varargs, and Errors from inside it are reported and give null.
            SingletonRegistry.handleThrowable(this, t);
            return null;
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch (this.type) {
            case 0: {
                Object result = null;
                // The crash check is repeated so that a crashing task returns null without calling
                // downloadFile.
                if (!SingletonRegistry.crashingObjects.contains(this)) {
                    try {
                        result = downloadFile((String[]) params);
                    } catch (Throwable t) {
                        SingletonRegistry.handleThrowable(this, t);
                    }
                }
                return result;
            }
            default: {
                // The fragment's faqQuery is appended as given after the fixed search terms;
                // an empty value lists the whole FAQ.
                String query = ((SupportFragment) this.owner).faqQuery;
                // The activity stored by the second constructor serves as the Context for shared
                // preferences.
                Context context = (Context) this.input;
                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                FS.okhttp_addInterceptors(clientBuilder);
                OkHttpClient client = clientBuilder.build();
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url("https://support.example/api/v2/portal/search.json?query=type:topic%20tags:android_app_faq%20"
                        + query);
                requestBuilder.addHeader("Content-type", "application/json");
                InputStream byteStream = null;
                String body;
                try {
                    Response response = FirebasePerfOkHttpClient.execute(client.newCall(requestBuilder.build()));
                    // A response without a body is logged and ends the search with null, which
                    // onPostExecute shows as an error toast.
                    if (response.body() == null) {
                        Logger.logError("SupportFragment", "cant reach zendesk");
                        return null;
                    }
                    byteStream = response.body().byteStream();
                    // Lines are decoded as UTF-8 and rejoined with a newline after each, so the
                    // body and its cached copy always end in a newline.
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(byteStream,
                            StandardCharsets.UTF_8));
                    StringBuilder sb = new StringBuilder();
                    while (true) {
                        String readLine = bufferedReader.readLine();
                        if (readLine == null) {
                            break;
                        }
                        sb.append(readLine + "\n");
                    }
                    body = sb.toString();
                } catch (IOException e) {
                    // On IOException the error is logged and the stream is closed even if logging
                    // throws; the null result then leads to the error toast.
                    try {
                        Logger.logErrorThrowable("ReaderApp", e);
                    } finally {
                        ListenerRegistry2.closeQuietly(byteStream);
                    }
                    return null;
                } catch (Throwable t) {
                    // Other throwables also close the stream before they propagate.
                    ListenerRegistry2.closeQuietly(byteStream);
                    throw t;
                }
                ListenerRegistry2.closeQuietly(byteStream);
                JSONArray jSONArray;
                try {
                    // Malformed JSON or a missing results array gives null, and nothing is cached
                    // because the caching happens after this parse.
                    jSONArray = new JSONObject(body).getJSONArray("results");
                } catch (JSONException e) {
                    return null;
                }
                // an empty query is the full FAQ, which gets cached
                if ("".equals(query)) {
                    // The fetch time and the raw body go into FAQ_FILE in two separate apply
                    // calls, which write asynchronously.
                    context.getSharedPreferences("FAQ_FILE", Context.MODE_PRIVATE).edit()
                            .putLong("FAQ_TIMESTAMP_KEY", System.currentTimeMillis()).apply();
                    context.getSharedPreferences("FAQ_FILE", Context.MODE_PRIVATE).edit().putString("FAQ_CACHED_KEY", body).apply();
                }
                return jSONArray;
            }
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (this.type) {
            case 0: {
                Set crashedObjects = SingletonRegistry.crashingObjects;
                if (!crashedObjects.contains(this)) {
                    try {
                        // Any throwable here, including one from unboxing a null result, goes to
                        // SingletonRegistry.handleThrowable.
                        boolean booleanValue = (Boolean) result;
                        // The callback fires only for TRUE, so whatever a partial download wrote
                        // stays on disk unreported.
                        if (!crashedObjects.contains(this) && booleanValue) {
                            try {
                                ((FileCallback) this.owner).onFile((File) this.output);
                            } catch (Throwable t) {
                                SingletonRegistry.handleThrowable(this, t);
                            }
                        }
                    } catch (Throwable t) {
                        SingletonRegistry.handleThrowable(this, t);
                    }
                }
                return;
            }
            default: {
                JSONArray jSONArray = (JSONArray) result;
                // Results are dropped once the fragment has no activity, because its resources and
                // the adapter context depend on it.
                if (((SupportFragment) this.owner).getActivity() != null) {
                    // null stands for every search failure (no body, I/O error or bad JSON), and
                    // all of them produce one toast built from two string resources.
                    if (jSONArray == null) {
                        Object[] formatArgs = new Object[1];
                        Resources resources = ((SupportFragment) this.owner).getResources();
                        formatArgs[0] = resources.getString(R.string.zendesk_faq);
                        String string = resources.getString(R.string.unable_to_retrieve_try_again_unknown_cause, formatArgs);
                        StaticToaster.showToast(1, string);
                        Logger.log(2, "SupportFragment", string);
                    } else {
                        // An empty result set gets one placeholder row titled No results with id
                        // -1, so the list never shows blank.
                        if (jSONArray.length() == 0) {
                            try {
                                JSONObject jSONObject = new JSONObject();
                                jSONObject.put("title", "No results");
                                jSONObject.put("id", -1);
                                jSONArray.put(jSONObject);
                            } catch (JSONException e) {
                                // fixed keys and values; not expected to fail
                            }
                        }
                        boolean canFetchFaq = ((SupportFragment) this.owner).canFetchFaq;
                        ListView listView = (ListView) this.output;
                        // The first successful search creates the FaqAdapter and clears
                        // canFetchFaq; later searches swap the results into the adapter already on
                        // the list and notify it.
                        if (canFetchFaq) {
                            SupportFragment fragment = (SupportFragment) this.owner;
                            listView.setAdapter(new FaqAdapter(fragment, fragment.getActivity(), jSONArray));
                            ((SupportFragment) this.owner).canFetchFaq = false;
                        } else {
                            FaqAdapter adapter = (FaqAdapter) listView.getAdapter();
                            adapter.results = jSONArray;
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Search tasks get type 1; the activity becomes input and the list view becomes output.
     */
    public ContentFetchTask(SupportFragment supportFragment, FragmentActivity activity, ListView listView) {
        this.type = 1;
        this.owner = supportFragment;
        this.input = activity;
        this.output = listView;
    }
}
