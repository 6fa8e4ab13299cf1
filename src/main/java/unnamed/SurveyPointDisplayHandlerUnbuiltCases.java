/*
 * Shows a requested survey point inside a SurveyActivity's survey_point_container. For kind 0,
 * accept takes a SurveyPointDisplayRequest and looks for a fragment already tagged with the
 * point's id. If there is none, it builds one from the point's answer type and the theme the
 * activity resolves. It then hands the fragment to a fragment transaction, with a slide direction
 * set by whether the request navigates back. Each failed precondition reports an error and returns
 * before any transaction is begun: an unknown answer type, a missing theme source or theme, a
 * non-micro theme, or an unsupported answer type.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.solvirel.app.reader0.R;
import com.talsano.surveys.SurveyActivity;
import com.talsano.surveys.entities.models.SurveyPointDisplayRequest;
import com.talsano.surveys.entities.survey.SurveyAnswerType;
import com.talsano.surveys.entities.survey.questions.SurveyPoint;
import com.talsano.surveys.entities.survey.theme.Theme;
import com.talsano.surveys.entities.survey.theme.ThemeType;
import com.talsano.surveys.presentation.base.SurveyPointFragment;
import com.talsano.surveys.presentation.csat.micro.MicroSurveyPointCsatFragment;
import com.talsano.surveys.presentation.cta.micro.MicroSurveyPointCtaFragment;
import com.talsano.surveys.presentation.date.micro.MicroSurveyPointDateFragment;
import com.talsano.surveys.presentation.form.micro.MicroSurveyPointFormFragment;
import com.talsano.surveys.presentation.matrix.micro.MicroSurveyPointMatrixFragment;
import com.talsano.surveys.presentation.multiple.micro.MicroSurveyPointMultipleFragment;
import com.talsano.surveys.presentation.nps.micro.MicroSurveyPointNpsFragment;
import com.talsano.surveys.presentation.numerical.micro.MicroSurveyPointNumericalFragment;
import com.talsano.surveys.presentation.shape.micro.MicroSurveyPointShapeFragment;
import com.talsano.surveys.presentation.single.micro.MicroSurveyPointSingleFragment;
import com.talsano.surveys.presentation.smileyscale.micro.MicroSurveyPointSmileyScaleFragment;
import com.talsano.surveys.presentation.text.micro.MicroSurveyPointTextFragment;
import androidx.fragment.app.FragmentTransaction;

/**
 * Unbuilt case, kept out of every build like a twin: case 0 of unnamed/SurveyPointDisplayHandler.accept,
 * moved here word for word. No file builds a SurveyPointDisplayHandler of kind 0: the survey SDK's
 * com.talsano.surveys.SurveyActivity shows a requested survey point with its own listener
 * (pointListener -> showSurveyPoint, the same steps), and the SDK's survey point fragments and helpers
 * it names are in no file.
 */
public final class SurveyPointDisplayHandlerUnbuiltCases {
    /**
     * Selects the branch of accept. Only 0 has a branch, so any other value makes accept return
     * without doing anything.
     */
    public final int kind;
    /**
     * Cast by the selected branch. For kind 0 it must be a SurveyActivity, or accept fails on the
     * cast.
     */
    public final Object target;

