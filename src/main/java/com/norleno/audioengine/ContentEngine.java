package com.norleno.audioengine;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.util.Log;

import com.d.a.OkHttpClient;
import com.norleno.audioengine.exceptions.AudioEngineException;
import com.norleno.audioengine.model.Content;
import com.norleno.audioengine.model.util.AudioEngineTypeAdapterFactory;
import com.norleno.audioengine.util.ContentUtils;
import com.norleno.audioengine.util.FindawayLog;
import com.google.b.Gson;
import com.google.b.GsonBuilder;

import e.Observer;
import e.Subscription;
import e.f.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

/**
 * ContentEngine manages the retrieval of content information from the API and keeps the local
 * database in sync with it.
 */
public class ContentEngine implements Observer<List<Content>> {

    private static final String TAG = "ContentEngine";

    /**
     * A page holding exactly this many items is taken to mean more may follow; onCompleted
     * compares each page's length against it.
     */
    public static final Integer PAGE_SIZE = 50;

    // The retrofit adapters for API calls.
    private RestAdapter audioRestAdapter;
    private AudioEngineService audioEngineService;

    private Subscription mSubscription;

    private Integer mPage;
    private Integer mPageSize;
    private Integer mPageLength;
    private String mAccountId;

    private String mSessionId;
    private ContentUtils mContentUtils;

    /**
     * Static, so every ContentEngine shares one listener list; the constructor creates it only
     * once, keeping listeners registered earlier.
     */
    protected static ArrayList<ContentListener> contentListeners;

    /**
     * Ids returned across all pages of one load; onCompleted deletes database rows whose contentId
     * is not in this list.
     */
    private ArrayList<String> mContentIdList;

    private Context mContext;
    private boolean mLoading;
    private boolean mStopLoading;

    /**
     * Construct a ContentEngine with a particular context and session.
     * @param context
     */
    protected ContentEngine(Context context, String sessionId) {
        mContext = context;
        mSessionId = sessionId;

        mContentUtils = new ContentUtils();
        mContentIdList = new ArrayList<>();

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.a(new AudioEngineTypeAdapterFactory());
        Gson gson = gsonBuilder.a();

        // One cached pool runs both the HTTP calls and the callbacks, growing threads as requests
        // need them.
        ExecutorService executor = Executors.newCachedThreadPool();
        OkHttpClient okHttpClient = new OkHttpClient();
        audioRestAdapter = new RestAdapter.Builder().setEndpoint("https://api.audio-service.example/v2")
                .setExecutors(executor, executor)
                .setClient(new OkClient(okHttpClient))
                .setConverter(new GsonConverter(gson))
                .build();
        audioEngineService = audioRestAdapter.create(AudioEngineService.class);

        if (contentListeners == null) {
            contentListeners = new ArrayList<>();
        }

        mLoading = false;
        mStopLoading = false;
    }

    /**
     * Get the current session id.
     * @return the session id
     */
    protected String getSession() {
        return mSessionId;
    }

    /**
     * Updates the session being used by the ContentEngine.
     *
     * @param sessionId
     */
    protected void setSessionId(String sessionId) {
        mSessionId = sessionId;
    }

    /**
     * Retrieves the full content list for a particular registered account, using the registered
     * ContentListener instances to notify on result. If a load is still running, its subscription
     * is returned instead of starting a new one.
     *
     * @param accountId - the account id to load content.
     */
    public Subscription loadContent(String accountId, Integer page, Integer pageSize) {
        Log.d(TAG, "Request to load content.");
        mStopLoading = false;
        mLoading = true;

        // Reuse a subscription that is still running.
        if (mSubscription != null && !mSubscription.b()) {
            // Account, page and page size from the earlier call stay in effect, so different
            // arguments are ignored while it runs.
            return mSubscription;
        }

        // Null or zero starts from page 1.
        if (page == null || page == 0) {
            this.mPage = 1;
        } else {
            this.mPage = page;
        }

        // Null or zero falls back to PAGE_SIZE, 50.
        if (pageSize == null || pageSize == 0) {
            this.mPageSize = PAGE_SIZE;
        } else {
            this.mPageSize = pageSize;
        }

        // Each load starts a fresh id list, so pruning only keeps what this load returns.
        mContentIdList.clear();

        mAccountId = accountId;
        mSubscription = audioEngineService.getContent(mSessionId, mAccountId, mPage, mPageSize)
                .b(Schedulers.a())
                .a(Schedulers.a())
                .a(this);

        return mSubscription;
    }

    /**
     * Stop loading responses.
     */
    public void stopLoadingContent() {
        // Set before cancelling so onNext stops writing rows for any items it is still processing.
        mStopLoading = true;

        if (mSubscription != null) {
            mSubscription.e_();
        }
    }

    /**
     * Returns true if there is a stored book on the database.
     * @return true if there is a stored book on the database.
     */
    public boolean hasContent() {
        Cursor cursor = AudioEngine.getContentResolver().query(AudioEngineProvider.CONTENT_URI, null, null, null, null);
        if (cursor != null &&  cursor.getCount() > 0) {
            cursor.close();
            return true;
        } else {
            if (cursor != null) {
                cursor.close();
            }
            return false;
        }
    }

    /**
     * Returns the first content stored on the device, wrapped in a list.
     * @return Content
     * @throws AudioEngineException
     */
    public List<Content> getContent() throws AudioEngineException {
        ArrayList<Content> dbContentList = new ArrayList<>();

        // Only the first row is converted, so the list holds at most one item and is empty on no
        // rows or a null cursor.
        Cursor cursor = AudioEngine.getContentResolver().query(AudioEngineProvider.CONTENT_URI, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            Content content = mContentUtils.cursorToContent(cursor, false);
            dbContentList.add(content);
            cursor.moveToNext();
        }

        if (cursor != null) {
            cursor.close();
        }

        return dbContentList;
    }




