/*
 * Runs one of many unrelated zero-argument actions against a bound receiver, picking the action by
 * the kind fixed at construction. The receiver and call metadata live in ReflectiveBinding2, and
 * each case casts the receiver to the type it expects, so a kind paired with a receiver of another
 * type fails with ClassCastException. The actions cover content-capture setup, dialog state
 * resets, thread-identity checks, focus-state propagation to listener registries, and submitting,
 * dismissing or closing survey answer screens. Most cases return Unit; cases 0, 5 to 8 and 11
 * return a computed value or null.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.contentcapture.ContentCaptureSession;

import androidx.compose.ui.node.LayoutNode;

import com.solvirel.presentation.fableplus.FablePlusWelcomeModalFragment;
import com.solvirel.presentationia.messages.BasicDismissibleMessagePresenter;
import com.talsano.surveys.entities.survey.Survey;
import com.talsano.surveys.entities.survey.questions.SurveyPoint;
import com.talsano.surveys.entities.survey.questions.cta.ButtonLinkCtaSettings;
import com.talsano.surveys.entities.survey.questions.cta.CtaSettings;
import com.talsano.surveys.entities.survey.questions.cta.SurveyCtaSurveyPoint;
import com.talsano.surveys.presentation.csat.micro.MicroSurveyPointCsatFragment;
import com.talsano.surveys.presentation.csat.micro.MicroSurveyPointCsatView;
import com.talsano.surveys.presentation.cta.micro.MicroSurveyPointCtaFragment;
import com.talsano.surveys.presentation.cta.micro.MicroSurveyPointCtaView;
import com.talsano.surveys.presentation.date.micro.MicroDatePickerFragment;
import com.talsano.surveys.presentation.date.micro.MicroSurveyPointDateFragment;
import com.talsano.surveys.presentation.date.micro.MicroSurveyPointDateView;
import com.talsano.surveys.presentation.form.micro.MicroSurveyPointFormFragment;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class DispatchingFunction02 extends ReflectiveBinding2 implements Function0<Object> {
    /**
     * Branch selector for invoke: values 0 through 28 have their own case, and every other value,
     * 29 or negative alike, falls into the default dismiss.
     */
    public final int kind;

    public DispatchingFunction02(int arity, Object receiver, Class container, String name, String signature, int flags, int kind) {
        // Arguments are forwarded in the superclass's order, with flags moved ahead of container,
        // so the two constructors' parameter orders differ.
        super(arity, flags, container, receiver, name, signature);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Only case 7 writes this; it keeps false when the caller is on the main looper thread.
        boolean offMainThread = false;
        DispatchHolder drawModifierNodes;
        switch (this.kind) {
            case 0:
                View view = (View) this.receiver;
                // Content capture is switched on only from API 30, while the session lookup
                // already runs on API 29, so an API 29 device can still get a holder if the lookup
                // returns a session.
                if (Build.VERSION.SDK_INT >= 30) {
                    ViewHelperApi30.enableContentCapture(view);
                }
                if (Build.VERSION.SDK_INT >= 29) {
                    ContentCaptureSession contentCaptureSession = ViewHelperApi29.getContentCaptureSession(view);
                    if (contentCaptureSession != null) {
                        drawModifierNodes = new DispatchHolder(16, contentCaptureSession, view);
                        return drawModifierNodes;
                    }
                }
                // Reached below API 29 or when the view has no session, so callers must handle a
                // null result.
                drawModifierNodes = null;
                return drawModifierNodes;
            case 1:
                ((BasicDismissibleMessagePresenter) this.receiver).getClass();
                return Unit.INSTANCE;
            case 2:
                ((DialogController) this.receiver).state.setValue(Boolean.valueOf(false));
                return Unit.INSTANCE;
            case 3:
                ((DialogController) this.receiver).state.setValue(Boolean.valueOf(false));
                return Unit.INSTANCE;
            case 4:
                ((DialogController) this.receiver).state.setValue(Boolean.valueOf(false));
                return Unit.INSTANCE;
            case 5:
                ((FirebaseThreads) this.receiver).getClass();
                String name = java.lang.Thread.currentThread().getName();
                name.getClass();
                // Case-sensitive substring test on the current thread's name; a thread named with
                // this prefix followed by 3 yields true, and any other thread yields false.
                return Boolean.valueOf(StringsKt.contains(name, "Firebase Background Thread #", false));
            case 6:
                ((FirebaseThreads) this.receiver).getClass();
                String name2 = java.lang.Thread.currentThread().getName();
                name2.getClass();
                return Boolean.valueOf(StringsKt.contains(name2, "Firebase Blocking Thread #", false));
            case 7:
                ((FirebaseThreads) this.receiver).getClass();
                // Unlike cases 5 and 6 this ignores the thread name and only asks whether the
                // calling thread is not the main looper's.
                if (!Looper.getMainLooper().isCurrentThread()) {
                    offMainThread = true;
                }
                return Boolean.valueOf(offMainThread);
            case 8:
                return ((DelegateSource) this.receiver).resolve();
            case 9:
                ((FablePlusWelcomeModalFragment) this.receiver).dismiss();
                return Unit.INSTANCE;
            case 10:
                // Recomputes focus states for pending listener registries, then empties the
                // tracker so the next pass starts clean.
                ListenerTracker listenerTracker = (ListenerTracker) this.receiver;
                // visited is only checked for the current focus target, and listeners holds
                // registries that have not yet been given a state in this pass.
                CompactTable scatterSet = listenerTracker.visited;
                CompactTable scatterMap = listenerTracker.listeners;
                FocusOwnerImpl focusOwner = listenerTracker.focusOwner;
                FocusTargetNode focusTarget = focusOwner.getFocusTarget();
                // Three outcomes: no target, an attached target, or a detached target; the last
                // skips both branches, so its pending registries are cleared below without
                // receiving any state.
                if (focusTarget == null) {
                    // No focus target: every remaining listener becomes inactive
                    Object[] elements = scatterMap.elements;
                    long[] metadata = scatterMap.metadata;
                    // The table keeps one metadata word per group of eight slots; with fewer than
                    // two words lastGroup is negative and no slot is visited.
                    int lastGroup = metadata.length - 2;
                    if (lastGroup >= 0) {
                        int group = 0;
                        while (true) {
                            long word = metadata[group];
                            // Groups whose word fails this mask test are skipped whole, without
                            // looking at their slots.
                            if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                // For any group before lastGroup this gives 8; at group ==
                                // lastGroup, ~0 is -1 and -1 >>> 31 is 1, so only 7 slots are read
                                // and the loop then stops.
                                int slotCount = 8 - ((~(group - lastGroup)) >>> 31);
                                for (int slot = 0; slot < slotCount; slot++) {
                                    // A low byte under 128 marks a slot whose element is treated
                                    // as a live registry, indexed as group times 8 plus slot, so
                                    // group 2 slot 3 reads element 19; shifting by 8 moves to the
                                    // next slot's byte.
                                    if ((255 & word) < 128) {
                                        ((ListenerRegistry3) elements[(group << 3) + slot]).addListener(SelectionValue.Inactive);
                                    }
                                    word >>= 8;
                                }
                                if (slotCount != 8) {
                                    break;
                                }
                            }
                            if (group == lastGroup) {
                                break;
                            }
                            group++;
                        }
                    }
                } else if (focusTarget.isAttached) {
                    // Only a target recorded in visited is invalidated before its state is read.
                    if (scatterSet.contains(focusTarget)) {
                        focusTarget.invalidateFocus();
                    }
                    SelectionValue focusState = focusTarget.getFocusState();
                    // Guards the ancestor walk below, which starts from this node and its layout
                    // node.
                    if (!focusTarget.node.isAttached) {
                        ThrowHelpersKt.throwIllegalState("visitAncestors called on an unattached node");
                    }
                    ModifierNode delegatableNode = focusTarget.node;
                    LayoutNode requireLayoutNode = ArrayUtils2.requireLayoutNode(focusTarget);
                    // Counts walked nodes whose kindSet has the 1024 bit; it decides below which
                    // state each registry receives.
                    int focusTargetCount = 0;
                    while (requireLayoutNode != null) {
                        ActivityProvider activityProvider;
                        // Layout nodes whose tail aggregateMask shares no bit with 5120 are
                        // skipped without walking their node chain.
                        if ((((ModifierNode) requireLayoutNode.h0.tail).aggregateMask & 5120) != 0) {
                            while (delegatableNode != null) {
                                if ((delegatableNode.kindSet & 5120) != 0) {
                                    if ((delegatableNode.kindSet & 1024) != 0) {
                                        focusTargetCount++;
                                    }
                                    if (delegatableNode instanceof ListenerRegistry3 && scatterMap.contains(delegatableNode)) {
                                        ListenerRegistry3 listenerRegistry3 = (ListenerRegistry3) delegatableNode;
                                        // A registry seen while the count is 0 or 1 gets the
                                        // target's own state; once a second counted node has been
                                        // passed, as with count 2, every further registry gets
                                        // ActiveParent.
                                        if (focusTargetCount <= 1) {
                                            listenerRegistry3.addListener(focusState);
                                        } else {
                                            listenerRegistry3.addListener(SelectionValue.ActiveParent);
                                        }
                                        // Removing the registry here keeps it out of the Inactive
                                        // sweep that follows the walk.
                                        scatterMap.remove(delegatableNode);
                                    }
                                }
                                delegatableNode = delegatableNode.child;
                            }
                        }
                        requireLayoutNode = requireLayoutNode.getParent$ui();
                        // Moves to the parent layout node and restarts at its chain head; a
                        // missing parent or chain ends the walk.
                        delegatableNode = (requireLayoutNode == null || (activityProvider = requireLayoutNode.h0) == null) ? null : (HeadNode) activityProvider.head;
                    }
                    // Listeners not reached from the focus target become inactive
                    Object[] elements = scatterMap.elements;
                    long[] metadata = scatterMap.metadata;
                    int lastGroup = metadata.length - 2;
                    if (lastGroup >= 0) {
                        int group = 0;
                        while (true) {
                            long word = metadata[group];
                            if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                int slotCount = 8 - ((~(group - lastGroup)) >>> 31);
                                for (int slot = 0; slot < slotCount; slot++) {
                                    if ((255 & word) < 128) {
                                        ((ListenerRegistry3) elements[(group << 3) + slot]).addListener(SelectionValue.Inactive);
                                    }
                                    word >>= 8;
                                }
                                if (slotCount != 8) {
                                    break;
                                }
                            }
                            if (group == lastGroup) {
                                break;
                            }
                            group++;
                        }
                    }
                }
                // The owner is cleared when no target remains or its root ended up Inactive,
                // including after the no-target sweep.
                if (focusOwner.getFocusTarget() == null || focusOwner.root.getFocusState() == SelectionValue.Inactive) {
                    focusOwner.clear();
                }
                // Both collections are emptied and the dirty flag reset even when no branch ran,
                // so a detached target's pending work is discarded.
                scatterSet.clear();
                scatterMap.clear();
                listenerTracker.dirty = false;
                return Unit.INSTANCE;
            case 11:
                return FocusTargetNode.findFocusedTarget(((FocusOwnerHolder) this.receiver).focusOwner);
            case 12:
                ((ValidationCallback) this.receiver).close(false);
                return Unit.INSTANCE;
            case 13:
                MicroSurveyPointCsatFragment microSurveyPointCsatFragment = (MicroSurveyPointCsatFragment) this.receiver;
                // Nothing is submitted while validation fails; the call still returns Unit.
                if (microSurveyPointCsatFragment.l().getCurrentValidationState().isSuccess()) {
                    microSurveyPointCsatFragment.i().submitAnswer(microSurveyPointCsatFragment.l().getAnswer());
                }
                return Unit.INSTANCE;
            case 14:
                ((AnswerHandlerBase) this.receiver).dismiss();
                return Unit.INSTANCE;
            case 15:
                MicroSurveyPointCsatView microSurveyPointCsatView = (MicroSurveyPointCsatView) this.receiver;
                int csatFlag = MicroSurveyPointCsatView.P;
                microSurveyPointCsatView.d();
                return Unit.INSTANCE;
            case 16:
                MicroSurveyPointCsatView microSurveyPointCsatView2 = (MicroSurveyPointCsatView) this.receiver;
                int csatFlag2 = MicroSurveyPointCsatView.P;
                microSurveyPointCsatView2.d();
                return Unit.INSTANCE;
            case 17:
                ((ValidationCallback) this.receiver).close(false);
                return Unit.INSTANCE;
            case 18:
                MicroSurveyPointCtaFragment microSurveyPointCtaFragment = (MicroSurveyPointCtaFragment) this.receiver;
                // CTA answers are submitted straight through the callback instead of submitAnswer,
                // and only when the callback already holds a survey.
                if (microSurveyPointCtaFragment.l().getCurrentValidationState().isSuccess()) {
                    AnswerHandlerBase answerHandler = microSurveyPointCtaFragment.i();
                    AnswerValue answer = microSurveyPointCtaFragment.l().getAnswer();
                    SurveyPoint surveyPoint = microSurveyPointCtaFragment.i().surveyPoint;
                    surveyPoint.getClass();
                    // Throws ClassCastException if the handler's survey point is not a CTA point.
                    SurveyCtaSurveyPoint surveyCtaSurveyPoint = (SurveyCtaSurveyPoint) surveyPoint;
                    Context requireContext = microSurveyPointCtaFragment.requireContext();
                    requireContext.getClass();
                    answer.getClass();
                    ValidationCallback callback = answerHandler.callback;
                    Survey survey = callback.survey;
                    if (survey != null) {
                        // The details combine the handler's converted answer value, its survey
                        // point, the survey and the disclaimer flag.
                        callback.submit(new AnswerDetails(answerHandler.toAnswerAction(answer.answerValue), answerHandler.surveyPoint, survey, answer.disclaimerAccepted));
                        CtaSettings ctaSettings = surveyCtaSurveyPoint.getCtaSettings();
                        if (ctaSettings instanceof ButtonLinkCtaSettings) {
                            String link = ((ButtonLinkCtaSettings) ctaSettings).getLink();
                            // A null or blank link opens nothing; the answer is still submitted.
                            if (link != null && !StringsKt.isBlank(link)) {
                                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(link));
                                // Posted on the main looper after the fragment animation duration
                                // plus 100 ms, so a 300 ms resource gives a 400 ms delay; the
                                // runnable receives the context and the VIEW intent.
                                new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable2(23, requireContext, intent), requireContext.getResources().getInteger(com.solvirel.app.reader0.R.integer.talsano_fragment_anim_duration) + 100);
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            case 19:
                ((AnswerHandlerBase) this.receiver).dismiss();
                return Unit.INSTANCE;
            case 20:
                MicroSurveyPointCtaView microSurveyPointCtaView = (MicroSurveyPointCtaView) this.receiver;
                int ctaFlag = MicroSurveyPointCtaView.O;
                microSurveyPointCtaView.b();
                return Unit.INSTANCE;
            case 21:
                Pair[] pairs = new Pair[1];
                // Opens the date picker seeded with the current selection under the selected_date
                // argument key, with this fragment as target under request code 100 and the
                // datePicker tag.
                MicroSurveyPointDateFragment microSurveyPointDateFragment = (MicroSurveyPointDateFragment) this.receiver;
                TalsanoLocalDate selectedDate = microSurveyPointDateFragment.l().getSelectedDate();
                MicroDatePickerFragment microDatePickerFragment = new MicroDatePickerFragment();
                pairs[0] = new Pair<>("selected_date", selectedDate);
                microDatePickerFragment.setArguments(androidx.core.os.BundleKt.bundleOf(pairs));
                microDatePickerFragment.setTargetFragment(microSurveyPointDateFragment, 100);
                microDatePickerFragment.show(microSurveyPointDateFragment.getParentFragmentManager(), "datePicker");
                return Unit.INSTANCE;
            case 22:
                ((ValidationCallback) this.receiver).close(false);
                return Unit.INSTANCE;
            case 23:
                MicroSurveyPointDateFragment microSurveyPointDateFragment2 = (MicroSurveyPointDateFragment) this.receiver;
                if (microSurveyPointDateFragment2.l().getCurrentValidationState().isSuccess()) {
                    microSurveyPointDateFragment2.i().submitAnswer(microSurveyPointDateFragment2.l().getAnswer());
                }
                return Unit.INSTANCE;
            case 24:
                ((AnswerHandlerBase) this.receiver).dismiss();
                return Unit.INSTANCE;
            case 25:
                MicroSurveyPointDateView microSurveyPointDateView = (MicroSurveyPointDateView) this.receiver;
                int dateFlag = MicroSurveyPointDateView.P;
                microSurveyPointDateView.b();
                return Unit.INSTANCE;
            case 26:
                MicroSurveyPointDateView microSurveyPointDateView2 = (MicroSurveyPointDateView) this.receiver;
                int dateFlag2 = MicroSurveyPointDateView.P;
                microSurveyPointDateView2.b();
                return Unit.INSTANCE;
            case 27:
                ((ValidationCallback) this.receiver).close(false);
                return Unit.INSTANCE;
            case 28:
                MicroSurveyPointFormFragment microSurveyPointFormFragment = (MicroSurveyPointFormFragment) this.receiver;
                // Form answers gate on l().c() rather than the validation state used by the other
                // point types.
                if (microSurveyPointFormFragment.l().c()) {
                    microSurveyPointFormFragment.i().submitAnswer(microSurveyPointFormFragment.l().getAnswer());
                }
                return Unit.INSTANCE;
            // Covers kind 29 and any value without its own case, dismissing through the answer
            // handler.
            default:
                ((AnswerHandlerBase) this.receiver).dismiss();
                return Unit.INSTANCE;
        }
    }
}
