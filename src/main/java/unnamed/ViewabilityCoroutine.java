/*
 * Suspend lambda with three variants, picked by kind, that update a document's offline state
 * through the download manager's stores. Kind 0 stores -2 and marks the document not downloaded;
 * kind 1 stores 1, records Widevine use when needed, marks it downloaded and sends a notification;
 * any other kind only stores 0. No branch suspends, and each returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;

public final class ViewabilityCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final DocumentDownloadManager manager;
    public final Document3 document;

    public ViewabilityCoroutine(DocumentDownloadManager documentDownloadManager, Document3 document3, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.manager = documentDownloadManager;
        this.document = document3;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Builds a fresh instance with the same manager, document and kind, bound to the new
        // continuation; the first argument is ignored.
        switch (this.kind) {
            case 0:
                return new ViewabilityCoroutine(this.manager, this.document, continuation, 0);
            case 1:
                return new ViewabilityCoroutine(this.manager, this.document, continuation, 1);
            default:
                return new ViewabilityCoroutine(this.manager, this.document, continuation, 2);
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation creates a new instance and runs it with Unit, so this instance is never
        // run directly.
        Continuation continuation = (Continuation) obj2;
        switch (this.kind) {
            case 0:
                return ((ViewabilityCoroutine) create(obj, continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((ViewabilityCoroutine) create(obj, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ViewabilityCoroutine) create(obj, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        DocumentDownloadManager documentDownloadManager = this.manager;
        Document3 document3 = this.document;
        switch (this.kind) {
            case 0: {
                CoroutineSingletons suspendState3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                // A failure result passed on resume is rethrown before any store changes.
                ResultKt.throwOnFailure(obj);
                // The stored offline state is written before the in-memory state is updated.
                documentDownloadManager.getDownloadStore().setOfflineStateForDocument(document3, -2);
                documentDownloadManager.getStateStore().updateState(document3.getDocumentId(), NotDownloadedState.INSTANCE);
                return Unit.INSTANCE;
            }
            case 1: {
                CoroutineSingletons suspendState3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                DocumentsDbAdapter documentStore = documentDownloadManager.getDownloadStore();
                documentStore.setOfflineStateForDocument(document3, 1);
                // The Widevine flag is written only for documents needing it and is never cleared
                // here.
                if (document3.requiresWidevine()) {
                    documentStore.setDownloadedWithWidevine(document3.getDocumentId(), true);
                }
                documentDownloadManager.getStateStore().updateState(document3.getDocumentId(), DownloadedState.INSTANCE);
                // The notification comes last, after both stores reflect the download.
                DownloadNotifications.onDocumentDownloaded(document3);
                return Unit.INSTANCE;
            }
            default: {
                CoroutineSingletons suspendState3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // Leaves the state store unchanged.
                documentDownloadManager.getDownloadStore().setOfflineStateForDocument(document3, 0);
                return Unit.INSTANCE;
            }
        }
    }
}
