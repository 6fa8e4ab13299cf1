/*
 * Runs one of six small coroutine bodies chosen by caseIndex: checking a string set against a
 * map's key names, fetching a survey follow-up question, forwarding a Compose state value to a
 * callback, queuing the splash screen's two sync workers, resolving a survey's unsave type, and
 * updating the membership plans state. The constructor captures a receiver and an argument. create
 * makes a fresh task for the same case, invoke builds that task and runs invokeSuspend with Unit,
 * and invokeSuspend casts the captured values back to each case's types. No body suspends, so each
 * returns its value directly.
 */
package unnamed;

import com.solvirel.api.models.Document;
import com.solvirel.app.ui.SplashActivity;
import com.solvirel.data.worker.sync.BlockedIdSyncWorker;
import com.solvirel.data.worker.sync.FollowSyncWorker;
import com.talsano.surveys.infrastructure.network.URLRequest;
import com.talsano.surveys.infrastructure.network.ai.FollowUpQuestionRequestBody;
import com.talsano.surveys.infrastructure.network.ai.FollowUpQuestionResponse;
import com.talsano.surveys.infrastructure.network.ai.TalsanoFollowUpQuestionApi;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

// Unbuilt cases, kept out like a twin: the cases of unnamed/ContinuationTask that no
// file builds (MultiCaseSuspendLambda3 kind 5 builds 6, the download state's database write),
// moved here word for word: their create, invoke and body parts (cases 0 to 5: a key-set check,
// the surveys' follow-up question, a Compose state callback, the splash's sync jobs, the survey
// runtime's unsave type and the plans state).
final class ContinuationTaskUnbuiltCases {

    /**
     * caseIndex picks the body that create and invokeSuspend run, and receiver and argument hold
     * the values that body casts back. super(2, completion) gives the lambda an arity of two.
     */
    public ContinuationTask(Object receiver, Object argument, Continuation completion, int caseIndex) {
        super(2, completion);
        this.caseIndex = caseIndex;
        this.receiver = receiver;
        this.argument = argument;
    }

    // create(Object receiver, Continuation completion)
            case 0:
                {
                    // Case 0 alone builds its copy from the argument set through the
                    // three-argument constructor and then stores the receiver passed to create on
                    // that copy. Cases 1 to 5 instead carry over this task's receiver.
                    ContinuationTask copy = new ContinuationTask((Set) argument, completion, 0);
                    copy.receiver = receiver;
                    return copy;
                }
            case 1:
                /**
                 * Cases 1 to 5 copy this task's receiver and argument with the same case index, so
                 * the receiver parameter of create is not used for them.
                 */
                return new ContinuationTask((TalsanoFollowUpQuestionApi) this.receiver, (FollowUpQuestionRequestBody) argument, completion, 1);
            case 2:
                return new ContinuationTask((ComposeState4) this.receiver, (Function1) argument, completion, 2);
            case 3:
                return new ContinuationTask((SplashActivity) this.receiver, (SyncWorkScheduler) argument, completion, 3);
            case 4:
                return new ContinuationTask((SurveyRuntime) this.receiver, (Document[]) argument, completion, 4);
            case 5:
                return new ContinuationTask((AccountMembershipRepository) this.receiver, (OptionalValue) argument, completion, 5);

