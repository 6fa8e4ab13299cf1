/*
 * Runs one of ten captured jobs, chosen by kind, on the single argument passed to invoke; the four
 * Object fields are cast to that job's types. The jobs are snapping and clamping a float value,
 * advancing a frame-driven animation clock, binding a carousel action button, applying one
 * animation step as a scroll, creating a payment web view with a PopupBridge client once, emitting
 * list items, handling share and copy-link events, resolving subscribe text, and launching a
 * result task. Most kinds return Unit. Kind 1 returns TRUE and kind 11 returns what
 * SubscribeAction gives, while an unknown share event returns null. Any other kind calls
 * ErrorReporter.unreachable and returns Unit.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.datadog.android.webview.WebViewTracking;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.text.input.ImeOptions;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.braintreepayments.api.PopupBridgeClient;
import com.braintreepayments.api.PopupBridgeWebViewClient;
import com.fullstory.FS;
import com.solvirel.api.models.Document;
import com.solvirel.app.account.WebViewWithProgressBarKt$WebViewWithProgressBar$2$1$1$1$1;
import com.solvirel.app.bookpage.actions.SubscribeAction;
import unnamed.DatadogInitializer;
import com.solvirel.presentation.account.PaymentWebView;
import com.solvirel.presentation.account.PaymentWebViewFragment;

import component.Button;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Unbuilt cases, kept out of every build like a twin: kinds 1, 3, 5, 6, 7
 * (the payment web view and its PopupBridge), 8, 10 (share sheet / copy link), 11 and 12 of
 * unnamed/LambdaDispatcher.invoke(), moved here word for word. No file builds them: the files
 * that build LambdaDispatcher use kinds 4 and 9 (ComposeLambdaRenderer) and 2 and 13 (HeartbeatTask,
 * CtaButtonAction), which reach the default branch. A kind comes back when the job it holds is
 * worked on and its constructor found.
 */
