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
public class MultiTypeHolder implements StateChangeListener, ItemVisitor, MenuCallback, ScrollListener {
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

    public void reset() {
        this.finished = false;
    }

}