    // invoke(Object receiver, Object completion)
            case 0:
                /**
                 * Every case builds a new task through create and runs it with Unit, so each
                 * invocation works on its own copy rather than on this instance.
                 */
                return ((ContinuationTask) create((f1d) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((ContinuationTask) create((vt4) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((ContinuationTask) create((vt4) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((ContinuationTask) create((vt4) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 4:
                return ((ContinuationTask) create((vt4) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 5:
                return ((ContinuationTask) create((vt4) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);

    // invokeSuspend(Object result)
            FollowUpQuestionResponse response = null;
                case 0:
                    {
                        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                        // Each case starts the same way: throwOnFailure rethrows the exception if
                        // the coroutine was resumed with a failed result.
                        ResultKt.throwOnFailure(result);
                        Iterable keys = (Iterable) ((f1d) this.receiver).a().keySet();
                        // collectionSizeOrDefault presizes the list from the key set's size, and
                        // falls back to 10 only when the iterable is not a Collection.
                        int size = CollectionsKt.collectionSizeOrDefault(keys, 10);
                        ArrayList keyNames = new ArrayList<>(size);
                        // The receiver's keys are mapped to their a field, and the argument set's
                        // strings are later looked up in that list.
                        for (d1d token : (Iterable<d1d>) keys) {
                            keyNames.add(token.a);
                        }
                        Set set = (Set) argument;
                        LinkedHashSet empty = sff.a;
                        boolean allContained = true;
                        // The comparison with sff.a is by reference, so passing that exact
                        // instance returns true without any lookup, while an equal but distinct
                        // set goes through the check below.
                        if (set != empty) {
                            Iterable items = (Iterable) set;
                            check: {
                                if (!(items instanceof Collection) || !((Collection) items).isEmpty()) {
                                    Iterator iterator = items.iterator();
                                    do {
                                        if (!iterator.hasNext()) {
                                            break check;
                                        }
                                    } while (keyNames.contains((String) iterator.next()));
                                    return allContained;
                                }
                            }
                            allContained = false;
                        }
                        return allContained;
                    }
                case 1:
                    {
                        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                        ResultKt.throwOnFailure(result);
                        TalsanoFollowUpQuestionApi api = (TalsanoFollowUpQuestionApi) this.receiver;
                        // The request factory, HTTP client and deserializer all come from the
                        // receiving API object, so the request body is the only input that varies
                        // between calls.
                        URLRequest request = api.requestFactory.createFollowUpQuestionRequest((FollowUpQuestionRequestBody) argument);
                        String body = api.httpClient.loadUrlResponse(request);
                        // A null body counts as a failed fetch: it is logged and the method
                        // returns null, so callers must handle a missing follow-up question.
                        if (body != null) {
                            response = api.deserializer.deserializeFollowUpQuestionResponse(body);
                        } else {
                            ErrorReporter3.logError("Failed to fetch follow up question: empty API response");
                        }
                        return response;
                    }
                case 2:
                    {
                        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                        ResultKt.throwOnFailure(result);
                        ComposeState4 holder = (ComposeState4) this.receiver;
                        // The callback receives the holder's current value only while the status
                        // flow holds something other than DocumentEvent.Settled; once settled,
                        // nothing is forwarded and Unit is still returned.
                        if ((DocumentEvent) ((bic) holder.state.statusFlow).getValue() != DocumentEvent.Settled) {
                            ((Function1) argument).invoke(holder.currentValue());
                        }
                        return Unit.INSTANCE;
                    }
                case 3:
                    {
                        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                        ResultKt.throwOnFailure(result);
                        Logger.logDebugWithTag("SyncWorkScheduler", "Scheduling one-time WorkManager jobs");
                        Object fallback = axb.b;
                        yxb notRequired = yxb.NOT_REQUIRED;
                        LinkedHashSet tags = new LinkedHashSet<>();
                        yxb connected = yxb.CONNECTED;
                        axb requestHolder = new axb(null);
                        Set tagSet = CollectionsKt.toSet(tags);
                        // One pm4 value, built from yxb.CONNECTED, four false flags, two -1L
                        // values and an empty tag set, is shared by both worker builders below.
                        pm4 request = new pm4(requestHolder, connected, false, false, false, false, -1L, -1L, tagSet);
                        y4i workManager = y4i.f((SplashActivity) this.receiver);
                        workManager.getClass();
                        // The work named "solvirel.dataia.notification_poll" is cancelled before
                        // the sync workers are queued, so that earlier job is not left running
                        // next to them.
                        SyncWorkScheduler.cancelWork((SyncWorkScheduler) argument, workManager, "solvirel.dataia.notification_poll");
                        i5i followBuilder = (lac) new lac(FollowSyncWorker.class).e(request);
                        // Each builder is tagged with its worker's simple name, and the same name
                        // is passed to workManager.e for enqueuing, so the follow and blocked-id
                        // jobs are tracked separately.
                        followBuilder.d.add("FollowSyncWorker");
                        mac followRequest = (mac) followBuilder.a();
                        hd7 policy = hd7.REPLACE;
                        workManager.e("FollowSyncWorker", followRequest);
                        i5i blockedBuilder = (lac) new lac(BlockedIdSyncWorker.class).e(request);
                        blockedBuilder.d.add("BlockedIdSyncWorker");
                        workManager.e("BlockedIdSyncWorker", (mac) blockedBuilder.a());
                        return Unit.INSTANCE;
                    }
                case 4:
                    {
                        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                        ResultKt.throwOnFailure(result);
                        // The result of resolveUnsaveType for the captured documents array is
                        // returned unchanged as the coroutine's result.
                        return ((SurveyRuntime) this.receiver).resolveUnsaveType((Document[]) argument);
                    }
                case 5:
                    {
                        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                        // plansState receives only whether the optional value is present, not the
                        // value itself.
                        ResultKt.throwOnFailure(result);
                        ((AccountMembershipRepository) this.receiver).plansState.update(((OptionalValue) argument).isPresent());
                        return Unit.INSTANCE;
                    }
}
