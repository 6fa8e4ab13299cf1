/*
 * Coroutine body that runs one of two API requests over a set of document ids, picked by variant.
 * Variant 0 posts the ids with state saved and returns the unwrapped response; every other variant
 * sends a delete to users/recent_titles with the ids and returns Unit. invoke builds a fresh
 * instance through create, which keeps variant, client and ids, then runs invokeSuspend with Unit,
 * so each call starts from a new coroutine object.
 */
package unnamed;

import com.solvirel.api.ApiClient;

import kotlinx.coroutines.CoroutineScope;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class DocumentLibraryCoroutine
        extends SuspendLambda implements Function2<Object, Object, Object> {

    public final int variant;
    public final int[] documentIds;
    public final ApiClient repository;

    public DocumentLibraryCoroutine(
            int variant, Continuation completion,
            ApiClient repository, int[] documentIds) {
        // Arity 2 matches the two-argument invoke.
        super(2, completion);
        this.variant = variant;
        this.documentIds = documentIds;
        this.repository = repository;
    }

    @Override
    public final Continuation create(Object unused, Continuation completion) {
        switch (variant) {
            case 0:
                return new DocumentLibraryCoroutine(
                        0, completion,
                        repository, documentIds);
            default:
                return new DocumentLibraryCoroutine(
                        1, completion,
                        repository, documentIds);
        }
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        switch (variant) {
            case 0:
                return ((DocumentLibraryCoroutine) create((CoroutineScope) scope,
                        (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((DocumentLibraryCoroutine) create((CoroutineScope) scope,
                        (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (variant) {
            case 0: {
                CoroutineSingletons marker = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows the failure if the coroutine resumed with one, before any request is
                // built.
                ResultKt.throwOnFailure(result);
                // The request gets a copy, so changes made to documentIds after this point do not
                // reach it.
                int[] ids = Arrays.copyOf(documentIds, documentIds.length);
                ApiRequest3 req = new EndpointRequest(21);
                req.put(ids, "document_ids");
                req.put("saved", "state");
                ApiCall call = ApiUtils.post(req).build();
                call.getClass();
                return ApiClient.unwrapResponse(call,
                        "Add Docs To Library Post");
            }
            default: {
                CoroutineSingletons marker = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                ApiRequest3 req = new EndpointRequest(
                        "users/recent_titles",
                        Void.class, false);
                req.put(documentIds, "doc_ids");
                ApiCall call = ApiUtils.delete(req).build();
                call.getClass();
                // The unwrapped result is discarded; this variant always completes with Unit.
                ApiClient.unwrapResponse(call,
                        "Recent Titles Delete");
                return Unit.INSTANCE;
            }
        }
    }
}