public final class LambdaDispatcherUnbuiltCases implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public LambdaDispatcherUnbuiltCases(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object input) {
        Boolean trueValue = Boolean.TRUE;
        Unit unit = Unit.INSTANCE;
        String text = "";
        switch (this.kind) {
            case 1:
                ClampRange clampRange = (ClampRange) this.first;
                Float step = (Float) this.second;
                FloatValueState floatState = (FloatValueState) this.third;
                MutableValueState onValueChange = (MutableValueState) this.fourth;
                float floatValue = (Float) input;
                // With no step the raw value is only clamped; with a step it is divided by step,
                // rounded through MathUtils.roundToNearest and multiplied back, so 0.37 with step
                // 0.25 becomes 0.25 if 1.48 rounds to 1.
                if (step != null) {
                    floatValue = MathUtils.roundToNearest(floatValue / step.floatValue()) * step.floatValue();
                }
                float clamped = ClampUtils.clamp(floatValue, clampRange.min, clampRange.max);
                // Only a value that differs from the current one updates the state and calls the
                // stored callback, so repeated inputs cause no notification.
                if (clamped != floatState.currentValue()) {
                    floatState.updateValue(clamped);
                    ((Function1) onValueChange.getValue()).invoke(Float.valueOf(clamped));
                }
                // Returns TRUE on every path of this kind, whether or not the value changed.
                return trueValue;
            case 3:
                MutableValueState timeOverride = (MutableValueState) this.first;
                ListenerRegistrar registrar = (ListenerRegistrar) this.second;
                AnimationValues scale = (AnimationValues) this.third;
                CoroutineScope scope = (CoroutineScope) this.fourth;
                long frameTime = (Long) input;
                ValueState overrideState = (ValueState) timeOverride.getValue();
                // A value held in the override state replaces the frame time as the play time;
                // otherwise the frame time is used.
                long playTime = overrideState != null ? ((Number) overrideState.getValue()).longValue() : frameTime;
                long startTime = registrar.startTime;
                ListenerSet listenerSet = registrar.listeners;
                // On the first frame (startTime still Long.MIN_VALUE), or when the scale factor
                // from the scope's context has changed, the clock restarts at this frame and every
                // listener is marked to restart.
                if (startTime == Long.MIN_VALUE || scale.value != SharedUtils.getScaleFactor(scope.getCoroutineContext())) {
                    registrar.startTime = frameTime;
                    Object[] items = listenerSet.items;
                    int size = listenerSet.size;
                    for (int index = 0; index < size; index++) {
                        ((ListenerData) items[index]).needsRestart = true;
                    }
                    scale.value = SharedUtils.getScaleFactor(scope.getCoroutineContext());
                }
                float scaleFactor = scale.value;
                // A zero scale jumps every listener straight to its animation's target value; this
                // also keeps the division below from running with zero.
                if (scaleFactor == 0.0f) {
                    Object[] resetItems = listenerSet.items;
                    int resetSize = listenerSet.size;
                    for (int index = 0; index < resetSize; index++) {
                        ListenerData listener = (ListenerData) resetItems[index];
                        listener.valueState.setValue(listener.animation.targetValue);
                        listener.needsRestart = true;
                    }
                } else {
                    // Elapsed time is play time since start divided by the scale, so a difference
                    // of 200 at scale 2.0 gives 100.
                    long elapsed = (long) ((playTime - registrar.startTime) / scaleFactor);
                    Object[] runningItems = listenerSet.items;
                    int runningSize = listenerSet.size;
                    boolean allFinished = true;
                    for (int index = 0; index < runningSize; index++) {
                        ListenerData runningListener = (ListenerData) runningItems[index];
                        if (!runningListener.finished) {
                            runningListener.host.activeState.setValue(Boolean.FALSE);
                            // A restarting listener records the current elapsed time as its
                            // offset, so its local time starts at 0 on this frame.
                            if (runningListener.needsRestart) {
                                runningListener.needsRestart = false;
                                runningListener.startOffset = elapsed;
                            }
                            long localTime = elapsed - runningListener.startOffset;
                            runningListener.valueState.setValue(runningListener.animation.valueAt(localTime));
                            // Finished listeners are skipped on later frames and keep their last
                            // value.
                            runningListener.finished = runningListener.animation.isFinishedAt(localTime);
                        }
                        if (!runningListener.finished) {
                            allFinished = false;
                        }
                    }
                    // The running state stays true while at least one listener is unfinished.
                    registrar.runningState.setValue(Boolean.valueOf(!allFinished));
                }
                return unit;
            case 5:
                DocumentListItemViewHolder viewHolder = (DocumentListItemViewHolder) this.first;
                LibraryItemModuleHandler moduleHandler = (LibraryItemModuleHandler) this.second;
                Document document = (Document) this.third;
                String moduleSource = (String) this.fourth;
                ActionItem actionItem = (ActionItem) input;
                Button button = viewHolder.actionButton;
                ViewUtils2.setVisible(button, true);
                Fragment fragment = moduleHandler.fragment;
                LinkedHashSet accessibilityActionIds = (LinkedHashSet) moduleHandler.accessibilityActionIds;
                String label = fragment.getString(actionItem.labelRes);
                label.getClass();
                button.setText(label);
                String title = document.getTitle();
                // The content description is the label alone when the document has no title;
                // otherwise it is label, comma and title.
                if (title == null || title.length() == 0) {
                    text = label;
                } else {
                    text = CommonUtil.concat(label, ", ", title);
                }
                button.setContentDescription(text);
                // The click handler depends on the action type: primary and crosslink actions
                // share one, and every other type also registers an accessibility action on the
                // item view when the feature flag is on.
                if ((actionItem instanceof PrimaryActionItem) || (actionItem instanceof CrosslinkActionItem)) {
                    button.setOnClickListener(new CarouselClickListener(document, moduleHandler));
                } else if (actionItem instanceof ListenNowActionItem) {
                    button.setOnClickListener(new CarouselClickListener(moduleHandler, document, 4));
                    if (FeatureFlag.android_carousel_accessibility_actions.isEnabled()) {
                        // Each returned action id is kept in the handler's ordered id set.
                        accessibilityActionIds.add(ViewCompat.addAccessibilityAction(viewHolder.itemView, button.getText(), new CarouselAccessibilityCommand(moduleHandler, document, 1)));
                    }
                } else if (actionItem instanceof SnippetActionItem) {
                    button.setOnClickListener(new CarouselClickListener(moduleHandler, document, 5));
                    if (FeatureFlag.android_carousel_accessibility_actions.isEnabled()) {
                        accessibilityActionIds.add(ViewCompat.addAccessibilityAction(viewHolder.itemView, button.getText(), new CarouselAccessibilityCommand(moduleHandler, document, 2)));
                    }
                } else {
                    button.setOnClickListener(new ClickHandler4(actionItem, moduleHandler, document, moduleSource, 4));
                    if (FeatureFlag.android_carousel_accessibility_actions.isEnabled()) {
                        accessibilityActionIds.add(ViewCompat.addAccessibilityAction(viewHolder.itemView, button.getText(), new DocumentActionHandler(actionItem, moduleHandler, document, moduleSource)));
                    }
                }
                return unit;
            case 6:
                AnimationValues consumed = (AnimationValues) this.first;
                GestureState gestureState = (GestureState) this.second;
                LayoutState layoutState = (LayoutState) this.third;
                MultiModeLambda shouldStop = (MultiModeLambda) this.fourth;
                AnimationController animationController = (AnimationController) input;
                // Delta is how far the animation value has moved past what was already consumed as
                // scroll.
                float delta = ((Number) animationController.valueState.getValue()).floatValue() - consumed.value;
                if (!ComponentGallery.isNearZero(delta)) {
                    // When scrollBy consumes noticeably less than delta, the animation is finished
                    // at once and consumed is not advanced.
                    if (!ComponentGallery.isNearZero(delta - gestureState.scrollBy(layoutState, delta))) {
                        animationController.finish();
                        return unit;
                    }
                    consumed.value += delta;
                }
                // The stop check receives the total consumed so far and can end the animation even
                // after a full step.
                if (((Boolean) shouldStop.invoke(Float.valueOf(consumed.value))).booleanValue()) {
                    animationController.finish();
                }
                return unit;
            case 7:
                ValueHolder4 webViewRef = (ValueHolder4) this.first;
                PaymentWebViewFragment paymentWebViewFragment = (PaymentWebViewFragment) this.second;
                ViewGroup container = (FrameLayout) this.third;
                ProgressBar progressBar = (ProgressBar) this.fourth;
                WebViewData webViewData = (WebViewData) input;
                // The web view is built only on the first call; once the holder is filled, later
                // calls do nothing.
                if (webViewRef.value == null) {
                    PaymentWebView paymentWebView = new PaymentWebView(Objects.requireNonNull(paymentWebViewFragment.requireContext()), Objects.requireNonNull(webViewData), new ProgressBarInvoker(progressBar, 0), new LambdaDispatcher4(21, paymentWebViewFragment), new PaymentWebViewLambda(paymentWebViewFragment, 1));
                    webViewRef.value = paymentWebView;
                    // The PopupBridge client wraps the payment web view's own client in a
                    // PopupBridgeWebViewClient.
                    PopupBridgeClient popupBridge = new PopupBridgeClient(Objects.requireNonNull(paymentWebViewFragment.requireActivity()), paymentWebView, "com.example.app.reader0.braintree", new PopupBridgeWebViewClient(paymentWebView.getPaymentWebViewClient()));
                    popupBridge.setErrorListener(new MultiCallbackDispatcher(26, paymentWebViewFragment));
                    AtomicReference returnIntentRef = BraintreeReturnStore.pendingReturnIntent;
                    Context fragmentContext = paymentWebViewFragment.requireContext();
                    fragmentContext.getClass();
                    Context applicationContext = fragmentContext.getApplicationContext();
                    SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("braintree_return_url_store", 0);
                    sharedPreferences.getClass();
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // commit writes the flag synchronously before the pending return intent is
                    // checked.
                    editor.putBoolean("has_active_client", true);
                    editor.commit();
                    // getAndSet(null) takes any waiting return intent and clears it in one step,
                    // so the same intent is handed to the client at most once.
                    Intent intent = (Intent) BraintreeReturnStore.pendingReturnIntent.getAndSet(null);
                    if (intent != null) {
                        popupBridge.handleReturnToApp(intent);
                    }
                    // The fragment keeps the client as its return-to-app handler, and the view is
                    // added to the container only after setup.
                    paymentWebViewFragment.returnToAppHandler = popupBridge;
                    container.addView(paymentWebView);
                }
                return unit;
            case 8:
                ItemList5 itemList = (ItemList5) this.first;
                Function1 onItemClick = (Function1) this.second;
                String firstLabel = (String) this.third;
                String secondLabel = (String) this.fourth;
                ListContentScope listScope = (ListContentScope) input;
                listScope.getClass();
                List list = itemList.items;
                // Emits one item per list entry, with keys from ItemKeyProvider over the same list
                // and rows drawn by ItemRowContent.
                listScope.items(list.size(), null, new ItemKeyProvider(5, list), ComposableLambdaKt.composableLambdaInstance(2039820996, true, new ItemRowContent(list, itemList, onItemClick, firstLabel, secondLabel)));
                return unit;
            case 10:
                CoroutineScope shareScope = (CoroutineScope) this.first;
                Context context = (Context) this.second;
                ActionHandler2 actionHandler = (ActionHandler2) this.third;
                Function1 onShared = (Function1) this.fourth;
                ShareEvent shareEvent = (ShareEvent) input;
                shareEvent.getClass();
                // A share-sheet event launches a coroutine in the captured scope, and a copy-link
                // event writes the link to the clipboard.
                if (shareEvent instanceof ShareSheetEvent) {
                    CoroutineLauncher.launch(shareScope, null, null, new SuspendTaskBlock(actionHandler, onShared, shareEvent, null, 16), 3);
                } else if (shareEvent instanceof CopyLinkEvent) {
                    Object systemService = context.getSystemService("clipboard");
                    ClipboardManager clipboardManager = null;
                    // If the service is missing or of another type, the holder stays null and the
                    // clip is built but never set.
                    if (systemService instanceof ClipboardManager) {
                        clipboardManager = (ClipboardManager) systemService;
                    }
                    ClipData clipData = ClipData.newPlainText("Lumora Share Link", ((CopyLinkEvent) shareEvent).link);
                    if (clipboardManager != null) {
                        clipboardManager.setPrimaryClip(clipData);
                    }
                } else {
                    // Unknown share events are reported and return null instead of Unit.
                    ErrorReporter.report();
                    return null;
                }
                return unit;
            case 11:
                return SubscribeAction.resolvePrimaryText((UserManager2) this.first, (SubscribeAction) this.second, (String) this.third, (String) this.fourth, (Integer) input);
            case 12:
                CoroutineScope resultScope = (CoroutineScope) this.first;
                MutableValueState loadingState = (MutableValueState) this.second;
                ActionHandler2 resultHandler = (ActionHandler2) this.third;
                Function1 onResult = (Function1) this.fourth;
                ResultValue resultValue = (ResultValue) input;
                resultValue.getClass();
                // Loading is set true before the task is launched, so the state is already showing
                // when the coroutine starts.
                loadingState.setValue(trueValue);
                CoroutineLauncher.launch(resultScope, null, null, new MultiTaskContinuation(resultHandler, onResult, resultValue, null, 1), 3);
                return unit;
            default:
                ErrorReporter.unreachable();
                return unit;
        }
    }
}
