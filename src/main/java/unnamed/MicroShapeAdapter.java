/*
 * MicroShapeAdapter lists rating answers as a row of shapes (hearts, thumbs or stars) tinted with
 * the scheme's answer color. The constructor fixes layoutType: 0 binds horizontal holders with the
 * answer text, and any other value binds vertical holders that show the accessibility label. The
 * answers up to and including the selected one get the selected drawable and the later ones the
 * unselected drawable. Each of the two drawables is built once and cached on the adapter. Clicks
 * go to a ClickActionListener that captures itemListener as it is at bind time.
 */
package unnamed;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.reader0.R;
import com.talsano.surveys.entities.colors.MicroColorControlOpacity;
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer;
import com.talsano.surveys.entities.survey.questions.question.rating.shape.SurveyPointShapeSettings;
import com.talsano.surveys.entities.survey.theme.ColorScheme;

import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class MicroShapeAdapter extends RecyclerView.Adapter {
    public final List answers;
    public final SharedStateHolder answerClickListener;
    public final ColorScheme colorScheme;
    public final String shapeType;
    /**
     * Stays 0 from the base constructor, is set to 0 by the shape-name constructor and to 1 by the
     * settings-only constructor.
     */
    public int layoutType;
    /**
     * Read each time a row is bound, so rows bound before it is assigned keep the value captured
     * then.
     */
    public MultiCallbackDispatcher itemListener;
    /**
     * Compared by id to mark the selected row and looked up by list index to shade the rows; null
     * means no answer is selected.
     */
    public QuestionPointAnswer selectedAnswer;
    public SurveyPointShapeSettings shapeSettings;
    /**
     * Both drawables are built lazily by the first row that needs them, using that row's context,
     * and are reused after that.
     */
    public Drawable selectedDrawable;
    public Drawable unselectedDrawable;

    /**
     * answers, the click holder and the color scheme must be non-null; shapeType may be null, in
     * which case no shape drawable is produced.
     */
    public MicroShapeAdapter(
        List answers,
        SharedStateHolder answerClickListener,
        ColorScheme colorScheme,
        String shapeType) {
        super();
        Objects.requireNonNull(answers);
        this.answers = answers;
        Objects.requireNonNull(answerClickListener);
        this.answerClickListener = answerClickListener;
        Objects.requireNonNull(colorScheme);
        this.colorScheme = colorScheme;
        this.shapeType = shapeType;
    }

    /**
     * Horizontal layout (type 0) with an explicit shape name.
     */
    public MicroShapeAdapter(
        List list,
        SharedStateHolder answerClickListener,
        ColorScheme colorScheme,
        String str,
        SurveyPointShapeSettings shapeSettings) {
        this(list, answerClickListener, colorScheme, str);
        this.layoutType = 0;
        Objects.requireNonNull(shapeSettings);
        this.shapeSettings = shapeSettings;
    }

    /**
     * Vertical layout (type 1), with the shape name read from the settings.
     */
    public MicroShapeAdapter(
        List list,
        SharedStateHolder answerClickListener,
        ColorScheme colorScheme,
        SurveyPointShapeSettings shapeSettings) {
        this(list, answerClickListener, colorScheme, shapeSettings.getShape());
        this.layoutType = 1;
        Objects.requireNonNull(shapeSettings);
        this.shapeSettings = shapeSettings;
    }

    /**
     * Answers are matched by id. The first answer gets its text joined with the left text and the
     * last with the right text, when that text is not blank, so a first answer "1" with left text
     * "Poor" gives "1 - Poor". Any other answer, or a blank side text, returns only the answer
     * text, or "" when that is null. A one-answer list takes only the first-answer branch.
     */
    public final String getAccessibilityLabel(QuestionPointAnswer answer, SurveyPointShapeSettings settings) {
        Objects.requireNonNull(settings);
        String possibleAnswer = answer.getPossibleAnswer();
        if (possibleAnswer == null) { possibleAnswer = ""; }
        long answerId = answer.getId();
        QuestionPointAnswer first   = (QuestionPointAnswer) CollectionsKt.firstOrNull(this.answers);
        String label = null;

        if (first != null && answerId == first.getId()) {
            String leftLabel = settings.getLeftText();
            if (leftLabel != null) {
                if (!StringsKt.isBlank(leftLabel)) {
                    label = leftLabel;
                }
                if (label != null) {
                    return StringJoinHelper.concat(possibleAnswer, " - ", label);
                }
            }

        } else {
            QuestionPointAnswer last = (QuestionPointAnswer) CollectionsKt.lastOrNull(this.answers);
            if (last != null && answerId == last.getId()) {
                String rightLabel = settings.getRightText();
                if (rightLabel != null) {
                    if (!StringsKt.isBlank(rightLabel)) {
                        label = rightLabel;
                    }
                    if (label != null) {
                        return StringJoinHelper.concat(possibleAnswer, " - ", label);
                    }
                }
            }
        }

        return possibleAnswer;
    }

    public final Drawable getShapeDrawable(Context context, boolean selected) {
        Drawable baseDrawable = null;
        String shape = this.shapeType;
        if (shape != null) {
            // The switch narrows by the string's hash and equals confirms the name; a null or
            // unknown shape leaves baseDrawable null.
            switch (shape.hashCode()) {

                case -1221256979:
                    if (shape.equals("hearts")) {
                        baseDrawable = ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_survey_insight_hearts);
                    }
                    break;

                case -874346147:
                    if (shape.equals("thumbs")) {
                        baseDrawable = ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_survey_insight_thumbs);
                    }
                    break;

                case 109757537:
                    if (shape.equals("stars")) {
                        baseDrawable =
                            ContextCompat.getDrawable(context, R.drawable.ic_survey_insight_star);
                    }
                    break;

                default:
                    break;
            }
        }

        // For an unknown shape the bound image gets a null background.
        if (baseDrawable == null) {
            return null;
        }
        MicroColorControlOpacity opacityLevel = selected
            ? MicroColorControlOpacity.ShapeSelected
            : MicroColorControlOpacity.ShapeNotSelected;
        // The tint is the scheme's answer color at an opacity that differs between the selected
        // and the unselected shape.
        int tintColor = KeyEventType.withOpacity(
            this.colorScheme.getAnswer(),
            opacityLevel.getOpacityValue());

        ColorFilter colorFilter = MetadataLogUtils.createBlendColorFilter(tintColor, BlendModeOption.SRC_IN);
        // mutate() gives this drawable its own state, so the color filter does not carry over to
        // other drawables loaded from the same resource.
        Drawable tintedDrawable = baseDrawable.mutate();
        tintedDrawable.getClass();
        tintedDrawable.setColorFilter(colorFilter);
        return tintedDrawable;
    }

    @Override
    public int getItemCount() {
        return this.answers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = this.layoutType;
        List list = this.answers;
        holder.getClass();

        switch(type)
        {
            case 0:
                QuestionPointAnswer answer = (QuestionPointAnswer) list.get(position);
                MicroShapeViewHolder shapeViewHolder = (MicroShapeViewHolder) holder;
                MultiCallbackDispatcher clickListener = itemListener;

                TextView textView =  shapeViewHolder.labelView;

                answer.getClass();

                MicroShapeAdapter parentAdapter = shapeViewHolder.adapter;
                QuestionPointAnswer selectedAnswer = parentAdapter.selectedAnswer;
                List answers = parentAdapter.answers;

                boolean isSelected = false;
                // Selection is decided by id, so an equal-id answer object counts as selected even
                // if it is a different instance.
                if (selectedAnswer != null && selectedAnswer.getId() == answer.getId()) {
                    isSelected = true;
                }

                shapeViewHolder.itemView.setSelected(isSelected);
                // With answers [a, b, c, d, e] and c selected, a to c get the selected drawable
                // and d, e the unselected one. With nothing selected, indexOf(null) is -1, so
                // every answer counts as after it and is drawn unselected.
                boolean isBeforeSelected = true;
                if (answers.indexOf(answer) > answers.indexOf(
                    parentAdapter.selectedAnswer)) {
                    isBeforeSelected = false;
                }
                View imageView = shapeViewHolder.imageView;
                Context context = shapeViewHolder.itemView.getContext();
                context.getClass();
                Drawable shapeDrawable;
                // Lazy cache: only the first row of each kind calls getShapeDrawable.
                if (isBeforeSelected) {
                    shapeDrawable = parentAdapter.selectedDrawable;
                    if (shapeDrawable == null) {
                        shapeDrawable = parentAdapter.getShapeDrawable(context, true);
                        parentAdapter.selectedDrawable = shapeDrawable;
                    }
                } else {
                    shapeDrawable = parentAdapter.unselectedDrawable;
                    if (shapeDrawable == null) {
                        shapeDrawable = parentAdapter.getShapeDrawable(context, false);
                        parentAdapter.unselectedDrawable = shapeDrawable;
                    }
                }
                imageView.setBackground(shapeDrawable);
                // Horizontal rows show the plain answer text; the side labels go only into the
                // content description.
                textView.setText(answer.getPossibleAnswer());
                String labelText = parentAdapter.getAccessibilityLabel(
                    answer,
                    parentAdapter.shapeSettings);
                textView.setContentDescription(labelText);


                shapeViewHolder.itemView.setOnClickListener(new ClickActionListener(parentAdapter, answer, clickListener, 12));
                return;

            // Any layoutType other than 0 binds the vertical holder.
            default:
                answer = (QuestionPointAnswer) list.get(position);
                MicroShapeVerticalViewHolder shapeVerticalViewHolder = (MicroShapeVerticalViewHolder) holder;
                clickListener = itemListener;

                answer.getClass();

                parentAdapter = shapeVerticalViewHolder.adapter;
                selectedAnswer = parentAdapter.selectedAnswer;
                answers = parentAdapter.answers;

                isSelected = false;
                if (selectedAnswer != null && selectedAnswer.getId() == answer.getId()) {
                    isSelected = true;
                }

                shapeVerticalViewHolder.itemView.setSelected(isSelected);
                isBeforeSelected = true;
                if (answers.indexOf(answer) > answers.indexOf(
                    parentAdapter.selectedAnswer)) {
                    isBeforeSelected = false;
                }
                imageView = shapeVerticalViewHolder.imageView;
                context = shapeVerticalViewHolder.itemView.getContext();
                context.getClass();
                if (isBeforeSelected) {
                    shapeDrawable = parentAdapter.selectedDrawable;
                    if (shapeDrawable == null) {
                        shapeDrawable = parentAdapter.getShapeDrawable(context, true);
                        parentAdapter.selectedDrawable = shapeDrawable;
                    }
                } else {
                    shapeDrawable = parentAdapter.unselectedDrawable;
                    if (shapeDrawable == null) {
                        shapeDrawable = parentAdapter.getShapeDrawable(context, false);
                        parentAdapter.unselectedDrawable = shapeDrawable;
                    }
                }
                imageView.setBackground(shapeDrawable);

                labelText = parentAdapter.getAccessibilityLabel(
                    answer,
                    parentAdapter.shapeSettings);
                // Vertical rows show the full label, including the left or right text on the end
                // answers.
                shapeVerticalViewHolder.labelView.setText(labelText);

                shapeVerticalViewHolder.itemView.setOnClickListener(new ClickActionListener(parentAdapter, answer, clickListener, 13));
                return;
        }

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; the layout comes only from layoutType, so all rows of one adapter
        // share one layout.
        int type = this.layoutType;
        ColorScheme scheme = this.colorScheme;
        View view;
        switch(type)
        {
            case 0:
                view = StringUtils5.inflate(parent, R.layout.item_micro_shape_horizontal, parent, false);
                return new MicroShapeViewHolder(this, Objects.requireNonNull(view), scheme);

            default:
                view = StringUtils5.inflate(parent, R.layout.item_micro_shape_vertical, parent, false);
                return new MicroShapeVerticalViewHolder(this, Objects.requireNonNull(view), scheme);
        }

    }
}
