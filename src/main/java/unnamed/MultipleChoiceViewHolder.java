/*
 * Binds one multiple-choice answer row: the constructor finds the comment field, the checkbox and
 * the answer text in the item view, then styles the checkbox from the color scheme and hands the
 * listener and the scheme to the comment field.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.reader0.R;
import com.talsano.surveys.entities.attributes.MicroTalsanoSelectionType;
import com.talsano.surveys.entities.survey.theme.ColorScheme;
import com.talsano.surveys.presentation.widget.MicroTalsanoCommentField;

public final class MultipleChoiceViewHolder extends RecyclerView.ViewHolder {
    public final CheckBox checkBox;
    public final MicroTalsanoCommentField commentField;
    public final TextView answerText;
    public final ColorScheme colorScheme;
    public final Dispatcher listener;

    public MultipleChoiceViewHolder(View view, Dispatcher listener, ColorScheme colorScheme) {
        super(view);
        // The getClass calls are null checks, so a null argument or a missing view id throws
        // NullPointerException here in the constructor rather than later during binding.
        listener.getClass();
        colorScheme.getClass();
        this.listener = listener;
        this.colorScheme = colorScheme;
        View commentView = view.findViewById(R.id.item_micro_multiple_comment_field);
        commentView.getClass();
        this.commentField = (MicroTalsanoCommentField) commentView;
        View checkBoxView = view.findViewById(R.id.item_micro_multiple_checkbox);
        checkBoxView.getClass();
        this.checkBox = (CheckBox) checkBoxView;
        View answerView = view.findViewById(R.id.item_micro_multiple_answer_text);
        answerView.getClass();
        this.answerText = (TextView) answerView;
        this.checkBox.setBackground(FragmentHolder.createCheckboxBackground(colorScheme));
        Context context = view.getContext();
        context.getClass();
        // The button drawable needs the view's context and is built for the checkbox selection
        // type, while the background needs only the scheme.
        this.checkBox.setButtonDrawable(FragmentHolder.createSelectionDrawable(context, colorScheme, MicroTalsanoSelectionType.Checkbox));
        this.commentField.c(listener, colorScheme);
        UserMapper.prepare(view);
    }
}
