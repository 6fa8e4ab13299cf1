/*
 * RecyclerView adapter with two layouts, fixed by the constructor used. Mode 0 shows survey
 * text-answer items that are replaced through DiffUtil. Mode 1 shows a fixed settings list for a
 * media player control view, built from parallel arrays of main texts, subtexts and icons. The
 * untyped fields hold different objects in each mode, and every callback casts them by mode.
 * Settings rows whose player commands are unavailable are collapsed to zero size rather than
 * removed, so positions still match the arrays.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.ui.PlayerControlView;
import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.reader0.R;
import com.talsano.surveys.entities.survey.theme.ColorScheme;
import com.talsano.surveys.presentation.widget.MicroTalsanoTextInput;

import java.util.List;
import java.util.Objects;

public final class MixedListAdapter extends RecyclerView.Adapter {
    // 0: micro survey text items, 1: player settings items
    public final int mode;
    public Object playerControlView;
    /**
     * In mode 0, items is the dispatcher, colorScheme the color scheme and data the current item
     * list. In mode 1, items holds main texts, colorScheme subtexts and data icons, all indexed by
     * position.
     */
    public final Object items;
    public final Object colorScheme;
    public Object data;

    public MixedListAdapter(SharedStateHolder dispatcher, ColorScheme colorScheme) {
        // Null arguments throw here before anything is stored.
        dispatcher.getClass();
        colorScheme.getClass();
        super();
        mode = 0;
        this.items = dispatcher;
        this.colorScheme = colorScheme;
        // Starts empty, so getItemCount is 0 until updateItems is called.
        data = EmptyListHolder.INSTANCE;
    }

    public void updateItems(List newItems) {
        newItems.getClass();
        // Valid only in mode 0. The diff runs against the old list, and data is swapped before
        // dispatch so the notified adapter reads the new list.
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new ListDiffCallback(1, (List) this.data, newItems), true);
        this.data = newItems;
        diff.dispatchUpdatesTo(this);
    }

    public boolean isItemEnabled(int i) {
        PlayerControlView view = (PlayerControlView) playerControlView;
        androidx.media3.common.Player player = view.getPlayer();
        if (player != null) {
            // Position 0 needs command 13, and position 1 needs both 30 and 29. Other positions
            // are enabled whenever a player exists; without a player every row is disabled.
            if (i == 0) {
                return player.isCommandAvailable(13);
            }
            if (i != 1 || player.isCommandAvailable(30) && view.getPlayer().isCommandAvailable(29)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int getItemCount() {
        switch (mode) {
            case 0:
                return ((List) data).size();
            default:
                return ((String[]) items).length;
        }
    }

    @Override
    public long getItemId(int i) {
        switch (mode) {
            case 1:
                // In mode 1 each row's stable id equals its position.
                return (long) i;
            default:
                return super.getItemId(i);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        switch (mode) {
            case 0: {
                    MicroTextViewHolder holder = (MicroTextViewHolder) viewHolder;
                    holder.getClass();
                    MicroSurveyPointTextAdapterItem item = (MicroSurveyPointTextAdapterItem) ((List) data).get(i);
                    SwitchLambda listener = new SwitchLambda(23, this, item);
                    item.getClass();
                    holder.header.bind(item.header);
                    MicroTalsanoTextInput input = holder.textInput;
                    MicroTextAnswer answer = item.answer;
                    String text = answer.text;
                    // The input gets the item's character limit, its current text, and a callback
                    // wrapping the item and the listener built above.
                    input.a(item.maxAnswerCharacterCount, text, new DispatchLambda(17, item, listener));
                    input.setInputHint(answer.hint);
                    return;
                }
            default: {
                    PlaybackControlViewHolder holder = (PlaybackControlViewHolder) viewHolder;
                    if (isItemEnabled(i)) {
                        // Enabled rows fill the width and wrap their height. Disabled rows get 0
                        // by 0 params, so they take no space but keep their position.
                        holder.itemView.setLayoutParams(new androidx.recyclerview.widget.RecyclerView.LayoutParams(-1, -2));
                    } else {
                        holder.itemView.setLayoutParams(new androidx.recyclerview.widget.RecyclerView.LayoutParams(0, 0));
                    }
                    holder.mainText.setText(((String[]) this.items)[i]);
                    String subTextValue = ((String[]) this.colorScheme)[i];
                    TextView subTextView = holder.subText;
                    // A null subtext or icon hides that view.
                    if (subTextValue == null) {
                        subTextView.setVisibility(8);
                    } else {
                        subTextView.setText(subTextValue);
                    }
                    Drawable drawable = ((Drawable[]) this.data)[i];
                    ImageView iconView = holder.icon;
                    if (drawable == null) {
                        iconView.setVisibility(8);
                    } else {
                        iconView.setImageDrawable(drawable);
                    }
                    return;
                }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (mode) {
            case 0: {
                    View view = StringUtils5.inflate(viewGroup, R.layout.item_micro_text, viewGroup, false);
                    // requireNonNull throws if inflate returns null.
                    return new MicroTextViewHolder(Objects.requireNonNull(view), (SharedStateHolder) items, (ColorScheme) this.colorScheme);
                }
            default: {
                    PlayerControlView playerView = (PlayerControlView) this.playerControlView;
                    View view = LayoutInflater.from(playerView.getContext()).inflate(R.layout.exo_styled_settings_list_item, viewGroup, false);
                    return new PlaybackControlViewHolder(playerView, view);
                }
        }
    }

    public MixedListAdapter(PlayerControlView playerControlView, String[] strArr, Drawable[] drawableArr) {

        super();
        mode = 1;
        this.playerControlView = playerControlView;
        this.items = strArr;
        // Subtexts start as nulls of the same length as the main texts, so every position indexes
        // safely and each subtext starts hidden.
        this.colorScheme = new String[strArr.length];
        // The icon array is used as given and needs at least as many entries as strArr, since
        // binding indexes it by position.
        this.data = drawableArr;
    }
}
