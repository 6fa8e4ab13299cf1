package unnamed;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseListAdapter2 extends RecyclerView.Adapter {

    public final AsyncListDiffer differ;

    public BaseListAdapter2(DiffUtil.ItemCallback callback) {

        AdapterListUpdateCallback updateCallback = new AdapterListUpdateCallback(this);
        // The diff executor is shared and created lazily on first use: AsyncDifferConfig.Builder
        // creates one pool of two threads for every adapter, under its own lock.
        AsyncDifferConfig config = new AsyncDifferConfig.Builder(callback).build();

        this.differ = new AsyncListDiffer(updateCallback, config);
        }

    public final Object getItemAt(int index) {
        // Reads the differ's current list. An index out of range throws from get.
        return differ.getCurrentList().get(index);
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }
}
