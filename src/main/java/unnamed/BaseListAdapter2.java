package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BaseListAdapter2 extends RecyclerView.Adapter {

    public final be0 differ;

    public BaseListAdapter2(DiffCallbackBase callback) {

        AdapterNotifier list = new AdapterNotifier(this);
        Object mainExecutor = be0.h;
        AdapterUpdateCallback updateCallback = new AdapterUpdateCallback(this);
        // The diff executor is shared and created lazily on first use.
        synchronized (ColorConverter.executorLock) {
            if (ColorConverter.diffExecutor == null) {
                // Two threads shared by every adapter. The lock ensures only one pool is ever
                // created, even when adapters are built concurrently.
                ColorConverter.diffExecutor = Executors.newFixedThreadPool(2);
            }
        }
        ExecutorService diffExecutor = ColorConverter.diffExecutor;
        DispatchHolder config = new DispatchHolder(7, diffExecutor, callback);

        this.differ = new be0(updateCallback, config);

        // The notifier is registered with the differ only after the differ exists.
        differ.d.add(list);

        }

    public final Object getItemAt(int index) {
        // Reads the differ's current list. An index out of range throws from get.
        return differ.f.get(index);
    }

    @Override
    public int getItemCount() {
        return differ.f.size();
    }
}
