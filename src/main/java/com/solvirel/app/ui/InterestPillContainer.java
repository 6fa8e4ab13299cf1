/*
 * Shows a list of interests as pill buttons inside a container bound from an inflated layout with
 * ButterKnife. setInterests clears the container and rebuilds it, with one PillButton per
 * Interest. Each button forwards its click to the given listener, and each interest is reported to
 * analytics when a tracker is supplied. The constructor moves padding from the outer view onto the
 * inner container.
 */
package com.solvirel.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvirel.data.models.Interest;
import com.solvirel.app.tracking.AnalyticsTracker;
import com.solvirel.app.analytics.Analytics;
import com.solvirel.app.reader0.R;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public final class InterestPillContainer extends FrameLayout {

    @BindView(R.id.interestPillsContainer)
    ViewGroup interestPillsContainer;

    public InterestPillContainer(Context context) {
        this(context, null);
    }

    public InterestPillContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InterestPillContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindViews();
    }

    public void setInterests(final List<Interest> interests, final AnalyticsTracker analyticsTracker, final InterestClickListener listener) {
        // Clearing first makes repeated calls replace the pills rather than append to them.
        interestPillsContainer.removeAllViews();
        for (final Interest interest : interests) {
            // attachToRoot is false, so the parent's layout params apply but the view is added
            // explicitly; the layout's root must be a PillButton or the cast throws.
            final PillButton pillButton = (PillButton) LayoutInflater.from(getContext())
                    .inflate(R.layout.interest_pill_button, interestPillsContainer, false);
            interestPillsContainer.addView(pillButton);
            pillButton.setUp(interest.getShortTitle(), new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null listener, clicks are ignored.
                    if (null != listener) {
                        listener.onInterestClick(interest);
                    }
                }
            });
            // Fires once per pill on every call, so rebuilding the same list tracks each interest
            // again.
            if (null != analyticsTracker) {
                Analytics.InterestAnalytics.trackInterestShown(analyticsTracker.getAnalyticsSource(), interest.getAnalyticsId());
            }
        }
    }

    public void setInterests(final List<Interest> interests, final InterestClickListener listener) {
        setInterests(interests, null, listener);
    }

    public void setPillGravity(int gravity) {
        // Any container other than a FlowLayout is cast to LinearLayout, so another ViewGroup type
        // would throw.
        if (interestPillsContainer instanceof FlowLayout) {
            ((FlowLayout) interestPillsContainer).setGravity(gravity);
        } else {
            ((LinearLayout) interestPillsContainer).setGravity(gravity);
        }
    }

    private void bindViews() {
        final View container = LayoutInflater.from(getContext()).inflate(R.layout.interest_pill_container_view, this, true);
        // Fills interestPillsContainer; it must run before the padding line below uses that field.
        ButterKnife.bind(this, container);
        // Padding already applied to this view from XML is moved to the inner container and then
        // cleared, so it is applied only once, inside.
        interestPillsContainer.setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
        setPadding(0, 0, 0, 0);
    }

    public interface InterestClickListener {
        void onInterestClick(Interest interest);
    }
}
