package unnamed;

import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.solvirel.app.viewer.ZoomableImageViewer;
import com.solvirel.presentation.document.NoteEditorFragment;

import java.util.List;
import java.util.Map;

import kotlin.text.StringsKt;

import org.joda.time.DateTimeUtils;

/**
 * One holder whose meaning depends on tag and on the object in target. Each method casts target to
 * the type it needs, so calling a method meant for another role throws ClassCastException. The
 * finished flag means something different in each role.
 */
public class MultiTypeHolder implements InsetsListener, StateChangeListener, ItemVisitor, MenuCallback, ScrollListener {
    public int tag;
    public Object target;
    public boolean finished;

    /**
     * Tag 3 starts with an empty SparseBooleanArray, which is the state that add, addFrom, addAll
     * and build expect.
     */
    public MultiTypeHolder() {
        this.tag = 3;
        this.target = new SparseBooleanArray();
    }

    public MultiTypeHolder(int i, Object obj) {
        this.tag = i;
        this.target = obj;
        this.finished = true;
    }

    public MultiTypeHolder(Object obj, int i, boolean z) {
        this.tag = i;
        this.target = obj;
    }

    public MultiTypeHolder(Object obj, boolean z, int i) {
        this.tag = i;
        this.target = obj;
        this.finished = z;
    }

    public MultiTypeHolder(boolean z, Object obj, int i) {
        this.tag = i;
        this.finished = z;
        this.target = obj;
    }

    /**
     * The getClass() call throws NullPointerException on a null logger before anything is stored.
     */
    public MultiTypeHolder(SdkLogger logger) {
        this.tag = 12;
        logger.getClass();
        this.target = logger;
    }

    public MultiTypeHolder(int i) {
        this.tag = i;
    }

    /**
     * Delegates with finished false, then overwrites it with the argument.
     */
    public MultiTypeHolder(AnnotationModelMapper mapper, boolean finished) {
        this(mapper, 10, false);
        this.finished = finished;
    }

    public MultiTypeHolder(List list, boolean finished) {
        this.tag = 5;
        list.getClass();
        this.target = list;
        this.finished = finished;
    }

    public MultiTypeHolder(ZoomableImageViewer viewer) {
        this.tag = 13;
        this.target = viewer;
        this.finished = false;
    }

    @Override
    public void onProgressChanged(int i, int i2, int i3) {
        long currentTimeMillis = DateTimeUtils.currentTimeMillis();
        NoteEditorFragment fragment = (NoteEditorFragment) this.target;
        // Focus is cleared only when the last key press is more than 500 ms old, so a scroll
        // within 500 ms of typing keeps focus.
        if (currentTimeMillis - fragment.whenLastKeyPressedMillis > 500L) {
            NoteEditorBinding binding = fragment.innerBinding;
            if (binding != null) {
                binding.inputField.clearFocus();
            }
        }
        // Touch focus is turned off on every progress change, whatever the key timing.
        NoteEditorBinding binding = fragment.innerBinding;
        if (binding != null) {
            binding.inputField.setFocusableInTouchMode(false);
        }
        ((CompletionSignal) fragment.focusDeferred).complete(null);
        LifecycleHost viewLifecycleOwner = fragment.getViewLifecycleOwner();
        viewLifecycleOwner.getClass();
        CoroutineLauncher.launch(LayoutResult.scopeOf(viewLifecycleOwner), null, null, new ActionSuspendLambda(fragment, null, 22), 3);
        NoteEditorBinding footerBinding = fragment.innerBinding;
        if (footerBinding != null) {
            // The footer shows only once the first visible index is past 0.
            ViewUtils2.setVisible(footerBinding.footer, i > 0);
        }
        // Reached the end once the last visible item is the final one.
        this.finished = i + i2 >= i3;
        NoteEditorBinding headerBinding = fragment.innerBinding;
        if (headerBinding != null) {
            ViewUtils2.setVisible(headerBinding.header, !this.finished);
        }
    }

