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

/** Library twin, Datadog RUM session context check: members moved word for word out of MultiTypeHolder.java; kept out of the build. */
public class RumContextProvider {
    public int tag;
    public Object target;
    public boolean finished;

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
}
