/*
 * A RecyclerView adapter for survey scale answers, either NPS options or numerical
 * QuestionPointAnswer options. Both modes keep the chosen answer in selectedAnswer. The select
 * methods swap it and redraw the row that lost the selection and the row that gained it. The label
 * helpers add a left or right caption only at the two ends of the scale, falling back to the bare
 * value when that caption is null or blank.
 */
package unnamed;

import com.talsano.surveys.entities.models.TalsanoNpsAnswerOption;
import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsPointSettings;
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer;
import com.talsano.surveys.entities.survey.questions.question.rating.numerical.SurveyPointNumericalSettings;
import com.talsano.surveys.entities.survey.theme.ColorScheme;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * mode 0 lists every TalsanoNpsAnswerOption entry; mode 1 lists the options given to the
 * constructor.
 */
public abstract class SurveyAnswerAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
    public final int mode;
    public final List options;
    public final SharedStateHolder callbacks;
    public final ColorScheme colorScheme;
    public Object pendingItem;
    /**
     * Typed as Object because it holds a TalsanoNpsAnswerOption in mode 0 and a
     * QuestionPointAnswer in mode 1, as the select methods' casts show.
     */
    public Object selectedAnswer;

    public SurveyAnswerAdapter(List options, SharedStateHolder callbacks, ColorScheme colorScheme) {
        this.mode = 1;
        this.options = options;
        this.callbacks = callbacks;
        this.colorScheme = colorScheme;
    }

    public SurveyAnswerAdapter(SharedStateHolder callbacks, ColorScheme colorScheme) {
        this.mode = 0;
        this.callbacks = callbacks;
        this.colorScheme = colorScheme;
        this.options = TalsanoNpsAnswerOption.getEntries();
    }

    /**
     * Starts from the option's value as text. Zero gets the left text and Ten gets the right text
     * appended as "value - text", so a value v with left text "Unlikely" gives "v - Unlikely". Any
     * other option, and a null or blank caption, returns the value alone.
     */
    public static String formatNpsLabel(final TalsanoNpsAnswerOption sentiment, final SurveyNpsPointSettings surveyNpsPointSettings) {
        final String string = String.valueOf(sentiment.getValue());
        String text = null;
        switch (sentiment) {
            case Zero:
                String textOnTheLeft = surveyNpsPointSettings.getTextOnTheLeft();
                if (textOnTheLeft != null) {
                    if (!StringsKt.isBlank(textOnTheLeft)) text = textOnTheLeft;
                }
                if (text != null) text = StringBuilderUtils.concat(string, " - ", text);
                break;
            case Ten:
                String textOnTheRight = surveyNpsPointSettings.getTextOnTheRight();
                if (textOnTheRight != null) {
                    if (!StringsKt.isBlank(textOnTheRight)) text = textOnTheRight;
                }
                if (text != null) text = StringBuilderUtils.concat(string, " - ", text);
                break;
            default:
                text = null;
                break;
        }
        return (text != null) ? text : string;
    }

    /**
     * Casts options to ResultList, so this throws ClassCastException if the list is not a
     * ResultList.
     */
    public List getOptionList() {
        return (ResultList) this.options;
    }

    /**
     * Matches by id against the first and last options: the first gets the left text and the last
     * gets the right text, each as "answer - text". A null possible answer becomes an empty label,
     * so the first option with left text "Low" yields " - Low". With a single option, the
     * first-option check wins and only the left text is used; with empty options the plain label
     * is returned.
     */
    public String formatAnswerLabel(final QuestionPointAnswer questionPointAnswer, final SurveyPointNumericalSettings surveyPointNumericalSettings) {
        final String string =
                questionPointAnswer.getPossibleAnswer();
        String label = "";
        if (string != null)  label = string;
        final long id = questionPointAnswer.getId();
        final List options = this.options;
        final QuestionPointAnswer answer = (QuestionPointAnswer) CollectionsKt.firstOrNull(options);
        String text = null;
        if (answer != null && id == answer.getId()) {
            String leftText = surveyPointNumericalSettings.getLeftText();
            if (leftText != null) {
                if (!StringsKt.isBlank((CharSequence) leftText)) text = leftText;
            }
            if (text != null) text = StringBuilderUtils.concat(label, " - ", text);
        } else {
            QuestionPointAnswer answer2 = (QuestionPointAnswer) CollectionsKt.lastOrNull(options);
            if (answer2 != null && id == answer2.getId()) {
                String value = surveyPointNumericalSettings.getRightText();
                if (value != null) {
                    if (!StringsKt.isBlank((CharSequence) value)) text = value;
                }
                if (text != null) text = StringBuilderUtils.concat(label, " - ", text);
            }
        }
        return (text != null) ? text : label;
    }

    /**
     * Finds the old selection's row before overwriting it, so both the old and the new rows are
     * redrawn; with no earlier selection only the new row changes. Choosing the same option again
     * notifies that row twice.
     */
    public void selectNpsOption(final TalsanoNpsAnswerOption surveyNpsAnswerOption) {
        final TalsanoNpsAnswerOption surveyNpsAnswerOption2 = (TalsanoNpsAnswerOption) this.selectedAnswer;
        Integer n;
        if (surveyNpsAnswerOption2 != null) {
            n = getOptionList().indexOf(surveyNpsAnswerOption2);
        } else {
            n = null;
        }
        this.selectedAnswer = surveyNpsAnswerOption;
        if (n != null) {
            notifyItemChanged(n);
        }
        notifyItemChanged(getOptionList().indexOf(surveyNpsAnswerOption));
    }

    /**
     * The same swap as selectNpsOption, but it searches options directly instead of going through
     * the ResultList cast.
     */
    public void selectAnswer(final QuestionPointAnswer questionPointAnswer) {
        final QuestionPointAnswer answer = (QuestionPointAnswer) this.selectedAnswer;
        final List options = this.options;
        Integer n;
        if (answer != null) {
            n = options.indexOf(answer);
        } else {
            n = null;
        }
        this.selectedAnswer = questionPointAnswer;
        if (n != null) {
            notifyItemChanged(n);
        }
        notifyItemChanged(options.indexOf(questionPointAnswer));
    }

    @Override
    public final int getItemCount() {
        // Both branches count the same list; mode 0 goes through getOptionList and therefore
        // through its cast.
        switch (this.mode) {
            default:
                return options.size();
            case 0:
                return getOptionList().size();
        }
    }

}
