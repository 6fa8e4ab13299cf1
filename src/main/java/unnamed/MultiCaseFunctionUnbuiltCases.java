/*
 * Implements Function1 by dispatching on a case id fixed at construction. Each case casts the
 * single argument to the type it expects, then hands it to a static helper, reads one value from
 * it, or returns Unit. All throwables from the switch pass through one catch, which rethrows the
 * same object unchanged. That includes a ClassCastException from a wrongly typed argument and the
 * IllegalStateException for an unknown id, so callers see the original type without a throws
 * clause.
 */
package unnamed;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.emoji2.text.EmojiCompat;

import android.content.res.Resources;
import android.net.Uri;

import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyKey;

import com.solvirel.app.share.ShareBroadcastReceiver;
import com.solvirel.presentation.audio.player.screen.SleepTimerFragment;
import com.solvirel.presentation.document.TableOfContentsComposeFragment;
import com.solvirel.presentation.thumbnail.ThumbnailView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

/**
 * Unbuilt cases, kept out of every build like a twin: the cases of the
 * merged function MultiCaseFunction (unnamed/MultiCaseFunction.java) that no file builds, moved here
 * word for word: 3 (sleep timer effect), 4, 5, 7 (a URL's host), 10, 11, 12 (dark theme check),
 * 15 (table of contents action), 16 and 25. A case comes back when a file builds it.
 */
public final class MultiCaseFunctionUnbuiltCases implements Function1 {
    public final int caseId;

    public MultiCaseFunctionUnbuiltCases(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (caseId) {
                case 3:
                    return SleepTimerFragment.handleEffect((ChangeObserver) obj);
                    
                case 4:
                    ((Float) obj).floatValue();
                    // The unboxing above throws NullPointerException on null and
                    // ClassCastException on a non-Float, and the float itself is dropped.
                    return Unit.INSTANCE;
                    
                case 5:
                    PlayerEventState playerEventState = (PlayerEventState) obj;
                    // A Java cast lets null through, so here only a non-null argument of another
                    // type throws.
                    return Unit.INSTANCE;
                    
                case 7:
                    String url = (String) obj;
                    // getClass() makes a null string throw NullPointerException before parsing.
                    // getHost() yields null when the parsed URI has no authority, such as a bare
                    // relative path.
                    url.getClass();
                    return Uri.parse(url).getHost();
                    
                case 10:
                    AnimationController animationController = (AnimationController) obj;
                    return Unit.INSTANCE;
                    
                case 11:
                    DocumentEvent documentEvent = (DocumentEvent) obj;
                    return Unit.INSTANCE;
                    
                case 12:
                    Resources resources = (Resources) obj;
                    resources.getClass();
                    int uiMode = resources.getConfiguration().uiMode;
                    // Keeps bits 4 and 5 of uiMode and compares them with 32: uiMode 33 gives 33 &
                    // 48 = 32, so true, while uiMode 17 gives 16, so false.
                    return (uiMode & 48) == 32;
                    
                case 15:
                    // A non-null argument only triggers the initializer and yields null, and its
                    // value is never read.
                    if (obj != null) {
                        AccessibilityDelegate.initialize();
                        return null;
                    }
                    return TableOfContentsComposeFragment.emptyAction();
                    
                case 16:
                    ((Float) obj).floatValue();
                    return Unit.INSTANCE;
                    
                case 25:
                    ItemEventState itemEventState = (ItemEventState) obj;
                    return Unit.INSTANCE;
                    
                default:
                    throw new IllegalStateException("case " + caseId + " stands in MultiCaseFunction");
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        // Type erasure turns the cast to T into no check, so the original throwable is thrown as
        // it is and the declared return is never reached.
        throw (T) th;
    }
}
