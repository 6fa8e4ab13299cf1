package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvirel.app.support.SupportFragment;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The support screen's FAQ list: one row per FAQ entry of {@link #results} (JSON objects with
 * "title" and "id"), showing its title. ContentFetchTask swaps in new results and calls
 * notifyDataSetChanged; the "No results" placeholder it adds has id -1 and is not selectable.
 */
public final class FaqAdapter extends BaseAdapter {
    public final SupportFragment fragment;
    public final Activity activity;
    public JSONArray results;

    public FaqAdapter(SupportFragment fragment, Activity activity, JSONArray results) {
        this.fragment = fragment;
        this.activity = activity;
        this.results = results;
    }

    @Override
    public int getCount() {
        return results == null ? 0 : results.length();
    }

    @Override
    public Object getItem(int position) {
        return results.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        JSONObject entry = results.optJSONObject(position);
        return entry == null ? -1 : entry.optLong("id", -1);
    }

    @Override
    public boolean isEnabled(int position) {
        return getItemId(position) != -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false);
        JSONObject entry = results.optJSONObject(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(entry == null ? "" : entry.optString("title"));
        return row;
    }
}
