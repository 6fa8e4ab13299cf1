/*
 * Carries two suspend lambdas for MainMenuActivity in one class, chosen by caseId. Case 0 opens
 * the main drawer if the activity's layout has one. The other case finds a document to reopen: it
 * prefers the saved open_document_id preference, falls back to the intent's doc_id extra, and
 * loads the document from the document database unless the intent data is a document URI. Neither
 * case suspends; each returns its result directly.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

import com.solvirel.app.MainMenuActivity;
import com.solvirel.app.reader0.R;

import component.drawer.Drawer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class ReopenDocumentCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainMenuActivity activity;
    public final int caseId;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies the activity and case into a fresh instance bound to the new continuation. Any
        // caseId other than 0 becomes 1.
        switch (this.caseId) {
            case 0:
                return new ReopenDocumentCoroutine(this.activity, continuation, 0);
            default:
                return new ReopenDocumentCoroutine(this.activity, continuation, 1);
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Object coroutine;
        switch (this.caseId) {
            case 0:
                coroutine = create((CoroutineScope) obj, (Continuation) obj2);
                break;
            default:
                coroutine = create((CoroutineScope) obj, (Continuation) obj2);
                break;
        }
        // Builds a fresh coroutine and runs it at once with Unit as the resume value, which
        // throwOnFailure lets through.
        return ((ReopenDocumentCoroutine) coroutine).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.caseId) {
            case 0:
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                Drawer mainDrawer = (Drawer) this.activity.findViewById(R.id.mainDrawer);
                if (mainDrawer != null) {
                    mainDrawer.handleClick();
                }
                return Unit.INSTANCE;
            default:
                CoroutineSingletons suspendedMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // 0 means no saved id. A preference of 0 and an extra of 42 give id 42.
                int intPref = PreferenceStore.get("solvirel_preferences").getInt("open_document_id", 0);
                if (intPref == 0) {
                    intPref = this.activity.getIntent().getIntExtra("doc_id", 0);
                }
                boolean isFromWeb = UrlUtils.isDocumentUri(this.activity.getIntent().getData());
                // An id of 0 or less, or a launch from a document URI, yields null, so no document
                // is reopened.
                Document3 document = intPref > 0 && !isFromWeb ? DocumentsDbAdapter.getDefaultInstance().getDocument(intPref) : null;
                Logger.logDebugWithTag("MainMenuActivity", "Found document to reopen with id: " + intPref + " and isFromWeb: " + isFromWeb);
                return document;
        }
    }

    public ReopenDocumentCoroutine(MainMenuActivity mainMenuActivity, Continuation continuation, int caseId) {
        super(2, continuation);
        this.caseId = caseId;
        this.activity = mainMenuActivity;
    }
}
