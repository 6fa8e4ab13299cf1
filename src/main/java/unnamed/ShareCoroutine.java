package unnamed;

import kotlinx.coroutines.CoroutineScope;

import android.graphics.Bitmap;

import com.talsano.surveys.entities.models.EventSuggestion;
import com.talsano.surveys.infrastructure.network.EventSuggestionRequestBodyKt;
import com.talsano.surveys.infrastructure.network.HttpException;

import java.io.ByteArrayOutputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

/**
 * One class carries two coroutine bodies, picked by kind. Kind 0 sends an event suggestion,
 * and kind 1 encodes a bitmap for sharing.
 */
public final class ShareCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public Object bitmapOrScope;
    public final Object target;
    public final Object payload;

    /**
     * Builds the bitmap-sharing body (kind 1). name is passed unchanged as the first field of the
     * resulting ShareCardImage.
     */
    public ShareCoroutine(Bitmap bitmap, Function1 callback, String name, Continuation continuation) {
        super(2, continuation);
        this.kind = 1;
        this.bitmapOrScope = bitmap;
        this.target = callback;
        this.payload = name;
    }

    @Override
    public final Continuation create(Object coroutineScope, Continuation continuation) {
        switch (this.kind) {
            case 0:
                // Kind 0 stores the scope in bitmapOrScope so invokeSuspend can check the scope when a
                // send fails.
                ShareCoroutine shareCoroutine = new ShareCoroutine((EventSuggestionsManager) this.target, (EventSuggestion) this.payload, continuation);
                shareCoroutine.bitmapOrScope = coroutineScope;
                return shareCoroutine;
            default:
                // Each run gets a new instance that holds the same bitmap, callback and name.
                return new ShareCoroutine((Bitmap) this.bitmapOrScope, (Function1) this.target, (String) this.payload, continuation);
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ((ShareCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ShareCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0: {
                EventSuggestionsManager eventSuggestionsManager = (EventSuggestionsManager) this.target;
                TalsanoLogger talsanoLogger = eventSuggestionsManager.eventStore;
                CoroutineSingletons suspendedState = CoroutineSingletons.COROUTINE_SUSPENDED;
                // A failed resume result is rethrown before any work starts.
                ResultKt.throwOnFailure(obj);
                CoroutineScope coroutineContextProvider = (CoroutineScope) this.bitmapOrScope;
                try {
                    // Send failures are logged and swallowed, and the coroutine still completes
                    // with Unit.
                    eventSuggestionsManager.api.sendEventSuggestion(EventSuggestionRequestBodyKt.toRequestBody((EventSuggestion) this.payload));
                } catch (Exception e) {
                    kotlinx.coroutines.CoroutineScopeKt.ensureActive(coroutineContextProvider);
                    // Only an HttpException pauses the manager; any other exception is only
                    // logged. SuggestionsApi declares no HttpException, so Java tells it apart here.
                    if (e instanceof HttpException) {
                        eventSuggestionsManager.paused = true;
                    }
                    talsanoLogger.logError("Failed to send an event suggestion", e);
                }
                return Unit.INSTANCE;
            }
            default: {
                Function1 function1 = (Function1) this.target;
                CoroutineSingletons suspendedState2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                try {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    ((Bitmap) this.bitmapOrScope).compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    // On success the callback gets the name and the PNG bytes. Any exception,
                    // including one thrown by this callback, leads to ShareCardImageError.
                    function1.invoke(new ShareCardImage((String) this.payload, byteArray));
                } catch (Exception e) {
                    Logger.logErrorReport(e, "ShareCardBottomSheet", "Error converting bitmap");
                    function1.invoke(ShareCardImageError.INSTANCE);
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Builds the event-suggestion body (kind 0). bitmapOrScope stays unset until create stores the scope
     * in it.
     */
    public ShareCoroutine(EventSuggestionsManager manager, EventSuggestion suggestion, Continuation continuation) {
        super(2, continuation);
        this.kind = 0;
        this.target = manager;
        this.payload = suggestion;
    }
}
