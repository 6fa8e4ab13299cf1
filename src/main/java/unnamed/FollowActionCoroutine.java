/*
 * Coroutine body that makes one API call chosen by kind, and any kind other than 0 to 2 runs the
 * unfollow branch. invoke makes a fresh copy through create for the given continuation and runs it
 * with Unit. invokeSuspend builds the request from $itemID and $itemType, then returns the result
 * of ApiClient.unwrapResponse or Unit.
 */
package unnamed;

import com.solvirel.api.ApiClient;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

// kind: 0 follow, 1 document download, 2 epub access token, 3 unfollow
public final class FollowActionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
        public final int kind;
        /**
         * Sent as the id for follow and unfollow, as document_id for download, and as the first
         * argument to accessToken.
         */
        public final int $itemType;
        /**
         * For follow and unfollow, this is a category name that picks the type parameter; for
         * download it is sent as the token; for the access token call it is the second argument.
         */
        public final String $itemID;
    /**
     * Passed unchanged to every copy that create makes.
     */
    public final ApiClient tracker;

        /**
         * Both constructors set the same fields and differ only in argument order; create uses the
         * string-first form for kinds 0 and 3 and the int-first form for 1 and 2.
         */
        public FollowActionCoroutine(int itemType, String itemID, ApiClient apiAdapter, Continuation process, int kind) {
            // Arity 2 matches the two arguments of Function2, scope and continuation.
            super(2, process);
            this.kind = kind;

            this.$itemType = itemType;
            this.$itemID = itemID;
            this.tracker = apiAdapter;
        }

        public FollowActionCoroutine(String itemID, int itemType, ApiClient apiAdapter, Continuation process, int kind) {
            super(2, process);
            this.kind = kind;

            this.$itemID = itemID;
            this.$itemType = itemType;
            this.tracker = apiAdapter;
        }

    @Override
        public final Continuation create(Object obj, Continuation followPage) {
        // The scope argument is ignored; each copy keeps the item fields and tracker. Any kind
        // outside 0 to 2 reaches the code after the switch and becomes kind 3 in the copy.
        switch (kind) {
            case 0:

            FollowActionCoroutine followefollowPageration = new FollowActionCoroutine($itemID, $itemType, tracker, followPage, 0);
            return followefollowPageration;
            case 1:

            FollowActionCoroutine followDocument = new FollowActionCoroutine($itemType, $itemID, tracker, followPage, 1);
            return followDocument;

            case 2:

            FollowActionCoroutine followUnfolowPage = new FollowActionCoroutine($itemType, $itemID, tracker, followPage, 2);
            return followUnfolowPage;

        }
            FollowActionCoroutine followPageakeNetworkCall = new FollowActionCoroutine($itemID, $itemType, tracker, followPage, 3);
            return followPageakeNetworkCall;

    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Every branch does the same thing: it creates a copy bound to the given continuation and
        // starts it with Unit.
        switch (kind) {
            case 0:

            return ((FollowActionCoroutine) this.create((CoroutineScope) scope, ((Continuation) continuation))).invokeSuspend(Unit.INSTANCE);
            case 1:

            return ((FollowActionCoroutine) this.create((CoroutineScope) scope, ((Continuation) continuation))).invokeSuspend(Unit.INSTANCE);
            case 2:

            return ((FollowActionCoroutine) this.create((CoroutineScope) scope, ((Continuation) continuation))).invokeSuspend(Unit.INSTANCE);
        }
            return ((FollowActionCoroutine) this.create((CoroutineScope) scope, ((Continuation) continuation))).invokeSuspend(Unit.INSTANCE);

    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int kind = this.kind;
        // Stays "podcast" only when $itemID equals PODCASTS in any case.
        String followType = "podcast";
        int $itemType = this.$itemType;
        String $itemID = this.$itemID;
        switch (kind) {
            case 0:
                CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows the exception if the resume value is a failure result, before any
                // request is built.
                ResultKt.throwOnFailure(obj);
                int defaultPage = DocumentRequestBuilder.DEFAULT_PAGE;
                // The match ignores case, so "magazines" gives publication_user, and any other
                // name such as "BOOKS" sends an empty type; $itemID must be non-null here.
                if ($itemID.equalsIgnoreCase("MAGAZINES")) {
                    followType = "publication_user";
                } else if (!$itemID.equalsIgnoreCase("PODCASTS")) {
                    followType = "";
                }
                // The follow endpoint with a Void response type; addParam takes the value first
                // and the parameter name second.
                ApiRequest3 followPage = new DocumentRequestBuilder("follow", Void.class,  false);
                followPage.addParam(followType, "type");
                followPage.addParam($itemType, "id");

                // Follow uses POST, and the unwrapped result is discarded, so only Unit comes
                // back.
                ApiClient.unwrapResponse(ApiUtils.post(followPage).toCall(), "Follow Magazine Post");

                return Unit.INSTANCE;

            case 1:
                CoroutineSingletons coroutine_suspended1 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // The download request returns the unwrapped HttpResponse to the caller.
                ApiRequest3 downloadDocument = new DocumentRequestBuilder("documents/download", HttpResponse.class,  false);
                downloadDocument.addParam($itemType, "document_id");
                downloadDocument.addParam($itemID, "token");

                return ApiClient.unwrapResponse(ApiUtils.get(downloadDocument).toCall(), "Document Download Get");

            case 2:

                CoroutineSingletons coroutine_suspended2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);

                // The request comes from DocumentRequestBuilder.accessToken, and its unwrapped
                // response is returned directly.
                return ApiClient.unwrapResponse(ApiUtils.get(DocumentRequestBuilder.accessToken($itemType, $itemID)).toCall(), "Epub Access Token Get");

            default:

                CoroutineSingletons coroutine_suspended3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                defaultPage = DocumentRequestBuilder.DEFAULT_PAGE;
                // Chooses the type exactly as the follow branch does, so follow and unfollow send
                // matching parameters.
                if ($itemID.equalsIgnoreCase("MAGAZINES")) {
                    followType = "publication_user";
                } else if (!$itemID.equalsIgnoreCase("PODCASTS")) {
                    followType = "";
                }
                ApiRequest3 followPage1 = new DocumentRequestBuilder("follow", Void.class,  false);
                followPage1.addParam(followType, "type");
                followPage1.addParam($itemType, "id");

                // Unfollow calls the same follow endpoint with the same parameters, but uses
                // DELETE instead of POST.
                ApiClient.unwrapResponse(ApiUtils.delete(followPage1).toCall(), "Unfollow Magazine Delete");

        }
                // Only the unfollow branch reaches this line; the other branches have already
                // returned.
                return Unit.INSTANCE;

    }
}