    /**
     * The header shows only when visible is true and the end has not been reached, so it depends
     * on finished as last set by onProgressChanged.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
        NoteEditorBinding binding = ((NoteEditorFragment) this.target).innerBinding;
        if (binding != null) {
            ViewUtils2.setVisible(binding.header, visible && !this.finished);
        }
    }

    /**
     * Here finished marks that the first value is still pending. It must start true for the first
     * value to go without a separator; values 1, 2, 3 then give "1, 2, 3".
     */
    @Override
    public void visitValue(ValueNode node, int value) {
        StringBuilder builder = (StringBuilder) this.target;
        if (this.finished) {
            this.finished = false;
        } else {
            builder.append(", ");
        }
        builder.append(value);
    }

    @Override
    public void onCloseMenu(ActionMenu menu, boolean z) {
        Object obj = this.target;
        ToolbarMenuHost host = (ToolbarMenuHost) obj;
        // Re-entry guard: a nested onCloseMenu triggered while dismissing popups or notifying the
        // window callback returns at once.
        if (this.finished) {
            return;
        }
        this.finished = true;
        ((ToolbarMenuHost) obj).toolbar.dismissPopupMenus();
        host.windowCallback.onPanelClosed(108, menu);
        this.finished = false;
    }

    @Override
    public boolean onOpenSubMenu(ActionMenu menu) {
        ToolbarMenuHost host = (ToolbarMenuHost) this.target;
        host.windowCallback.onMenuOpened(108, menu);
        return true;
    }

    public void appendRaw(String str) {
        // Throws NullPointerException on a null string.
        str.getClass();
        ((ScrollHost) this.target).append(str);
    }

    public void appendByte(byte b) {
        Object obj = this.target;
        ((ScrollHost) obj).append(String.valueOf((long) b));
    }

    /**
     * chars is read only after ensureCapacity, so any buffer it installs is the one written.
     */
    public void appendChar(char c) {
        ScrollHost scrollHost = (ScrollHost) this.target;
        scrollHost.ensureCapacity(scrollHost.size, 1);
        int i = scrollHost.size;
        scrollHost.size = i + 1;
        ((char[]) scrollHost.chars)[i] = c;
    }

    public void appendInt(int i) {
        Object obj = this.target;
        ((ScrollHost) obj).append(String.valueOf((long) i));
    }

    public void appendLong(long j) {
        Object obj = this.target;
        ((ScrollHost) obj).append(String.valueOf(j));
    }

    public void appendShort(short s) {
        Object obj = this.target;
        ((ScrollHost) obj).append(String.valueOf((long) s));
    }

    /**
     * Fast path: reserve room for the text plus two quotes, copy it after the opening quote, then
     * scan it. For "ab" at size 0: quote at 0, text at 1..2, closing quote at 3, size 4.
     */
    public void appendQuoted(String str) {
        str.getClass();
        ScrollHost scrollHost = (ScrollHost) this.target;
        scrollHost.ensureCapacity(scrollHost.size, str.length() + 2);
        char[] cArr = (char[]) scrollHost.chars;
        int i = scrollHost.size;
        int contentStart = i + 1;
        cArr[i] = '\"';
        int length = str.length();
        str.getChars(0, length, cArr, contentStart);
        int end = length + contentStart;
        for (int i2 = contentStart; i2 < end; i2++) {
            char c = cArr[i2];
            byte[] bArr = JsonEscapes.MARKERS;
            // Characters at or beyond the table length never need escaping.
            if (c < bArr.length && bArr[c] != 0) {
                // Escaping needed: rewrite the rest of the string from here on.
                int length2 = str.length();
                // Rewrites in place from the first escaped character. i2 is the buffer position
                // and i4 the source index, so the copied tail is overwritten as the output grows.
                for (int i4 = i2 - contentStart; i4 < length2; i4++) {
                    // Every escape takes at least two slots, so two are reserved per character.
                    scrollHost.ensureCapacity(i2, 2);
                    char c2 = str.charAt(i4);
                    byte[] bArr2 = JsonEscapes.MARKERS;
                    int next;
                    if (c2 < bArr2.length) {
                        byte marker = bArr2[c2];
                        if (marker != 0) {
                            // Marker 1 means the whole replacement string is used. Its length can
                            // exceed two, so capacity is checked again.
                            if (marker == 1) {
                                String replacement = JsonEscapes.REPLACEMENTS[c2];
                                replacement.getClass();
                                scrollHost.ensureCapacity(i2, replacement.length());
                                char[] buffer = (char[]) scrollHost.chars;
                                replacement.getChars(0, replacement.length(), buffer, i2);
                                i2 = scrollHost.size = replacement.length() + i2;
                                continue;
                            }
                            // Any other non-zero marker is written as a backslash followed by the
                            // marker value as a char.
                            char[] buffer = (char[]) scrollHost.chars;
                            buffer[i2] = '\\';
                            buffer[i2 + 1] = (char) marker;
                            i2 += 2;
                            scrollHost.size = i2;
                            continue;
                        }
                        char[] buffer = (char[]) scrollHost.chars;
                        next = i2 + 1;
                        buffer[i2] = c2;
                    } else {
                        char[] buffer = (char[]) scrollHost.chars;
                        next = i2 + 1;
                        buffer[i2] = c2;
                    }
                    i2 = next;
                }
                scrollHost.ensureCapacity(i2, 1);
                ((char[]) scrollHost.chars)[i2] = '\"';
                scrollHost.size = i2 + 1;
                return;
            }
        }
        cArr[end] = '\"';
        scrollHost.size = end + 1;
    }

