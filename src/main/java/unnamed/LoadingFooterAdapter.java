/*
 * Wraps another RecyclerView adapter and, while footerVisible is set, appends one trailing row
 * that shows a small loading spinner. View type, creation and binding go to the delegate except
 * for that row, marked with view type -1. Show and hide requests are posted through
 * MainThreadPoster instead of being applied in the call, hiding with a 250 delay argument. Divider
 * and margin queries are forwarded when the delegate implements DividerProvider.
 */
package unnamed;

import android.view.LayoutInflater;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.reader0.R;

public final class LoadingFooterAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter implements DividerProvider {
    /**
     * Starts false, so a new wrapper reports exactly the delegate's item count.
     */
    public boolean footerVisible = false;
    public final androidx.recyclerview.widget.RecyclerView.Adapter delegate;

    public LoadingFooterAdapter(androidx.recyclerview.widget.RecyclerView.Adapter delegate) {
        this.delegate = delegate;
        AdapterDataObserver observer = new AdapterDataObserver();
        // The back-reference is set before registration, so the observer is complete before the
        // delegate can call it.
        observer.adapter = this;
        delegate.registerAdapterDataObserver(observer);
    }

    public void showFooter() {
        // Repeated calls while visible do nothing; this call itself never changes footerVisible,
        // only posts a task.
        if (!this.footerVisible) {
            MainThreadPoster.post(new RunnableTask5(0, this));
        }
    }

    public void hideFooter() {
        if (this.footerVisible) {
            MainThreadPoster.postDelayed(new SwitchRunnable2(0, this), 250L);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        int itemCount = this.delegate.getItemCount();
        // Example: 10 delegate items with the footer visible gives 11, the footer sitting at
        // position 10.
        return this.footerVisible ? itemCount + 1 : itemCount;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        // Only the position equal to the delegate's count is the footer; the delegate must not use
        // -1 as its own view type, or its rows would be handled as footers.
        if (!this.footerVisible || position != this.delegate.getItemCount()) {
            return this.delegate.getItemViewType(position);
        }
        return -1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != -1) {
            return this.delegate.onCreateViewHolder(parent, viewType);
        }
        return new LoadingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_spinner_small, parent, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        // Footer holders need no binding; other positions pass through unchanged because the
        // footer is always last.
        if (holder.getItemViewType() != -1) {
            this.delegate.onBindViewHolder(holder, position);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.delegate.onAttachedToRecyclerView(recyclerView);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.delegate.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public boolean shouldShowDividerForRow(RecyclerView parent, int position) {
        androidx.recyclerview.widget.RecyclerView.Adapter delegate = this.delegate;
        // Positions at or past the delegate's count, including the footer, never get a divider;
        // otherwise the delegate decides, defaulting to none.
        return position < delegate.getItemCount() && (delegate instanceof DividerProvider) && ((DividerProvider) delegate).shouldShowDividerForRow(parent, position);
    }

    @Override
    public int getExtraMarginRight(RecyclerView parent, int position) {
        androidx.recyclerview.widget.RecyclerView.Adapter delegate = this.delegate;
        // Forwarded for every position, footer included, and 0 when the delegate provides no
        // margins.
        if (delegate instanceof DividerProvider) {
            return ((DividerProvider) delegate).getExtraMarginRight(parent, position);
        }
        return 0;
    }

    @Override
    public int getExtraMarginLeft(RecyclerView parent, int position) {
        androidx.recyclerview.widget.RecyclerView.Adapter delegate = this.delegate;
        if (delegate instanceof DividerProvider) {
            return ((DividerProvider) delegate).getExtraMarginLeft(parent, position);
        }
        return 0;
    }
}
