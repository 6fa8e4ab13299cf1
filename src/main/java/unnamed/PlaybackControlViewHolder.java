/*
 * Row holder for a PlayerControlView list: it finds the main text, sub text and icon views by id,
 * keeps the control view, and sends row clicks to an OnClickDispatcher built with code 27 and this
 * holder. Any of the three lookups returns null if the row layout lacks that id.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.ui.PlayerControlView;

import com.solvirel.app.reader0.R;

public final class PlaybackControlViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final TextView mainText;
    public final TextView subText;
    public final ImageView icon;
    public final PlayerControlView playerControlView;

    public PlaybackControlViewHolder(final PlayerControlView playerControlView, final View view) {
        super(view);
        this.playerControlView = playerControlView;
        // Only below API level 26 (O) is the row made focusable here; from O on the view keeps its
        // own focusable setting.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            view.setFocusable(true);
        }
        this.mainText = (TextView)view.findViewById(R.id.exo_main_text);
        this.subText = (TextView)view.findViewById(R.id.exo_sub_text);
        this.icon = (ImageView)view.findViewById(R.id.exo_icon);
        view.setOnClickListener(new OnClickDispatcher(27, this));
    }
}
