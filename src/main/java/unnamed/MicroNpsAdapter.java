/*
 * RecyclerView adapter that shows NPS answer options in one of two layouts chosen by orientation:
 * 0 uses the horizontal item layout with MicroNpsHorizontalHolder, and any other value uses the
 * vertical layout with MicroNpsViewHolder. Binding reads the option at the given position from
 * options and marks the row selected when it is the same object as the holder adapter's
 * selectedAnswer. It then sets a background drawable for that state from the color scheme and
 * installs a ClickActionListener for the option and pendingItem.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvirel.app.reader0.R;
import com.talsano.surveys.entities.models.TalsanoNpsAnswerOption;
import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsPointSettings;
import com.talsano.surveys.entities.survey.theme.ColorScheme;

import java.util.Objects;

public final class MicroNpsAdapter extends SurveyAnswerAdapter {
    public final SurveyNpsPointSettings npsSettings;
    public final int orientation;

    public MicroNpsAdapter(int orientation, Dispatcher dispatcher, SurveyNpsPointSettings npsSettings, ColorScheme colorScheme) {
        // The superclass receives dispatcher and colorScheme before these null checks run;
        // npsSettings is checked before it is stored.
        super(dispatcher, colorScheme);
        this.orientation = orientation;
        dispatcher.getClass();
        colorScheme.getClass();
        npsSettings.getClass();
        this.npsSettings = npsSettings;
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int orientation = this.orientation;
        ColorScheme colorScheme = this.colorScheme;
        switch (orientation) {
            case 0: {
                View itemView = StringUtils5.inflate(parent, R.layout.item_micro_nps_horizontal, parent, false);
                return new MicroNpsHorizontalHolder(this, Objects.requireNonNull(itemView), colorScheme);
            }
            default: {
                View itemView = StringUtils5.inflate(parent, R.layout.item_micro_nps_vertical, parent, false);
                return new MicroNpsViewHolder(this, Objects.requireNonNull(itemView), colorScheme);
            }
        }
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        int orientation = this.orientation;
        // Starts false and becomes true only on a reference match, so a null selectedAnswer leaves
        // every row unselected.
        boolean isSelected = false;
        switch (orientation) {
            case 0:
                MicroNpsHorizontalHolder horizontalHolder = (MicroNpsHorizontalHolder) holder;
                horizontalHolder.getClass();
                TalsanoNpsAnswerOption option = (TalsanoNpsAnswerOption) ((EnumEntries) this.options).get(position);
                ActionInvoker pendingItem = (ActionInvoker) this.pendingItem;
                TextView label = horizontalHolder.label;

                option.getClass();
                MicroNpsAdapter adapterRef = horizontalHolder.adapter;
                // Compared by reference, not with equals.
                if ((TalsanoNpsAnswerOption) adapterRef.selectedAnswer == option) {
                    isSelected = true;
                }

                horizontalHolder.itemView.setSelected(isSelected);
                View itemView = horizontalHolder.itemView;

                Context context = itemView.getContext();
                context.getClass();
                // The drawable is rebuilt on every bind, so a recycled view shows the selection
                // state of the option now bound.
                itemView.setBackground(AppHelpers2.createAnswerStateDrawable(context, adapterRef.colorScheme, isSelected));
                // Horizontal rows show the numeric value as text and put the label from
                // formatNpsLabel in the content description.
                label.setText(String.valueOf(option.getValue()));
                label.setContentDescription(SurveyAnswerAdapter.formatNpsLabel(option, adapterRef.npsSettings));

                // The listener is replaced on each bind so that clicks refer to the option now
                // shown; the horizontal path passes 16 and the vertical path passes 18.
                horizontalHolder.itemView.setOnClickListener(new ClickActionListener(
                        adapterRef, option, pendingItem, 16
                ));
                break;
            default:
                MicroNpsViewHolder viewHolder = (MicroNpsViewHolder) holder;
                viewHolder.getClass();
                TalsanoNpsAnswerOption vOption = (TalsanoNpsAnswerOption) ((EnumEntries) this.options).get(position);
                ActionInvoker vPendingItem = (ActionInvoker) this.pendingItem;

                vOption.getClass();
                MicroNpsAdapter vAdapterRef = viewHolder.adapter;
                if ((TalsanoNpsAnswerOption) vAdapterRef.selectedAnswer == vOption) {
                    isSelected = true;
                }

                viewHolder.itemView.setSelected(isSelected);
                View vItemView = viewHolder.itemView;

                Context vContext = vItemView.getContext();
                vContext.getClass();
                vItemView.setBackground(AppHelpers2.createAnswerStateDrawable(vContext, vAdapterRef.colorScheme, isSelected));
                // Vertical rows show the formatted label itself as the visible text and set no
                // separate content description.
                viewHolder.label.setText(SurveyAnswerAdapter.formatNpsLabel(vOption, vAdapterRef.npsSettings));

                viewHolder.itemView.setOnClickListener(new ClickActionListener(
                        vAdapterRef, vOption, vPendingItem, 18
                ));
        }
    }
}