    public SurveyPointDisplayHandlerUnbuiltCases(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * For kind 0, result must be a SurveyPointDisplayRequest.
     */
    public final void accept(Object result) {
        switch (this.kind) {
            case 0: {
                SurveyActivity activity = (SurveyActivity) this.target;
                SurveyPointDisplayRequest request = (SurveyPointDisplayRequest) result;
                int i = SurveyActivity.A;
                SurveyPoint surveyPoint = request.getSurveyPoint();
                // The point's id as a string is the fragment tag, for example id 42 gives "42".
                // The same string is passed when the fragment is added, so a later request for the
                // same point finds that fragment here.
                String valueOf = String.valueOf(surveyPoint.getId());
                Fragment findFragmentByTag = activity.getSupportFragmentManager().findFragmentByTag(valueOf);
                // A fragment under this tag that is not a SurveyPointFragment counts as absent, so
                // a new one is built.
                SurveyPointFragment surveyPointFragment = findFragmentByTag instanceof SurveyPointFragment ? (SurveyPointFragment) findFragmentByTag : null;
                if (surveyPointFragment == null) {
                    // An answer type string that fromString cannot map gives null, and the point
                    // is not shown.
                    SurveyAnswerType fromString = SurveyAnswerType.Companion.fromString(surveyPoint.getAnswerType());
                    if (fromString == null) {
                        SurveyErrors.report("Required value was null.");
                        return;
                    }
                    ValidationCallback validationCallback = activity.e;
                    // Both the callback and its themeSource must be present before a theme is
                    // resolved. If either is missing, an error is reported and nothing is shown.
                    if ((validationCallback != null ? validationCallback.themeSource : null) == null) {
                        SurveyErrors.report("Required value was null.");
                        return;
                    }
                    Theme theme = validationCallback != null ? validationCallback.resolveTheme(activity) : null;
                    if (theme == null) {
                        SurveyErrors.report("Required value was null.");
                        return;
                    }
                    ThemeType themeType = theme.getType();
                    // Only the MICRO theme type has fragments. Any other type reports it as
                    // unsupported and returns.
                    switch (themeType) {
                        case MICRO:
                            // Each answer type maps to one micro fragment class. The three button
                            // types share the call-to-action fragment. Any type not listed reports
                            // it as unsupported, and no fragment is created.
                            switch (fromString) {
                                case BUTTON_NEXT:
                                case BUTTON_LINK:
                                case BUTTON_CLOSE:
                                    surveyPointFragment = new MicroSurveyPointCtaFragment();
                                    break;
                                case SINGLE:
                                    surveyPointFragment = new MicroSurveyPointSingleFragment();
                                    break;
                                case MULTIPLE:
                                    surveyPointFragment = new MicroSurveyPointMultipleFragment();
                                    break;
                                case MATRIX:
                                    surveyPointFragment = new MicroSurveyPointMatrixFragment();
                                    break;
                                case TEXT:
                                    surveyPointFragment = new MicroSurveyPointTextFragment();
                                    break;
                                case DATE:
                                    surveyPointFragment = new MicroSurveyPointDateFragment();
                                    break;
                                case SMILEY_SCALE:
                                    surveyPointFragment = new MicroSurveyPointSmileyScaleFragment();
                                    break;
                                case NPS:
                                    surveyPointFragment = new MicroSurveyPointNpsFragment();
                                    break;
                                case SHAPE:
                                    surveyPointFragment = new MicroSurveyPointShapeFragment();
                                    break;
                                case NUMERICAL:
                                    surveyPointFragment = new MicroSurveyPointNumericalFragment();
                                    break;
                                case CSAT:
                                    surveyPointFragment = new MicroSurveyPointCsatFragment();
                                    break;
                                case FORM:
                                    surveyPointFragment = new MicroSurveyPointFormFragment();
                                    break;
                                default:
                                    SurveyPointErrors.reportUnsupported();
                                    return;
                            }
                            // Only a newly built fragment gets the point under the "SURVEY_POINT"
                            // key. A fragment found by tag keeps the arguments it already has.
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("SURVEY_POINT", surveyPoint);
                            surveyPointFragment.setArguments(bundle);
                            break;
                        default:
                            SurveyPointErrors.reportUnsupported();
                            return;
                    }
                }
                // The fragment currently in the container, if it is a SurveyPointFragment.
                Fragment findFragmentById = activity.getSupportFragmentManager().findFragmentById(R.id.survey_point_container);
                SurveyPointFragment surveyPointFragment3 = findFragmentById instanceof SurveyPointFragment ? (SurveyPointFragment) findFragmentById : null;
                // If the requested fragment is already the one shown, no transaction is begun, so
                // its animation does not replay.
                if (surveyPointFragment.equals(surveyPointFragment3)) {
                    return;
                }
                boolean isNavigatingBack = request.isNavigatingBack();
                FragmentTransaction supportFragmentManager = activity.getSupportFragmentManager().beginTransaction();
                // When shouldSkipAnimations is true, the transaction fields below stay unset and
                // the point appears without a slide.
                if (!ActivityExtensions.shouldSkipAnimations(activity)) {
                    // Navigating back slides the new point in from the left and the old one out to
                    // the right. Forward reverses both directions. The incoming id is stored in b
                    // and d, the outgoing id in c and e.
                    int i2 = isNavigatingBack ? R.anim.talsano_slide_in_from_left : R.anim.talsano_slide_in_from_right;
                    int i3 = isNavigatingBack ? R.anim.talsano_slide_out_to_right : R.anim.talsano_slide_out_to_left;
                    supportFragmentManager.b = i2;
                    supportFragmentManager.c = i3;
                    supportFragmentManager.d = i2;
                    supportFragmentManager.e = i3;
                }
                supportFragmentManager.h(R.id.survey_point_container, surveyPointFragment, valueOf);
                supportFragmentManager.d();
                return;
            }
        }
    }
}
