package unnamed;
import com.solvirel.app.share.ShareBroadcastReceiver;
import com.solvirel.presentation.thumbnail.ThumbnailView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Each instance runs one fixed body, chosen by caseId; values 0 to 28 pick a case and any other
 * value falls to the default branch.
 * The files that construct it build case 0 (ShareBroadcastReceiver) and 29, the default
 * (ThumbnailView). Cases 1 to 28 are built by no file (26 and 27 only by the kept-out Compose copy
 * AnnotatedTextLayout): the library ones (Compose semantics and text input, WorkManager's
 * SystemIdInfo query, ...) stand word for word in MultiCaseFunctionLibraryTwin.java, the others in
 * MultiCaseFunctionUnbuiltCases.java, both kept out.
 */
public final class MultiCaseFunction implements Function1 {
    public final int caseId;

    public MultiCaseFunction(int caseId) {
        this.caseId = caseId;
    }
    
    /**
     * The ThumbnailView argument is ignored; caseId 29 has no case of its own, so this always
     * selects the default branch.
     */
    public MultiCaseFunction(ThumbnailView thumbnailView) {
        this.caseId = 29;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            // Each caseId selects one of the merged function bodies.
            switch (caseId) {
                case 0:
                    String text = (String) obj;
                    int shareFlags = ShareBroadcastReceiver.$stable;
                    // Fails with NullPointerException on a null string before anything is
                    // appended.
                    text.getClass();
                    return text.concat("\n");
                    
                default:
                    Throwable error = (Throwable) obj;
                    int unsetMarker = ThumbnailView.UNSET;
                    // Fails with NullPointerException on a null throwable; otherwise it is
                    // ignored.
                    error.getClass();
                    return Unit.INSTANCE;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }
    
    /**
     * The unchecked cast lets a checked exception pass through invoke, which declares none,
     * without being wrapped.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
