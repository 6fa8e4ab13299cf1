/*
 * Click handler for a collection's trusted-source user. On tap it first records a page view, if a
 * page-view id provider was given. It then logs an analytics event built from the collection's
 * parameters plus the user id, and finally opens that user's profile page from the stored
 * activity.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.solvirel.api.models.legacy.CollectionLegacy;

import java.util.HashMap;

public final class CollectionClickListener implements View.OnClickListener {
    public final PageViewUuidProvider pageViewUuidSource;
    public final CollectionLegacy collection;
    public final FragmentActivity activity;
    public final int userId;

    public CollectionClickListener(PageViewUuidProvider pageViewUuidSource,
                                   CollectionLegacy collection, int userId,
                                   FragmentActivity activity) {
        this.pageViewUuidSource = pageViewUuidSource;
        this.collection = collection;
        this.userId = userId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The provider is optional; without it only the page-view record is skipped, and the event
        // and navigation still happen.
        if (pageViewUuidSource != null) {
            BuildValuesReader.recordPageView(pageViewUuidSource.getPageViewUUID(), collection.getAnalyticsId());
        }
        HashMap params = MeasureState.collectionParams(collection);
        // Stored as a string under "user_id"; a HashMap put replaces any "user_id" entry the
        // collection parameters already held.
        params.put("user_id", String.valueOf(userId));
        Object tracker = Analytics.instance;
        AnalyticsEventHub.logEventWithParams("COLLECTION_TRUSTED_SOURCE_USER_TAPPED", params);
        // The tapped trusted-source user's profile (the page takes only the user id).
        com.solvirel.app.profilepage.ProfilePageActivity.start(activity, userId);
    }
}