    public void noop() {
    }

    public void onDetach() {
    }

    @Override
    public String toString() {
        switch (this.tag) {
            case 6:
                // A null target prints as "null" through String.valueOf.
                return this.finished ? "FALL_THROUGH" : String.valueOf(this.target);
            default:
                return super.toString();
        }
    }

    public void add(int i) {
        // Fails once build() has run. A repeated key keeps a single true entry.
        androidx.media3.common.util.Assertions.checkState(!this.finished);
        ((SparseBooleanArray) this.target).append(i, true);
    }

    public void addFrom(FlagSet flagSet) {
        for (int i = 0; i < flagSet.flags.size(); i++) {
            add(flagSet.keyAt(i));
        }
    }

    public void addAll(int... values) {
        for (int i : values) {
            add(i);
        }
    }

    /**
     * One-shot: after build, both add and build fail the state check.
     */
    public FlagSet build() {
        androidx.media3.common.util.Assertions.checkState(!this.finished);
        this.finished = true;
        return new FlagSet((SparseBooleanArray) this.target);
    }

    public boolean isFinished() {
        return this.finished;
    }

    /**
     * Once the context is found invalid, finished latches. Every later call returns null without
     * reading the context, so the message is logged once until reset().
     */
    public RumSessionInfo parseSession(SdkContext sdkContext) {
        Object obj2;
        Object obj3;
        Object obj4;
        sdkContext.getClass();
        String str2 = null;
        if (this.finished) {
            return null;
        }
        Map map = (Map) sdkContext.featuresContext.get("rum");
        // A value that is missing or not a String counts as absent.
        String string = (map == null || (obj4 = map.get("application_id")) == null || !(obj4 instanceof String)) ? null : (String) obj4;
        String string2 = (map == null || (obj3 = map.get("session_id")) == null || !(obj3 instanceof String)) ? null : (String) obj3;
        if (map != null && (obj2 = map.get("session_state")) != null && (obj2 instanceof String)) {
            str2 = (String) obj2;
        }
        // Both ids must be present and differ from RumSessionInfo.NULL_ID, and the state must pass
        // the StringsKt.isBlank check.
        if (string != null && !string.equals(RumSessionInfo.NULL_ID) && string2 != null && !string2.equals(RumSessionInfo.NULL_ID) && str2 != null && !StringsKt.isBlank(str2)) {
            return new RumSessionInfo(string, string2, str2);
        }
        this.finished = true;
        ComposeDirtier.log((SdkLogger) this.target, 4, AccountType.USER, SessionInvalidMessage.INSTANCE, null, false, 56);
        return null;
    }

