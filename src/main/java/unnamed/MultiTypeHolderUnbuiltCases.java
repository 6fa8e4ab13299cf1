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
 * Unbuilt cases, kept out of the build like a twin: the note editor's scroll
 * listener role of MultiTypeHolder (unnamed/MultiTypeHolder.java: StateChangeListener over a
 * NoteEditorFragment), moved word for word. No file builds a MultiTypeHolder over a
 * NoteEditorFragment (NoteEditorFragment sets its own StateChangeListener on its scroll view), and
 * CompletionSignal and LifecycleHost are in no file.
 */
class MultiTypeHolderUnbuiltCases implements StateChangeListener {
    public int tag;
    public Object target;
    public boolean finished;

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
}
