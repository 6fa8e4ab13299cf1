/*
 * Coroutine body that opens a document at the page named by a book-page navigation destination.
 * create makes a fresh instance with the same document, activity and page for each completion, and
 * invoke runs that copy's invokeSuspend straight away. The body does not suspend. With a document,
 * it converts it, sets up and launches a DocumentLauncher and returns true. With none, it logs a
 * fatal message with the page's doc id and returns false.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

import androidx.fragment.app.FragmentActivity;

import com.solvirel.navigationia.transformer.IntentNavDestination;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class BookPageOpener extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Document3 document;
    public final FragmentActivity activity;
    public final IntentNavDestination.BookPage page;

    public BookPageOpener(Document3 document, FragmentActivity activity, IntentNavDestination.BookPage page, Continuation continuation) {
        super(2, continuation);
        this.document = document;
        this.activity = activity;
        this.page = page;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new BookPageOpener(document, this.activity, this.page, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((BookPageOpener) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object rv) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before any launch.
        ResultKt.throwOnFailure(rv);

        IntentNavDestination.BookPage page = this.page;
        boolean opened;
        if (this.document != null) {
            DocumentLauncher launcher = DocumentLauncher.create(this.activity);
            launcher.setDocument(DocumentUtils.toDocument(document));
            // Reading mode, referrer and target page all come from the destination and are set
            // before launch() runs.
            launcher.directReading = page.isDirectReading();
            launcher.referrer = page.getReferrer();
            launcher.jumpToPage = page.getPageNumber();
            launcher.launch();
            opened = true;
        } else {
            Logger.logFatalTagged("BookPageOpener", "unable to retrieve document " + page.getDocId());
            opened = false;
        }

        return opened;
    }
}
