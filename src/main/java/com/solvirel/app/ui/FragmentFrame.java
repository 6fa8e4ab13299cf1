/*
 * FrameLayout that inflates its own views, including the API-offline view, and keeps every child
 * added later in front of them in child order, so the inflated views draw on top.
 * initialChildCount, recorded right after inflation, marks the boundary, and each of the five
 * addView overloads clamps its index so the new view sits before the inflated ones. While
 * attached, the frame is registered in ApiUtils.activeRequests and shows or hides the offline view
 * from ApiUtils.connectionLost.
 */
package com.solvirel.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.solvirel.app.reader0.R;

import unnamed.ApiUtils;

public class FragmentFrame
extends FrameLayout {
    public View apiOfflineView;
    public int initialChildCount;

    public FragmentFrame(Context context) {
        super(context);
        this.inflateLayout();
    }

    public FragmentFrame(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.inflateLayout();
    }

    public FragmentFrame(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.inflateLayout();
    }

    // Added views are kept below the views inflated by this frame itself.
    private int getMaxInsertionIndex() {
        return this.getChildCount() - this.initialChildCount;
    }

    // Larger indices are clamped below the inflated views, and a negative index (append) is placed
    // just below them. With 5 children of which 2 are inflated, index 9 becomes 3.
    private int clampIndex(int index) {
        return index < 0 ? this.getMaxInsertionIndex() : Math.min(index, this.getMaxInsertionIndex());
    }

    public final void inflateLayout() {
        LayoutInflater.from(this.getContext()).inflate(R.layout.fragment_frame, this);
        // During the inflate above, initialChildCount is still 0, so the overridden addView calls
        // append the inflated views normally; the boundary takes effect only from here on.
        this.initialChildCount = this.getChildCount();
        this.apiOfflineView = this.findViewById(R.id.fragmentFrameApiOffline);
    }

    @Override
    public final void addView(View view) {
        super.addView(view, this.getMaxInsertionIndex());
    }

    @Override
    public final void addView(View view, int index) {
        super.addView(view, this.clampIndex(index));
    }

    @Override
    public final void addView(View view, int index, ViewGroup.LayoutParams layoutParams) {
        super.addView(view, this.clampIndex(index), layoutParams);
    }

    @Override
    public final void addView(View view, int width, int height) {
        // Goes through the LayoutParams overload so the same insertion index applies.
        this.addView(view, new FrameLayout.LayoutParams(width, height));
    }

    @Override
    public final void addView(View view, ViewGroup.LayoutParams layoutParams) {
        super.addView(view, this.getMaxInsertionIndex(), layoutParams);
    }

    /**
     * Shows the offline view on top when visible and hides it with GONE otherwise. In both cases
     * it asks a hosting SolvirelActionBarActivity to show its global navigation.
     */
    public final void setApiOfflineVisible(boolean visible) {
        this.apiOfflineView.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            this.apiOfflineView.bringToFront();
        }
        if (this.getContext() instanceof SolvirelActionBarActivity) {
            ((SolvirelActionBarActivity) this.getContext()).showGlobalNav();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        ApiUtils.activeRequests.add(this);
        // Visibility is set from the shared connection flag on each attach, so a frame attached
        // after the flag changed still matches it.
        this.setApiOfflineVisible(ApiUtils.connectionLost.get());
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the add on attach so the shared collection drops frames that are detached.
        ApiUtils.activeRequests.remove(this);
    }
}