    public boolean isRtlText(int i, CharSequence charSequence) {
        // Requires 0 <= i <= length. Only the first i characters are scanned.
        if (charSequence != null && i >= 0 && charSequence.length() - i >= 0) {
            if ((AnnotationModelMapper) this.target == null) {
                // With a null target the answer is the default from isFinished().
                return isFinished();
            }
            // 0 = right-to-left, 1 = left-to-right, 2 = no strong character yet
            int i2 = 2;
            for (int i3 = 0; i3 < i && i2 == 2; i3++) {
                byte directionality = Character.getDirectionality(charSequence.charAt(i3));
                MultiTypeHolder heuristic = TextDirections.HEURISTIC;
                // Standard Character directionality codes: 0 is L, 1 and 2 are R and AL, 14 and 15
                // are LRE and LRO, 16 and 17 are RLE and RLO. Every other code keeps the scan
                // going.
                if (directionality != 0) {
                    if (directionality == 1 || directionality == 2) {
                        i2 = 0;
                        continue;
                    }
                    switch (directionality) {
                        case 14:
                        case 15:
                            break;
                        case 16:
                        case 17:
                            i2 = 0;
                            continue;
                        default:
                            i2 = 2;
                            continue;
                    }
                }
                i2 = 1;
            }
            if (i2 != 0) {
                // When no strong character is found, isFinished() supplies the default.
                return i2 != 1 ? isFinished() : false;
            }
            return true;
        }
        ArgumentErrors.raise();
        return false;
    }

    public void reset() {
        this.finished = false;
    }

    public void logBillingEvent(SignalMessage signalMessage) {
        // In this role, finished marks that initialization failed, and every event is dropped with
        // a warning.
        if (this.finished) {
            BillingLog.warn("BillingLogger", "Skipping logging since initialization failed.");
            return;
        }
        try {
            SignalMessage r = signalMessage;
            ((BillingEventSink) this.target).sendEvent(new AnalyticsEvent(r, EventPriority.DEFAULT, null), new TypedDispatcher(21));
        } catch (Throwable th) {
            BillingLog.warn("BillingLogger", "logging failed.");
        }
    }

    @Override
    public WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets, InitialPadding initialPadding) {
        WindowInsetsImpl src = insets.impl;
        InsetValues systemInsets = src.getInsets(519);
        InsetValues gestureInsets = src.getInsets(32);
        BottomSheetBehavior behavior = (BottomSheetBehavior) this.target;
        int top = systemInsets.top;
        int right = systemInsets.right;
        int left = systemInsets.left;
        behavior.Z = top;
        boolean isRtl = ViewLayout.isLayoutRtl(view);
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        boolean paddingBottomEnabled = behavior.R;
        if (paddingBottomEnabled) {
            // Padding is rebuilt from the initial padding each time, so repeated dispatches never
            // accumulate. For example, initial bottom 16 plus inset 48 gives 64 on every pass.
            paddingBottom = (behavior.Y = insets.getBottomInset()) + initialPadding.bottom;
        }
        if (behavior.S) {
            // In RTL the left edge takes the initial end padding, and the right edge takes the
            // start padding.
            paddingLeft = (isRtl ? initialPadding.end : initialPadding.start) + left;
        }
        if (behavior.T) {
            paddingRight = (isRtl ? initialPadding.start : initialPadding.end) + right;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        boolean marginsChanged = false;
        if (behavior.V && layoutParams.leftMargin != left) {
            layoutParams.leftMargin = left;
            marginsChanged = true;
        }
        if (behavior.W && layoutParams.rightMargin != right) {
            layoutParams.rightMargin = right;
            marginsChanged = true;
        }
        if (behavior.X && layoutParams.topMargin != systemInsets.top) {
            layoutParams.topMargin = systemInsets.top;
            marginsChanged = true;
        }
        // setLayoutParams is called only when a margin actually changed.
        if (marginsChanged) {
            view.setLayoutParams(layoutParams);
        }
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        boolean handleGestureInsets = this.finished;
        if (handleGestureInsets) {
            behavior.P = gestureInsets.bottom;
        }
        // behavior.I() runs only when the bottom padding or the gesture inset was applied. The
        // insets are returned unconsumed either way.
        if (!paddingBottomEnabled && !handleGestureInsets) {
            return insets;
        }
        behavior.I();
        return insets;
    }
}
