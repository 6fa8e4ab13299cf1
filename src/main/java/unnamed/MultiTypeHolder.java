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
 * finished flag means something different in each role. The library roles it merged (Media3's
 * FlagSet builder, AppCompat's toolbar menu callback, a Datadog logger holder, a value visitor, the
 * FALL_THROUGH marker) stand word for word in MultiTypeHolderLibraryTwin.java; the note editor's
 * scroll listener (no file builds it) in MultiTypeHolderUnbuiltCases.java.
 */
public class MultiTypeHolder implements ImageZoomAttacher.OnScaleOutListener {
    public int tag;

    public Object target;

    public boolean finished;

    public MultiTypeHolder(int tag, Object target) {
        this.tag = tag;
        this.target = target;
        this.finished = true;
    }

    public MultiTypeHolder(Object target, int tag, boolean z) {
        this.tag = tag;
        this.target = target;
    }

    public MultiTypeHolder(Object target, boolean finished, int tag) {
        this.tag = tag;
        this.target = target;
        this.finished = finished;
    }

    public MultiTypeHolder(boolean finished, Object target, int tag) {
        this.tag = tag;
        this.finished = finished;
        this.target = target;
    }

    public MultiTypeHolder(int tag) {
        this.tag = tag;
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

    /**
     * Tag 13 (the image viewer's zoom attacher, CheckForUpdatesTask): a pinch that left the image
     * smaller than its fitted size closes the viewer, zooming back from where the image stands.
     * Other tags take no part in zooming.
     */
    @Override
    public void onScaleOut(int left, float scale, int top) {
        if (this.tag == 13) {
            ((ZoomableImageViewer) this.target).animateClose(left, scale, top);
        }
    }

    public void noop() {
    }

    public void onDetach() {
    }

    public boolean isFinished() {
        return this.finished;
    }

    public void reset() {
        this.finished = false;
    }
}
