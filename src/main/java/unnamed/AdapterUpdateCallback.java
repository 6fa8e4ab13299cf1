package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.api.ApiCallback;
import com.solvirel.api.FailureInfo;

/**
 * An API callback that redraws an adapter once its request is answered. Kind 13: the library's
 * recent or saved carousel (DocumentCarouselModuleHandler) after the reading progress request
 * (users/reading_progress): its rows show the fresh progress. A failure only logs.
 */
public final class AdapterUpdateCallback extends ApiCallback<Object> {
    public final int kind;
    public final RecyclerView.Adapter adapter;

    public AdapterUpdateCallback(int kind, RecyclerView.Adapter adapter) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(Object response) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(FailureInfo failureInfo) {
        Logger.logDebugWithTag("SaveForLaterAdapter", "reading progress request failed: " + failureInfo);
    }
}
