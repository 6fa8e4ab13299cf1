/*
 * Coroutine body that hands a document to a DocumentLauncher and launches it. create copies the
 * captured document, activity and destination into a fresh instance per continuation, and invoke
 * runs that copy's invokeSuspend. The body never suspends. It either configures and launches the
 * launcher, or logs a fatal tagged message when the document is null, then returns Unit.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

import androidx.fragment.app.FragmentActivity;

import com.solvirel.navigationia.transformer.IntentNavDestination;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class EpubLauncher extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final FragmentActivity activity;
    public final Document3 document;
    public final IntentNavDestination destination;
    
    public EpubLauncher(final Document3 document, final FragmentActivity activity, final IntentNavDestination destination, final Continuation continuation) {
        super(2, continuation);
        this.document = document;
        this.activity = activity;
        this.destination = destination;
    }
    
    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new EpubLauncher(this.document, this.activity, this.destination, continuation);
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((EpubLauncher)this.create((CoroutineScope)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine resumed with a failure, before any work is done.
        ResultKt.throwOnFailure(o);
        final Document3 document = this.document;
        if (document != null) {
            final DocumentLauncher create = DocumentLauncher.create(this.activity);
            create.setDocument(DocumentUtils.toDocument(document));
            final IntentNavDestination destination = this.destination;
            // The destination must be a BookPage; any other IntentNavDestination throws
            // ClassCastException here.
            create.directReading = ((IntentNavDestination.BookPage)destination).isDirectReading();
            create.referrer = ((IntentNavDestination.BookPage)destination).getReferrer();
            // Only a reader origin sets the two reader flags. Otherwise they keep whatever
            // DocumentLauncher.create gave them.
            if (((IntentNavDestination.BookPage)destination).isFromReader()) {
                create.fromReader = true;
                create.directFromReader = true;
            }
            create.launch();
        }
        else {
            Logger.logFatalTagged("EpubReaderlauncher", "unable to retrieve document");
        }
        return Unit.INSTANCE;
    }
}
