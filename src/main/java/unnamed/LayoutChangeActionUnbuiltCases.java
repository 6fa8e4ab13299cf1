/*
 * Layout-change listener that, depending on kind, runs a one-time action on a survey view or
 * records where a view sits on screen. Kinds 0 to 5 first unregister the listener from the view,
 * so their action runs on the first layout pass only, then act on the target cast to the matching
 * survey view type. Any other kind stays registered and rewrites the target's screen X and visible
 * window frame on every layout.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talsano.surveys.presentation.csat.micro.MicroSurveyPointCsatContentView;
import com.talsano.surveys.presentation.nps.micro.MicroSurveyPointNpsContentView;
import com.talsano.surveys.presentation.numerical.micro.MicroSurveyPointNumericalContentView;
import com.talsano.surveys.presentation.shape.micro.MicroSurveyPointShapeContentView;
import com.talsano.surveys.presentation.smileyscale.micro.MicroSurveyPointSmileyScaleContentView;
import com.talsano.surveys.presentation.text.micro.MicroSurveyPointTextContentView;

import component.drawer.Drawer;

/**
 * Unbuilt cases, kept out of every build like a twin: kinds 0-5 (the survey
 * SDK's micro-survey views and text holders) and the default branch of
 * unnamed/LayoutChangeAction.onLayoutChange(), moved here word for word; no file builds them (the
 * one file that builds LayoutChangeAction, ScranalyticsEngine's drawer, uses kind 6).
 *
 * Layout listener whose action is chosen by kind. The target's type must match that kind, or the
 * cast in that branch throws ClassCastException.
 */
public final class LayoutChangeActionUnbuiltCases implements View.OnLayoutChangeListener {
    /**
     * Picks the switch branch; any value outside 0 to 5 takes the default branch, which needs a
     * LayoutTarget.
     */
    public final int kind;
    /**
     * Held untyped; each branch casts it to the type that branch needs.
     */
    public final Object target;

    public LayoutChangeActionUnbuiltCases(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom,
                                      int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (kind) {
            case 0:
                // Unregistering before acting makes this a one-shot listener; the same step opens
                // cases 1 to 5.
                v.removeOnLayoutChangeListener(this);
                ((MicroSurveyPointCsatContentView) target).K.d();
                break;
            case 1:
                v.removeOnLayoutChangeListener(this);
                ((MicroSurveyPointNpsContentView) target).M.d();
                break;
            case 2:
                v.removeOnLayoutChangeListener(this);
                ((MicroSurveyPointNumericalContentView) target).M.d();
                break;
            case 3:
                v.removeOnLayoutChangeListener(this);
                ((MicroSurveyPointShapeContentView) target).M.d();
                break;
            case 4:
                v.removeOnLayoutChangeListener(this);
                ((MicroSurveyPointSmileyScaleContentView) target).Q.d();
                break;
            case 5:
                v.removeOnLayoutChangeListener(this);
                // Kind 5 works on the text survey view's list rather than calling a single method.
                MicroSurveyPointTextContentView txtView = (MicroSurveyPointTextContentView) target;
                RecyclerView recycler = txtView.v;
                // Scroll the last row of the list into view.
                androidx.recyclerview.widget.RecyclerView.ViewHolder lastHolder = recycler.findViewHolderForAdapterPosition(recycler.getChildCount() - 1);
                // The position tried is the number of attached child views minus one, not the
                // adapter's item count; a null holder, as with an empty list, matches none of
                // these tests, so nothing scrolls.
                if (lastHolder instanceof TextInputViewHolder) {
                    TextInputViewHolder inputHolder = (TextInputViewHolder) lastHolder;
                    View contentView = inputHolder.contentView;
                    Rect rect = new Rect();
                    // The drawing rect is in the view's own coordinates, which is what
                    // requestRectangleOnScreen expects; false asks for a non-immediate scroll.
                    contentView.getDrawingRect(rect);
                    contentView.requestRectangleOnScreen(rect, false);
                } else if (lastHolder instanceof TextHeaderViewHolder) {
                    // Header and submit rows use their item view, while the input row uses its
                    // content view.
                    TextHeaderViewHolder headerHolder = (TextHeaderViewHolder) lastHolder;
                    Rect rect = new Rect();
                    headerHolder.itemView.getDrawingRect(rect);
                    headerHolder.itemView.requestRectangleOnScreen(rect, false);
                } else if (lastHolder instanceof TextSubmitViewHolder) {
                    TextSubmitViewHolder submitHolder = (TextSubmitViewHolder) lastHolder;
                    Rect rect = new Rect();
                    submitHolder.itemView.getDrawingRect(rect);
                    submitHolder.itemView.requestRectangleOnScreen(rect, false);
                }
                break;
            default:
                // No unregistering here, so this runs on every layout of the view.
                LayoutTarget layoutTarget = (LayoutTarget) target;
                int[] locationOnScreen = new int[2];
                // Fills x then y; only x is kept.
                v.getLocationOnScreen(locationOnScreen);
                layoutTarget.screenX = locationOnScreen[0];
                // Fills the target's existing Rect in place, so windowVisibleFrame must already be
                // set.
                v.getWindowVisibleDisplayFrame(layoutTarget.windowVisibleFrame);
                break;
        }
    }
}
