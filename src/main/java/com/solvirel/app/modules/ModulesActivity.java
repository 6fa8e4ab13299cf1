/*
 * Hosts one module screen whose content is picked from an API endpoint carried in the launch
 * intent. Callers fill an IntentBuilder and start the Intent returned by build(). onCreate reads
 * the endpoint back, lets createFragment choose the fragment, and hands that fragment the whole
 * extras bundle as its arguments, so the extra keys written by build are what the fragments read.
 */
package com.solvirel.app.modules;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.MenuItem;

import com.solvirel.api.ApiRequest;
import com.solvirel.api.models.ContentType;
import com.solvirel.api.models.Endpoint;
import unnamed.Logger;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SolvirelActionBarActivity;
import com.solvirel.app.profile.UserProfileFragment;

public class ModulesActivity extends SolvirelActionBarActivity {

    /**
     * Only the endpoint is required, and every setter returns the builder so calls can be chained
     * before build.
     */
    public static class IntentBuilder {
        private Context context;
        private ApiRequest<Endpoint> endpoint;
        private ContentType contentType;

        private Integer interestId;

        /**
         * Stays null until setUserId is called, which is how build tells an unset id from a real
         * one such as 0.
         */
        private Integer userId;

        private String pageTitle;
        private String headerText;
        private boolean scrollingTitle;

        public IntentBuilder(Context context, ApiRequest<Endpoint> endpoint) {
            this.context = context;
            this.endpoint = endpoint;
        }

        public IntentBuilder setContentType(ContentType contentType) {
            this.contentType = contentType;
            return this;
        }

        public IntentBuilder setInterestId(Integer interestId) {
            this.interestId = interestId;
            return this;
        }

        public IntentBuilder setUserId(int userId) {
            this.userId = userId;
            return this;
        }

        public IntentBuilder setPageTitle(String pageTitle) {
            this.pageTitle = pageTitle;
            return this;
        }

        public IntentBuilder setHeaderText(String headerText) {
            this.headerText = headerText;
            return this;
        }

        public IntentBuilder setScrollingTitle(boolean scrollingTitle) {
            this.scrollingTitle = scrollingTitle;
            return this;
        }

        /**
         * The endpoint and is_scrolling_title are always written, the latter false by default.
         * Null ids and content type, and null or empty title and header text, are left out
         * entirely, so readers see a missing extra rather than an empty value.
         */
        public Intent build() {
            Intent intent = new Intent(context, ModulesActivity.class);
            intent.putExtra("endpoint", endpoint);

            if (contentType != null) {
                intent.putExtra("content_type", contentType);
            }

            if (interestId != null) {
                intent.putExtra("interest_id", interestId);
            }

            if (userId != null) {
                intent.putExtra("user_id", userId);
            }

            if (!TextUtils.isEmpty(pageTitle)) {
                intent.putExtra("page_title", pageTitle);
            }

            if (!TextUtils.isEmpty(headerText)) {
                intent.putExtra("header_text", headerText);
            }

            intent.putExtra("is_scrolling_title", scrollingTitle);

            return intent;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().c(true);
        getSupportActionBar().b(false);

        setContentView(R.layout.framelayout_with_offline_view);

        // On recreation the fragment manager restores the earlier fragment, so a new one is
        // created only on first launch; replacing it would discard the restored state.
        if (savedInstanceState == null) {

            // @formatter:off
            if (getIntent().getExtras() != null) {
                // The endpoint is read back with getSerializableExtra, so it must be put into the
                // intent as a Serializable.
                Fragment fragment = this.createFragment((ApiRequest<Endpoint>) getIntent().getSerializableExtra("endpoint"));
            // @formatter:on

                fragment.setArguments(getIntent().getExtras());

                // Add the fragment to the 'container' ViewGroup.
                getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment).commit();
            } else {
                // Without extras no fragment is added and the frame stays empty.
                Logger.error("ModulesActivity", "No intent extras passed in");
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // Up navigation just finishes this activity, and the event still goes on to the
            // superclass.
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Selection uses an exact match on the endpoint path: only users/profile gives the profile
     * fragment, and any other path gives a generic module fragment.
     */
    public Fragment createFragment(ApiRequest<Endpoint> mEndpoint) {
        switch (mEndpoint.getPath()) {
            case "users/profile":
                return new UserProfileFragment();
            default:
                return new GenericModuleFragment();
        }
    }
}
