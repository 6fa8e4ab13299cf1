/*
 * Runs one of sixteen blocking API calls as a Kotlin coroutine body, picked by the index stored at
 * construction. The coroutine machinery calls invoke with a scope and a continuation. invoke uses
 * create to build a new instance with the same index and client, then runs invokeSuspend on it
 * with Unit. invokeSuspend rethrows any failure it is given, builds the request for its index,
 * executes it synchronously and returns the unwrapped body. Index 5 is the exception: it turns
 * user notifications into a filtered list. The only state is the final index and client, which
 * every copy shares.
 */
package unnamed;

import com.solvirel.api.ApiClient;

import com.solvirel.api.models.ApiNotification;
import com.solvirel.api.models.Document;
import com.solvirel.api.models.DynamicSearchStructure;
import com.solvirel.api.models.FollowedItems;
import com.solvirel.api.models.PrivacyPolicyConsentStatus;
import com.solvirel.api.models.PromoDrawerModulesResponse;
import com.solvirel.api.models.UserNotificationsResponse;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

/**
 * Arity 2 is passed to SuspendLambda because invoke takes a scope and a completion continuation.
 */
public final class ApiRequestCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Selects the request. Indices 0 to 14 each have their own branch, and any other value runs
     * the default branch, the privacy_policy_consent/opt_in post.
     */
    public final int index;
    /**
     * Client whose notificationTransformer is read only by index 5. The other branches use static
     * ApiUtils calls and ApiClient.unwrapResponse, and create passes the client on unchanged.
     */
    public final ApiClient repository;

    /**
     * completion goes to SuspendLambda, which resumes it with the value or exception produced when
     * the body finishes.
     */
    public ApiRequestCoroutine(ApiClient repository, Continuation completion, int i) {
        super(2, completion);
        this.index = i;
        this.repository = repository;
    }

    /**
     * Builds a new instance with the same client and index and ignores value. Every index outside
     * 0 to 14 maps to 15, so an instance built with index 20 yields a copy whose index is 15; both
     * run the default branch, so behaviour does not change.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch (index) {
            case 0:
                return new ApiRequestCoroutine(repository, completion, 0);
            case 1:
                return new ApiRequestCoroutine(repository, completion, 1);
            case 2:
                return new ApiRequestCoroutine(repository, completion, 2);
            case 3:
                return new ApiRequestCoroutine(repository, completion, 3);
            case 4:
                return new ApiRequestCoroutine(repository, completion, 4);
            case 5:
                return new ApiRequestCoroutine(repository, completion, 5);
            case 6:
                return new ApiRequestCoroutine(repository, completion, 6);
            case 7:
                return new ApiRequestCoroutine(repository, completion, 7);
            case 8:
                return new ApiRequestCoroutine(repository, completion, 8);
            case 9:
                return new ApiRequestCoroutine(repository, completion, 9);
            case 10:
                return new ApiRequestCoroutine(repository, completion, 10);
            case 11:
                return new ApiRequestCoroutine(repository, completion, 11);
            case 12:
                return new ApiRequestCoroutine(repository, completion, 12);
            case 13:
                return new ApiRequestCoroutine(repository, completion, 13);
            case 14:
                return new ApiRequestCoroutine(repository, completion, 14);
            default:
                return new ApiRequestCoroutine(repository, completion, 15);
        }
    }

    /**
     * Every branch does the same thing: a fresh copy from create runs the body, so the receiver
     * never executes invokeSuspend here. p1 must be a SuspendScope and p2 a Continuation, or the
     * casts throw ClassCastException.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        SuspendScope scope = (SuspendScope) p1;
        Continuation completion = (Continuation) p2;
        switch (this.index) {
            case 0:
                return ((ApiRequestCoroutine)this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((ApiRequestCoroutine)this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((ApiRequestCoroutine)this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((ApiRequestCoroutine)this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
            case 4:
                return ((ApiRequestCoroutine)this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
            case 5:
                return ((ApiRequestCoroutine)this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
            case 6:
                return ((ApiRequestCoroutine)this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
            case 7:
                return ((ApiRequestCoroutine)this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
            case 8:
                return ((ApiRequestCoroutine)this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
            case 9:
                return ((ApiRequestCoroutine)this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
            case 10:
                return ((ApiRequestCoroutine)this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
            case 11:
                return ((ApiRequestCoroutine)this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
            case 12:
                return ((ApiRequestCoroutine)this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
            case 13:
                return ((ApiRequestCoroutine)this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
            case 14:
                return ((ApiRequestCoroutine)this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ApiRequestCoroutine)this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    /**
     * No branch suspends: each blocks on execute() and returns a value directly. Each first calls
     * throwOnFailure, which rethrows the exception if result holds a failure, so a failed resume
     * never sends a request.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.index) {
            case 0:
                ResultKt.throwOnFailure(result);
                SolvirelApiRequest request = new SolvirelApiRequest("users/delete_account", Void.class, false);
                // DELETE request whose body type is Void; the string passed to unwrapResponse is a
                // label naming the call, and each branch passes its own.
                ApiCall call = ApiUtils.delete(request).execute();
                return ApiClient.unwrapResponse(call, "User Account Delete");
            case 1:
                ResultKt.throwOnFailure(result);
                ApiRequest2 request2 = new ApiRequest2("app/dictionary", FileSource.class, false);
                ApiCall call2 = ApiUtils.get(request2).execute();
                call2.getClass();
                return ApiClient.unwrapResponse(call2, "Dictionary Info Get");
            case 2:
                ResultKt.throwOnFailure(result);
                DocumentRequestBuilder builder = new DocumentRequestBuilder("follow", FollowedItems.class, false);
                ApiCall call3 = ApiUtils.get(builder).execute();
                return ApiClient.unwrapResponse(call3, "Followed Ids Get");
            case 3:
                ResultKt.throwOnFailure(result);
                // followingLatest() supplies a prebuilt request in place of a path and body type.
                ApiCall call4 = ApiUtils.get(DocumentRequestBuilder.followingLatest()).execute();
                return ApiClient.unwrapResponse(call4, "Followed In Saved Get");
            case 4:
                ResultKt.throwOnFailure(result);
                DocumentRequestBuilder builder2 = new DocumentRequestBuilder("follow/magazine_list", Magazine[].class, false);
                // configure() is applied to the builder before it is handed to ApiUtils.get; cases
                // 5 and 9 keep the same order.
                builder2.configure();
                ApiCall call5 = ApiUtils.get(builder2).execute();
                return ApiClient.unwrapResponse(call5, "Magazine List Get");
            case 5:
                ResultKt.throwOnFailure(result);
                DocumentRequestBuilder builder3 = new DocumentRequestBuilder("users/notifications", UserNotificationsResponse.class, false);
                builder3.configure();
                ApiCall call6 = ApiUtils.get(builder3).execute();
                Object notifications;
                // Unlike the other branches, this one does not call unwrapResponse. A failed call
                // yields EmptyList.INSTANCE, and a successful one yields a new list of mapped
                // notifications.
                if (call6.success) {
                    // The transformer is read only for its logger, which is used when a
                    // notification type is not recognised.
                    NotificationTransformer transformer = (NotificationTransformer) this.repository.notificationTransformer;
                    Iterable iterable = ArrayUtils.asList(((UserNotificationsResponse) call6.result).getNotifications());
                    ArrayList list = new ArrayList<>();
                    notifications = list;
                    // Example: a "magazine_issues" notification whose documents have server ids 5
                    // and 9 becomes a MAGAZINE_ISSUES UserNotification with ids [5, 9]. A "promo"
                    // notification logs "Type Not Handled promo" and is left out of the list.
                    for (ApiNotification notification : (Iterable<ApiNotification>) iterable) {
                        String type = notification.getType();
                        UserNotification userNotification;
                        // Breaking out of this labeled block leaves userNotification null, and the
                        // null check after it then skips the entry. A null type string throws
                        // NullPointerException at the String switch instead of reaching the
                        // default branch.
                        mapping: {
                            NotificationType notificationType;
                            switch (type) {
                                case "top_charts":
                                    notificationType = NotificationType.TOP_CHARTS;
                                    break;
                                case "magazine_issues":
                                    notificationType = NotificationType.MAGAZINE_ISSUES;
                                    break;
                                case "watched_documents":
                                    notificationType = NotificationType.WATCHED_DOCUMENTS;
                                    break;
                                case "return_to_content":
                                    notificationType = NotificationType.RETURN_TO_CONTENT;
                                    break;
                                default:
                                    {
                                        // Unknown types are logged and skipped
                                        Logger logger = (Logger) transformer.logger;
                                        String warning = Strings.concat("Type Not Handled ", notification.getType());
                                        ((Logger) logger).getClass();
                                        Logs.write("NotificationTransformer", warning);
                                        userNotification = null;
                                        break mapping;
                                    }
                            }
                            String id = notification.getId();
                            String title = notification.getTitle();
                            String message = notification.getMessage();
                            Document[] documents = notification.getDocuments();
                            // Sized to the document count; each entry is that document's server id
                            // boxed as an Integer, kept in document order.
                            ArrayList documentIds = new ArrayList<>(documents.length);
                            for (Document document : documents) {
                                documentIds.add(Integer.valueOf(document.getServerId()));
                            }
                            int timestamp = notification.getTimestamp();
                            boolean read = notification.getRead();
                            userNotification = new UserNotification(id, notificationType, title, message, documentIds, timestamp, read);
                        }
                        if (userNotification != null) {
                            list.add(userNotification);
                        }
                    }
                } else {
                    notifications = EmptyList.INSTANCE;
                }
                return notifications;
            case 6:
                ResultKt.throwOnFailure(result);
                // CURRENT_SUBSCRIPTION, PAYMENTS_PROFILE and PAY_NOW are shared request constants
                // and are not built per call.
                ApiCall call7 = ApiUtils.get(ApiRequest3.CURRENT_SUBSCRIPTION).execute();
                return ApiClient.unwrapResponse(call7, "Payments Current Subscription Get");
            case 7:
                ResultKt.throwOnFailure(result);
                ApiCall call8 = ApiUtils.get(ApiRequest3.PAYMENTS_PROFILE).execute();
                return ApiClient.unwrapResponse(call8, "Payments Profile Get");
            case 8:
                ResultKt.throwOnFailure(result);
                DocumentRequestBuilder builder4 = new DocumentRequestBuilder("privacy_policy_consent", PrivacyPolicyConsentStatus.class, false);
                ApiCall call9 = ApiUtils.get(builder4).execute();
                return ApiClient.unwrapResponse(call9, "Privacy Policy Consent Get");
            case 9:
                ResultKt.throwOnFailure(result);
                ApiRequest2 request3 = new ApiRequest2("campaign/home", PromoDrawerModulesResponse.class, true);
                request3.configure();
                ApiCall call10 = ApiUtils.get(request3).execute();
                // The cast fixes the return type to PromoDrawerModulesResponse; a body of any
                // other type throws ClassCastException here.
                return (PromoDrawerModulesResponse)ApiClient.unwrapResponse(call10, "Campaign Home Get");
            case 10:
                ResultKt.throwOnFailure(result);
                SolvirelApiRequest request4 = new SolvirelApiRequest(27);
                ApiCall call11 = ApiUtils.get(request4).execute();
                return ApiClient.unwrapResponse(call11, "Recent Titles Get");
            case 11:
                ResultKt.throwOnFailure(result);
                SolvirelApiRequest request5 = new SolvirelApiRequest("search_v2/structure_dynamic", DynamicSearchStructure.class, false);
                ApiCall call12 = ApiUtils.get(request5).execute();
                return ApiClient.unwrapResponse(call12, "Get search structure dynamic");
            case 12:
                ResultKt.throwOnFailure(result);
                // Indices 12 to 15 send POST requests. Index 12 uses a shared constant, and 13 to
                // 15 build a request with a Void body type.
                ApiCall call13 = ApiUtils.post(ApiRequest3.PAY_NOW).execute();
                return ApiClient.unwrapResponse(call13, "Payments Pay Now Post");
            case 13:
                ResultKt.throwOnFailure(result);
                DocumentRequestBuilder builder5 = new DocumentRequestBuilder("privacy_policy_consent/dismiss_explicit_notification", Void.class, false);
                ApiCall call14 = ApiUtils.post(builder5).execute();
                return ApiClient.unwrapResponse(call14, "Privacy Policy Consent Dismiss Explicit");
            case 14:
                ResultKt.throwOnFailure(result);
                DocumentRequestBuilder builder6 = new DocumentRequestBuilder("privacy_policy_consent/dismiss_implicit_notification", Void.class, false);
                ApiCall call15 = ApiUtils.post(builder6).execute();
                return ApiClient.unwrapResponse(call15, "Privacy Policy Consent Dismiss Implicit");
            default:
                ResultKt.throwOnFailure(result);
                DocumentRequestBuilder builder7 = new DocumentRequestBuilder("privacy_policy_consent/opt_in", Void.class, false);
                ApiCall call16 = ApiUtils.post(builder7).execute();
                return ApiClient.unwrapResponse(call16, "Privacy Policy Consent Opt In");
        }
    }
}
