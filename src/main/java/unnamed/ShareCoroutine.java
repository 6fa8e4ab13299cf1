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
 * One class carries two coroutine bodies, picked by sourceImage. Kind 0 sends an event suggestion,
 * and kind 1 encodes a bitmap for sharing.
 */
public final class ShareCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int sourceImage;
    public Object bitmap0;
    public final Object onError;
    public final Object instagramPackageName;

    /**
     * Builds the bitmap-sharing body (kind 1). name is passed unchanged as the first field of the
     * resulting ShareCardImage.
     */
    public ShareCoroutine(Bitmap bitmap, Function1 callback, String name, Continuation continuation) {
        super(2, continuation);
        this.sourceImage = 1;
        this.bitmap0 = bitmap;
        this.onError = callback;
        this.instagramPackageName = name;
    }

    @Override
    public final Continuation create(Object coroutineScope, Continuation continuation) {
        switch (this.sourceImage) {
            case 0:
                // Kind 0 stores the scope in bitmap0 so invokeSuspend can check the scope when a
                // send fails.
                ShareCoroutine shareCoroutine = new ShareCoroutine((EventSuggestionsManager) this.onError, (EventSuggestion) this.instagramPackageName, continuation);
                shareCoroutine.bitmap0 = coroutineScope;
                return shareCoroutine;
            default:
                // Each run gets a new instance that holds the same bitmap, callback and name.
                return new ShareCoroutine((Bitmap) this.bitmap0, (Function1) this.onError, (String) this.instagramPackageName, continuation);
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.sourceImage) {
            case 0:
                return ((ShareCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ShareCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.sourceImage) {
            case 0: {
                EventSuggestionsManager eventSuggestionsManager = (EventSuggestionsManager) this.onError;
                TalsanoLogger talsanoLogger = eventSuggestionsManager.eventStore;
                CoroutineSingletons suspendedState = CoroutineSingletons.COROUTINE_SUSPENDED;
                // A failed resume result is rethrown before any work starts.
                ResultKt.throwOnFailure(obj);
                CoroutineScope coroutineContextProvider = (CoroutineScope) this.bitmap0;
                try {
                    // Send failures are logged and swallowed, and the coroutine still completes
                    // with Unit.
                    eventSuggestionsManager.api.sendEventSuggestion(EventSuggestionRequestBodyKt.toRequestBody((EventSuggestion) this.instagramPackageName));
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
                Function1 function1 = (Function1) this.onError;
                CoroutineSingletons suspendedState2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                try {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    ((Bitmap) this.bitmap0).compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    // On success the callback gets the name and the PNG bytes. Any exception,
                    // including one thrown by this callback, leads to ShareCardImageError.
                    function1.invoke(new ShareCardImage((String) this.instagramPackageName, byteArray));
                } catch (Exception e) {
                    Logger.logErrorReport(e, "ShareCardBottomSheet", "Error converting bitmap");
                    function1.invoke(ShareCardImageError.INSTANCE);
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Builds the event-suggestion body (kind 0). bitmap0 stays unset until create stores the scope
     * in it.
     */
    public ShareCoroutine(EventSuggestionsManager manager, EventSuggestion suggestion, Continuation continuation) {
        super(2, continuation);
        this.sourceImage = 0;
        this.onError = manager;
        this.instagramPackageName = suggestion;
    }
}
