/*
 * Shows one page of a feature introduction: a title, an optional description and image, and an
 * optional sub-feature list, all read from a Feature passed in the fragment arguments. onCreate
 * loads the arguments and calls activate, which starts a timed analytics event and marks the
 * feature viewed. deactivate, called from onDestroyView, ends that event. The inactive flag makes
 * repeated activate calls record the start only once until the next deactivate.
 */
package com.solvirel.app.intro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import unnamed.Logger;
import com.solvirel.app.reader0.R;
import com.solvirel.app.scranalytics.Analytics;
import com.solvirel.app.scranalytics.AnalyticsParams;

public class FeatureIntroPageFragment extends Fragment {
    protected Feature feature;
    protected FeatureContext context;
    @BindView(R.id.subFeaturesRecyclerView)
    RecyclerView subFeaturesRecyclerView;
    @BindView(R.id.featureTitle)
    TextView title;
    @BindView(R.id.featureDescription)
    TextView description;
    @BindView(R.id.featureImage)
    ImageView image;
    private Unbinder unbinder;
    private String readerSessionUuid;
    /**
     * Starts true so the first activate records the page view.
     */
    private boolean inactive = true;

    /**
     * Needs arguments under the keys "feature", "feature_context" and "reader_session_uuid"; a
     * null or unknown context name makes FeatureContext.valueOf throw.
     */
    private void loadArguments() {
        Bundle bundle = getArguments();
        this.feature = bundle.getParcelable("feature");
        this.context = FeatureContext.valueOf(bundle.getString("feature_context"));
        this.readerSessionUuid = bundle.getString("reader_session_uuid");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadArguments();
        // activate reads feature and context, so the arguments are loaded first.
        activate();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Views are bound later, in onViewCreated, not here.
        return inflater.inflate(R.layout.feature_intro_page, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the timed event before the views are released; unbinder is still null if
        // onViewCreated never ran.
        deactivate();
        if (unbinder != null) unbinder.unbind();

    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        // The bound fields are null before this line and again after unbind in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        title.setText(feature.getTitle());
        title.setGravity(feature.getTitleGravity());
        // A resource id of 0 means no description, and the view then keeps the visibility the
        // layout gives it.
        if (feature.getDescription() != 0) {
            description.setVisibility(View.VISIBLE);
            description.setText(feature.getDescription());
            description.setGravity(feature.getDescriptionGravity());
        }
        // An id of 0 means no image, so the ImageView is set to GONE and takes no space.
        if (feature.getImageRes() != 0) {
            image.setImageResource(feature.getImageRes());
        } else {
            image.setVisibility(View.GONE);
        }
        // With no sub-features the list keeps its layout visibility and gets no adapter.
        if (!feature.getSubFeatures().isEmpty()) {
            subFeaturesRecyclerView.setVisibility(View.VISIBLE);
            subFeaturesRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            SubFeaturesAdapter adapter = new SubFeaturesAdapter();
            subFeaturesRecyclerView.setAdapter(adapter);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * If called before onCreate it loads the arguments itself, but the log line runs first and may
     * print a null feature.
     */
    public void activate() {
        Logger.debug("FeatureIntro", "Page " + feature + " (" + System.identityHashCode(this) + ") is now the active page. Previously inactive: " + inactive);
        if (feature == null) loadArguments();
        // Only the inactive-to-active change starts the event and marks the feature viewed. For
        // example, activate, activate, deactivate, activate records two starts.
        if (inactive) {
            Analytics.startTimedEvent("FEATURE_PAGE_VIEWED", AnalyticsParams.of(
                    "referrer", context.getReferrer(),
                    "feature_page_key", feature.getPageKey()),
                    true);
            inactive = false;
            FeatureTracker.getInstance().markViewed(feature.getId());
        }
    }

    public void deactivate() {
        Logger.debug("FeatureIntro", "Page " + feature + " (" + System.identityHashCode(this) + ") is no longer the active page");
        // Ends the event even when already inactive, and resets the flag so the next activate
        // starts a new one.
        Analytics.endTimedEvent("FEATURE_PAGE_VIEWED");
        inactive = true;
    }

    /**
     * ButterKnife.bind fills icon and text through
     * FeatureIntroPageFragment$SubFeaturesViewHolder_ViewBinding.
     */
    static class SubFeaturesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.subFeatureItemIcon)
        ImageView icon;
        @BindView(R.id.subFeatureItemText)
        TextView text;

        public SubFeaturesViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Passes both Integer values to setImageResource and setText(int), so each must be a
         * resource id.
         */
        private void bind(final h.h.o.d<Integer, Integer> model) {
            icon.setImageResource(model.a);
            text.setText(model.b);
        }
    }

    /**
     * Reads feature.getSubFeatures() on every call, so the count and the items follow the current
     * list.
     */
    private class SubFeaturesAdapter extends RecyclerView.Adapter<SubFeaturesViewHolder> {
        @Override
        public void onBindViewHolder(final SubFeaturesViewHolder holder, final int position) {
            holder.bind(feature.getSubFeatures().get(position));
        }

        @Override
        public int getItemCount() {
            return feature.getSubFeatures().size();
        }

        @Override
        public SubFeaturesViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            // attachToRoot is false because RecyclerView attaches item views itself.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.feature_intro_subfeature_item, parent, false);
            return new SubFeaturesViewHolder(view);
        }
    }
}