    /**
     * Registers a ContentListener for callback.
     */
    public void register(ContentListener listener) {
        synchronized (contentListeners) {
            if (!contentListeners.contains(listener)) {
                contentListeners.add(listener);
            }
        }
    }

    /**
     * Unregisters a ContentListener from callback.
     *
     * @param listener - the ContentListener to remove.
     */
    public void unregister(ContentListener listener) {
        synchronized (contentListeners) {
            if (contentListeners.contains(listener)) {
                contentListeners.remove(listener);
            }
        }
    }

    /**
     * Sends content error information to all registered listeners.
     *
     * @param code
     * @param message
     */
    public void sendContentError(Integer code, String message) {
        // Listeners must not register or unregister from inside contentError; the list iterator
        // would throw ConcurrentModificationException.
        synchronized (contentListeners) {
            for(ContentListener contentListener : contentListeners) {
                contentListener.contentError(code, message);
            }
        }
    }


    @Override
    public void onCompleted() {
        // A full page requests the next one with the same session and account; a shorter page ends
        // the load. Example: 120 items arrive as 50, 50, 20, three requests; 100 items take a
        // third request that returns 0.
        if(mPageLength.equals(PAGE_SIZE)) {
            FindawayLog.d(TAG, "Loading next page!");
            mPage++;
            // The finished page's subscription is cancelled before being replaced, so
            // mSubscription always refers to the current request.
            mSubscription.e_();
            mSubscription = audioEngineService.getContent(mSessionId, mAccountId, mPage, mPageSize)
                .b(Schedulers.a())
                .a(Schedulers.a())
                .a(this);
        } else {
            Log.d(TAG, "LOAD HAS STOPPED. Checking " + mContentIdList.size() + " ids.");

            // Getting rid of books that are no longer allocated to the key.
            StringBuilder stringBuilder = new StringBuilder();
            // Builds a literal list such as ('a', 'b'); an id O'Neil becomes 'O''Neil'. With no
            // ids the text is "()".
            stringBuilder.append("(");

            boolean firstItem = true;
            for(String contentId : mContentIdList) {
                // Quotes inside the id are doubled so they stay part of the SQL literal.
                String escapedId = String.valueOf(contentId).replace("'", "''");
                if (firstItem) {
                    stringBuilder.append("'"+escapedId+"'");
                    firstItem = false;
                } else {
                    stringBuilder.append(", '"+escapedId+"'");
                }
            }
            stringBuilder.append(")");

            // Chapters and content are pruned with the same list, so neither table keeps rows for
            // ids this load did not return.
            int chaptersDeleted = mContext.getContentResolver().delete(AudioEngineProvider.CHAPTER_URI, "contentId NOT IN " + stringBuilder.toString(), null);
            int contentDeleted = mContext.getContentResolver().delete(AudioEngineProvider.CONTENT_URI, "contentId NOT IN " + stringBuilder.toString(), null);

            Log.d(TAG, "Just deleted " + contentDeleted + " books and " + chaptersDeleted + " chapters that were not in the list.");

            synchronized (contentListeners) {
                for(int i=0; i < contentListeners.size(); i++) {
                    ContentListener contentListener = contentListeners.get(i);
                    contentListener.contentUpdated();
                }
            }

            // Cleared only once the last page has been handled.
            mLoading = false;

            mSubscription.e_();
        }
    }

    /**
     * Currently determines if we are loading content or not.
     * @return
     */
    public boolean isLoading() {
        return mLoading;
    }

    /**
     * Returns the subscription of the current load.
     * @return
     */
    public Subscription getLoadingSubscription() {
        return mSubscription;
    }

    @Override
    public void onError(Throwable e) {
        FindawayLog.e(TAG, "Content load failed: " + e.getMessage());
        mLoading = false;
        Integer code = null;
        if (e instanceof RetrofitError && ((RetrofitError) e).getResponse() != null) {
            code = ((RetrofitError) e).getResponse().getStatus();
        }
        sendContentError(code, e.getMessage());
    }

    @Override
    public void onNext(List<Content> content) {
        // Recorded before the stop check, so onCompleted sees the full page length even when
        // writing was cut short.
        mPageLength = content.size();

        FindawayLog.d(TAG, "Successfully got content list of size " + content.size());
        for(Content contentObj : content) {
            // The id is added before the stop check, so this item is kept from pruning even if it
            // is not written.
            mContentIdList.add(contentObj._id);

            if (mStopLoading) {
                break;
            }

            ContentValues values = ContentUtils.getValues(contentObj);
            try {
                // A constraint failure means a row with this _id exists, so it is updated in place
                // instead.
                mContext.getContentResolver().insert(AudioEngineProvider.CONTENT_URI, values);
            } catch (SQLiteConstraintException ex) {
                String where = "_id = ?";
                String selectionArgs[] = {values.getAsString("_id")};
                mContext.getContentResolver().update(AudioEngineProvider.CONTENT_URI, values, where, selectionArgs);
            }

            try {
                // A constraint failure is only logged; chapter rows already stored are not
                // updated.
                mContext.getContentResolver().bulkInsert(AudioEngineProvider.CHAPTER_URI, ContentUtils.getValues(contentObj.contentId, contentObj.chapters));
            } catch (SQLiteConstraintException ex) {
                FindawayLog.e(TAG, "EXCEPTION: " + ex.getMessage());
            }
        }
    }
}
