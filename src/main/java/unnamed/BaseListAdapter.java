package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.presentation.settings.basefragment.SettingsPageFragment;

/**
 * Adapter of a settings page (SettingsPageFragment.createAdapter). The page submits its
 * SettingItems to the differ; the host is the page the rows are bound for. Subclasses
 * (SettingsAdapter) add their own view types and hand the rest back here: the base row is a plain
 * clickable-style row (VIEW_TYPE_SETTING_CLICKABLE) showing the item's description, its summary
 * under it when there is one, and its icon, if any, at the start.
 */
public class BaseListAdapter extends BaseListAdapter2 {
    public final SettingsHost host;

    public BaseListAdapter(SettingsHost settingsHost, DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
        this.host = settingsHost;
    }

    /**
     * The item at the position in the differ's current list.
     */
    public final Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public int getItemViewType(int position) {
        return SettingsPageFragment.VIEW_TYPE_SETTING_CLICKABLE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SettingItem item = (SettingItem) getItem(position);
        TextView titleView = holder.itemView.findViewById(android.R.id.text1);
        TextView summaryView = holder.itemView.findViewById(android.R.id.text2);
        titleView.setText(item.getDescription());
        Integer iconResource = item.getIconResource();
        titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(iconResource != null ? iconResource : 0, 0, 0, 0);
        String summary = item.getSummary();
        // 0 is VISIBLE, 8 is GONE: a recycled row may have shown another item's summary.
        if (summary != null) {
            summaryView.setVisibility(View.VISIBLE);
            summaryView.setText(summary);
        } else {
            summaryView.setVisibility(View.GONE);
        }
        // An option row of the settings list runs its navigation on a tap; other base rows take
        // none (a recycled row drops the listener of the item it showed before).
        if (item instanceof SelectSettingRow) {
            final SelectSettingRow row = (SelectSettingRow) item;
            holder.itemView.setOnClickListener(v -> row.onClick());
        } else {
            holder.itemView.setOnClickListener(null);
        }
    }
}
