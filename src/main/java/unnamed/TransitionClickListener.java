/*
 * Handles clicks that drive a MotionLayout transition from an OnClick element of a motion scene.
 * The constructor reads the target view id and trigger flags from XML attributes.
 * updateClickListener installs this listener on the target view, or on the layout itself when no
 * id is given, and removeClickListener clears it. onClick picks an action from the flags and the
 * layout's state: flags 1 and 256 go toward progress 1.0, and 16 and 4096 toward 0.0. A transition
 * without a start state instead runs from wherever the layout currently is to its end state.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.SparseArray;
import android.util.Xml;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionHelper;
import androidx.constraintlayout.motion.widget.MotionLayout;

import com.fullstory.FS;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class TransitionClickListener implements View.OnClickListener {

    /**
     * -1 means no id was given, and the MotionLayout itself is the target.
     */
    public int viewId = -1;
    /**
     * Bit flags; the default 17 is 1 | 16, so both the forward and the backward flag that go
     * through m are enabled.
     */
    public int triggerFlags = 17;
    public final Transition2 transition;

    public TransitionClickListener(Context context, Transition2 transition, XmlResourceParser xmlResourceParser) {
        this.transition = transition;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(Xml.asAttributeSet(xmlResourceParser), Styleable.OnClick);
        int indexCount = obtainStyledAttributes.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = obtainStyledAttributes.getIndex(i);
            // Attribute index 1 carries the target view id and index 0 the flags. Other attributes
            // are ignored, and attributes left unset keep the defaults above.
            if (index == 1) {
                this.viewId = obtainStyledAttributes.getResourceId(index, this.viewId);
            } else if (index == 0) {
                this.triggerFlags = obtainStyledAttributes.getInt(index, this.triggerFlags);
            }
        }
        // The TypedArray must be recycled once read, because the platform pools these arrays.
        obtainStyledAttributes.recycle();
    }

    public final void updateClickListener(MotionLayout motionLayout, int currentState, Transition2 transition) {
        View view = motionLayout;
        int targetId = this.viewId;
        if (targetId != -1) {
            view = motionLayout.findViewById(targetId);
        }
        // A missing target view is only logged under the MotionScene tag, and no listener is
        // installed.
        if (view == null) {
            FS.log_e("MotionScene", "OnClick could not find id " + targetId);
            return;
        }
        int startId = transition.startId;
        int endId = transition.endId;
        // A transition with no start state can be clicked from any state, so the listener is
        // always installed.
        if (startId == -1) {
            view.setOnClickListener(this);
            return;
        }
        int flags = this.triggerFlags;
        // The listener is installed only at a state the flags can act from: 1 or 256 at the start
        // state, 16 or 4096 at the end state. For example, flags 16 at the start state install
        // nothing, and any listener already on the view is left as it is.
        boolean atStart = ((flags & 1) != 0 && currentState == startId) | ((flags & 256) != 0 && currentState == startId);
        boolean atEnd = ((flags & 16) != 0 && currentState == endId) | ((flags & 4096) != 0 && currentState == endId);
        if (atStart | atEnd) {
            view.setOnClickListener(this);
        }
    }

    public final void removeClickListener(MotionLayout motionLayout) {
        int targetId = this.viewId;
        // With no target id nothing is cleared, so a listener set on the layout itself stays in
        // place.
        if (targetId == -1) {
            return;
        }
        View findViewById = motionLayout.findViewById(targetId);
        if (findViewById == null) {
            FS.log_e("MotionScene", " (*)  could not find id " + targetId);
        } else {
            findViewById.setOnClickListener(null);
        }
    }

    @Override
    public final void onClick(View view) {
        Transition2 transition = this.transition;
        MotionScene motionScene = transition.scene;
        MotionLayout motionLayout = motionScene.layout;
        // Clicks do nothing unless motionLayout.e0 is true.
        if (motionLayout.e0) {
            int startId = transition.startId;
            // With no start state, the click runs from the layout's current state to this
            // transition's end.
            if (startId == -1) {
                int currentState = motionLayout.getCurrentState();
                // When the current state is known, a new Transition2 built from this one takes
                // that state as its start and this transition's end, and m(1.0f) is called on it.
                if (currentState != -1) {
                    Transition2 fromCurrent = new Transition2(motionScene, transition);
                    fromCurrent.startId = currentState;
                    fromCurrent.endId = transition.endId;
                    motionLayout.setTransition(fromCurrent);
                    motionLayout.m(1.0f);
                    motionLayout.X0 = null;
                    return;
                }
                int targetState = transition.endId;
                // Before the layout is attached to a window, the target is only stored in a
                // StateCache held in W0, and nothing else happens.
                if (!motionLayout.isAttachedToWindow()) {
                    if (motionLayout.W0 == null) {
                        motionLayout.W0 = new StateCache(motionLayout);
                    }
                    motionLayout.W0.endState = targetState;
                    return;
                }
                LayoutModel model = motionLayout.b1;
                HashMap map = motionLayout.f0;
                MotionScene layoutScene = motionLayout.S;
                // The target id is mapped through the scene's state set to the constraint set to
                // use. For example, with a0 = 5 and a state whose constraintId is 7: variants [5,
                // 9] keep 5, while variants [9] give 7. An id absent from the set is used as is,
                // and a resolved -1 leaves targetState unchanged.
                if (layoutScene != null) {
                    ConstraintStateSet stateSet = layoutScene.stateSet;
                    if (stateSet != null) {
                        int resolved = motionLayout.a0;
                        ConstraintState state = (ConstraintState) stateSet.states.get(targetState);
                        if (state == null) {
                            resolved = targetState;
                        } else {
                            ArrayList variants = state.variants;
                            int constraintId = state.constraintId;
                            if (constraintId != resolved) {
                                // the current state is kept when it matches one of the variants
                                Iterator it = variants.iterator();
                                do {
                                    if (!it.hasNext()) {
                                        resolved = constraintId;
                                        break;
                                    }
                                } while (resolved != ((ConstraintVariant) it.next()).constraintId);
                            }
                        }
                        if (resolved != -1) {
                            targetState = resolved;
                        }
                    }
                }
                int currentId = motionLayout.a0;
                // Nothing happens when a0 already equals the target.
                if (currentId != targetState) {
                    // If W equals the target, m(0.0f) is called; if b0 does, m(1.0f) is called. In
                    // both cases no new transition is set up.
                    if (motionLayout.W == targetState) {
                        motionLayout.m(0.0f);
                        return;
                    }
                    if (motionLayout.b0 == targetState) {
                        motionLayout.m(1.0f);
                        return;
                    }
                    motionLayout.b0 = targetState;
                    // With a known current id, a transition from it to the target is set and
                    // m(1.0f) is called; j0 is reset between the two calls.
                    if (currentId != -1) {
                        motionLayout.setTransition(currentId, targetState);
                        motionLayout.m(1.0f);
                        motionLayout.j0 = 0.0f;
                        motionLayout.m(1.0f);
                        motionLayout.X0 = null;
                        return;
                    }
                    // With an unknown current id, the animation is set up by hand, from each
                    // child's present values to the target constraint set.
                    motionLayout.r0 = false;
                    motionLayout.l0 = 1.0f;
                    motionLayout.i0 = 0.0f;
                    motionLayout.j0 = 0.0f;
                    motionLayout.k0 = motionLayout.getNanoTime();
                    motionLayout.g0 = motionLayout.getNanoTime();
                    motionLayout.m0 = false;
                    motionLayout.T = null;
                    // The scene duration is converted from milliseconds to seconds; e.g. 300
                    // becomes 0.3.
                    motionLayout.h0 = motionLayout.S.getDuration() / 1000.0f;
                    motionLayout.W = -1;
                    motionLayout.S.setTransitionStates(-1, motionLayout.b0);
                    SparseArray sparseArray = new SparseArray();
                    int childCount = motionLayout.getChildCount();
                    // f0 is cleared and refilled with one new MotionController per child, keyed by
                    // the child view.
                    map.clear();
                    for (int i = 0; i < childCount; i++) {
                        View child = motionLayout.getChildAt(i);
                        map.put(child, new MotionController(child));
                        sparseArray.put(child.getId(), (MotionController) map.get(child));
                    }
                    motionLayout.n0 = true;
                    // The model is built only from the target constraint set; the start values
                    // come from the children's current state, recorded below.
                    model.initFrom(null, motionLayout.S.getConstraintSet(targetState));
                    motionLayout.x();
                    model.build();
                    int childCount2 = motionLayout.getChildCount();
                    for (int i = 0; i < childCount2; i++) {
                        View child = motionLayout.getChildAt(i);
                        MotionController motionController = (MotionController) map.get(child);
                        // Each controller's start frame takes the child's current bounds at time
                        // and position 0, and its start point copies the child's current
                        // transform. Alpha is recorded as 0 for a child that is not VISIBLE
                        // (getVisibility() != 0).
                        if (motionController != null) {
                            WidgetFrame widgetFrame = motionController.startFrame;
                            widgetFrame.time = 0.0f;
                            widgetFrame.position = 0.0f;
                            widgetFrame.setBounds(child.getX(), child.getY(), child.getWidth(), child.getHeight());
                            ConstrainedPoint point = motionController.startPoint;
                            point.getClass();
                            point.visibility = child.getVisibility();
                            point.alpha = (child.getVisibility() != 0 ? 0 : 1) != 0 ? child.getAlpha() : 0.0f;
                            point.elevation = child.getElevation();
                            point.rotation = child.getRotation();
                            point.rotationX = child.getRotationX();
                            point.rotationY = child.getRotationY();
                            point.scaleX = child.getScaleX();
                            point.scaleY = child.getScaleY();
                            point.pivotX = child.getPivotX();
                            point.pivotY = child.getPivotY();
                            point.translationX = child.getTranslationX();
                            point.translationY = child.getTranslationY();
                            point.translationZ = child.getTranslationZ();
                        }
                    }
                    int width = motionLayout.getWidth();
                    int height = motionLayout.getHeight();
                    // With helpers in F0, every controller first receives the scene's values, then
                    // each helper's r runs over the full map, and only then is each controller set
                    // up. This order lets the helpers see all controllers before setup. Without
                    // helpers, applying and setup happen child by child.
                    if (motionLayout.F0 != null) {
                        for (int i = 0; i < childCount; i++) {
                            MotionController motionController = (MotionController) map.get(motionLayout.getChildAt(i));
                            if (motionController != null) {
                                motionLayout.S.applyTo(motionController);
                            }
                        }
                        Iterator helpers = motionLayout.F0.iterator();
                        while (helpers.hasNext()) {
                            ((MotionHelper) helpers.next()).r(motionLayout, map);
                        }
                        for (int i = 0; i < childCount; i++) {
                            MotionController motionController = (MotionController) map.get(motionLayout.getChildAt(i));
                            if (motionController != null) {
                                motionController.setup(width, height, motionLayout.getNanoTime());
                            }
                        }
                    } else {
                        for (int i = 0; i < childCount; i++) {
                            MotionController motionController = (MotionController) map.get(motionLayout.getChildAt(i));
                            if (motionController != null) {
                                motionLayout.S.applyTo(motionController);
                                motionController.setup(width, height, motionLayout.getNanoTime());
                            }
                        }
                    }
                    Transition2 activeTransition = motionLayout.S.currentTransition;
                    float stagger = activeTransition != null ? activeTransition.staggerFactor : 0.0f;
                    // Worked case with stagger 0.5, min 0 and max 100: the offset is 0.5 at x + y
                    // = 0, 0.25 at 50 and 0 at 100, and the scale is 1 / (1 − 0.5) = 2.
                    if (stagger != 0.0f) {
                        // spread the start of each child's motion by its end position
                        float min = Float.MAX_VALUE;
                        float max = -3.4028235E38f;
                        for (int i = 0; i < childCount; i++) {
                            WidgetFrame endFrame = ((MotionController) map.get(motionLayout.getChildAt(i))).endFrame;
                            float x = endFrame.x;
                            float distance = endFrame.y + x;
                            min = Math.min(min, distance);
                            max = Math.max(max, distance);
                        }
                        for (int i = 0; i < childCount; i++) {
                            MotionController motionController = (MotionController) map.get(motionLayout.getChildAt(i));
                            WidgetFrame endFrame = motionController.endFrame;
                            float x = endFrame.x;
                            float y = endFrame.y;
                            motionController.staggerScale = 1.0f / (1.0f - stagger);
                            motionController.staggerOffset = stagger - (x + y - min) * stagger / (max - min);
                        }
                    }
                    // Progress fields are reset to 0 and n0 is set before invalidate requests a
                    // redraw.
                    motionLayout.i0 = 0.0f;
                    motionLayout.j0 = 0.0f;
                    motionLayout.n0 = true;
                    motionLayout.invalidate();
                    return;
                }
                return;
            }
            // With a start state present, the flags choose a direction.
            Transition2 currentTransition = motionScene.currentTransition;
            int flags = this.triggerFlags;
            boolean forward = (flags & 1) != 0 || (flags & 256) != 0;
            boolean backward = (flags & 16) != 0 || (flags & 4096) != 0;
            // The click is a toggle only when a forward flag (1 or 256) and a backward flag (16 or
            // 4096) are both set. For example, the default 17 at the start state with progress 0.2
            // keeps forward and calls m(1.0f) below.
            if (forward && backward) {
                if (currentTransition != transition) {
                    motionLayout.setTransition(transition);
                }
                // a toggle goes back once the end is reached or more than half done
                if (motionLayout.getCurrentState() != motionLayout.getEndState() && !(motionLayout.getProgress() > 0.5f)) {
                    backward = false;
                } else {
                    forward = false;
                }
            }
            // A transition other than the scene's current one only reacts while a0 is its start or
            // end id; otherwise the click is dropped.
            if (transition != currentTransition) {
                int endId = transition.endId;
                int transitionStart = transition.startId;
                int currentId = motionLayout.a0;
                if (transitionStart == -1 ? currentId == endId : currentId != transitionStart && currentId != endId) {
                    return;
                }
            }
            // Flags are tried in the order 1, 16, 256, 4096. Flags 1 and 16 call m(1.0f) or
            // m(0.0f), while 256 and 4096 set progress to 1.0 or 0.0 directly; only flag 1 also
            // clears X0.
            if (forward && (flags & 1) != 0) {
                motionLayout.setTransition(transition);
                motionLayout.m(1.0f);
                motionLayout.X0 = null;
                return;
            }
            if (backward && (flags & 16) != 0) {
                motionLayout.setTransition(transition);
                motionLayout.m(0.0f);
            } else if (forward && (flags & 256) != 0) {
                motionLayout.setTransition(transition);
                motionLayout.setProgress(1.0f);
            } else if (backward && (flags & 4096) != 0) {
                motionLayout.setTransition(transition);
                motionLayout.setProgress(0.0f);
            }
        }
    }
}
