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
 * Library twin, kept out of the build: the library roles of the union class
 * unnamed/MultiTypeHolder.java, with the interfaces it implemented for them (StateChangeListener, ItemVisitor, MenuCallback, ScrollListener), moved word for word: Media3's FlagSet.Builder (the no-argument constructor,
 * add/addFrom/addAll/build), AppCompat's ToolbarActionBar menu presenter callback (onCloseMenu,
 * onOpenSubMenu), a Datadog SdkLogger holder, a comma-joining value visitor and the tag-6
 * FALL_THROUGH toString, with the constructors only they use. No app code calls them.
 */
class MultiTypeHolderLibraryTwin implements StateChangeListener, ItemVisitor, MenuCallback, ScrollListener {
    private int tag;
    private Object target;
    private boolean finished;
    /**
     * Tag 3 starts with an empty SparseBooleanArray, which is the state that add, addFrom, addAll
     * and build expect.
     */
    public MultiTypeHolderLibraryTwin() {
        this.tag = 3;
        this.target = new SparseBooleanArray();
    }

    /**
     * The getClass() call throws NullPointerException on a null logger before anything is stored.
     */
    public MultiTypeHolderLibraryTwin(SdkLogger logger) {
        this.tag = 12;
        logger.getClass();
        this.target = logger;
    }

    /**
     * Delegates with finished false, then overwrites it with the argument.
     */
    public MultiTypeHolderLibraryTwin(AnnotationModelMapper mapper, boolean finished) {
        this(mapper, 10, false);
        this.finished = finished;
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
}
