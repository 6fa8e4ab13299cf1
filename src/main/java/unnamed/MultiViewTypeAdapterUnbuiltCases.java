package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvirel.app.reader0.R;

/*
 * Unbuilt cases, kept out of the build: MultiViewTypeAdapter's mode 3, the
 * micro notification row (unnamed/MultiViewTypeAdapter.java), moved word for word: its
 * constructor and its onCreateViewHolder branch. No file builds the adapter in mode 3, and its
 * SharedStateHolder and DiskCacheHolder are in no file.
 */
final class MultiViewTypeAdapterUnbuiltCases {
    public int viewType;
    public Object items;
    public Object source;

    public void MultiViewTypeAdapter(SharedStateHolder stateHolder, String notificationTitle) {
        this.viewType = 3;
        this.items = stateHolder;
        this.source = notificationTitle;
    }

    public Object onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.viewType) {
            default: {
                // Mode 3 sets the label text and regular-weight font here. Binding later changes
                // nothing.
                View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.item_micro_notification, parent, false);
                view.getClass();
                String string3 = (String) this.source;
                string3.getClass();
                MicroNotificationViewHolder holder3 = new MicroNotificationViewHolder(view);
                View viewFindViewById2 = view.findViewById(R.id.item_micro_notification_label);
                viewFindViewById2.getClass();
                TextView textView = (TextView) viewFindViewById2;
                DiskCacheHolder diskCacheHolder = (DiskCacheHolder) ((SharedStateHolder) this.items).diskCacheHolder;
                Context context = view.getContext();
                context.getClass();
                textView.setTypeface(diskCacheHolder.getTypeface(context, FontWeight.REGULAR));
                textView.setText(string3);
                return holder3;
            }
        }
    }
}
