/*
 * RecyclerView row holder for one single-choice micro survey answer. It finds the comment field,
 * radio button and answer text in the row, and styles the radio button and comment field from the
 * colour scheme.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.reader0.R;
import com.talsano.surveys.entities.attributes.MicroTalsanoSelectionType;
import com.talsano.surveys.entities.survey.theme.ColorScheme;
import com.talsano.surveys.presentation.widget.MicroTalsanoCommentField;

public final class MicroSurveyAnswerHolder extends RecyclerView.ViewHolder {
   public final SharedStateHolder listener;
   public final ColorScheme colorScheme;
   public final MicroTalsanoCommentField commentField;
   public final RadioButton radioButton;
   public final TextView answerText;

   public MicroSurveyAnswerHolder(View view, SharedStateHolder listener, ColorScheme colorScheme) {
      super(view);
      this.listener = listener;
      this.colorScheme = colorScheme;
      // All three ids must exist in the row layout; otherwise a field is null and the radio button
      // setup below throws.
      View findViewById = view.findViewById(R.id.item_micro_single_comment_field);
      this.commentField = (MicroTalsanoCommentField)findViewById;
      findViewById = view.findViewById(R.id.item_micro_single_radio_button);
      this.radioButton = (RadioButton)findViewById;
      findViewById = view.findViewById(R.id.item_micro_single_answer_text);
      this.answerText = (TextView)findViewById;
      // The background and the button drawable are both built from the same colour scheme, with
      // the drawable made for the Radio selection type.
      this.radioButton.setBackground(FragmentHolder.createSelectionBackground(colorScheme));
      Context context = view.getContext();
      this.radioButton.setButtonDrawable(
         FragmentHolder.createSelectionButtonDrawable(context, colorScheme, MicroTalsanoSelectionType.Radio)
      );
      // The comment field receives the same listener and colour scheme through its c method.
      this.commentField.c(listener, colorScheme);
      ViewUtils5.clipViewToOutline(view);
   }
}
