/*
 * Coroutine body that prepares an end-of-preview notification for an audio document. invokeSuspend
 * builds the text, title, visibility, priority and a tap intent into MainMenuActivity that carries
 * the document id and a referrer. It then starts loading the document's thumbnail through
 * BoundedCounter. The builder and the NotificationManager go to a NotificationIconLoader2, which
 * is attached as the load future's listener. This method never calls notify itself. create and
 * invoke follow the SuspendLambda pattern and copy the captured context, info and coroutine
 * context into a new instance for each run.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

import android.app.NotificationManager;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.google.common.util.concurrent.ListenableFuture;
import com.solvirel.app.MainMenuActivity;
import com.solvirel.app.SolvirelApp;
import com.solvirel.app.reader0.R;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class EndOfPreviewNotificationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final AudioPlayable endOfPreviewInfo;
    public final CoroutineContext coroutineContext;

    public EndOfPreviewNotificationCoroutine(Context context, AudioPlayable endOfPreviewInfo, CoroutineContext coroutineContext, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.endOfPreviewInfo = endOfPreviewInfo;
        this.coroutineContext = coroutineContext;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AudioPlayable endOfPreviewInfo = this.endOfPreviewInfo;
        CoroutineContext coroutineContext = this.coroutineContext;
        return new EndOfPreviewNotificationCoroutine(context, endOfPreviewInfo, coroutineContext, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a new instance and runs it at once with Unit as the input.
        return ((EndOfPreviewNotificationCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the result passed in carries a failure, it is thrown again here before any work is
        // done.
        ResultKt.throwOnFailure(obj);
        // No notification on TV devices
        if (((UiModeManager) SolvirelApp.instance.getApplicationContext().getSystemService("uimode")).getCurrentModeType() == 4) {
            return Unit.INSTANCE;
        }
        Object systemService2 = this.context.getSystemService("notification");
        systemService2.getClass();
        NotificationManager notificationManager = (NotificationManager) systemService2;
        Context context = this.context;
        AppEventsHelper logTag = AppEventsHelperHolder.instance;
        // The notification uses the channel with this id. From Android 8 on, that channel has to
        // exist for the notification to show.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "solvirel.notif.finished");
        // Auto-cancel removes the notification once the user taps it.
        builder.setContentText(this.context.getString(R.string.end_of_preview_notification_unlimited)).setAutoCancel(true);
        Context context2 = this.context;
        Intent intent = new Intent(context2, MainMenuActivity.class);
        // MainMenuActivity gets the document id, a fixed horizontal-scrolling flag and a referrer,
        // so it can tell where the launch came from.
        intent.putExtra("end_of_preview_doc_id", this.endOfPreviewInfo.docId);
        intent.putExtra("is_vertical_scrolling", false);
        intent.putExtra("referrer", "end_of_preview");
        builder.setSmallIcon(R.drawable.logo_white_24);
        builder.setContentTitle(this.endOfPreviewInfo.title);
        builder.setVisibility(1);
        builder.setPriority(2);
        // The back stack is built from MainMenuActivity's declared parents, so pressing back from
        // the opened screen goes through them.
        TaskStackBuilder create = TaskStackBuilder.create(this.context);
        create.getClass();
        create.addNextIntentWithParentStack(intent);
        builder.setContentIntent(create.getPendingIntent(0, 201326592));
        Context loaderContext = this.context;
        CoroutineContext coroutineContext = this.coroutineContext;
        BoundedCounter loader = new BoundedCounter(loaderContext, coroutineContext);
        int dimensionPixelSize = this.context.getResources().getDimensionPixelSize(R.dimen.thumbnail_height);
        int docId = this.endOfPreviewInfo.docId;
        // A per-document URL override wins. Otherwise a square URL is built with thumbnail_height
        // used for both sides. For example, a 96 px dimension asks for a 96x96 stretched image.
        String uriString = (String) ThumbnailImageLoader.urlOverrides.get(docId);
        Uri parse = Uri.parse(uriString == null ? ImageUrlBuilder.buildThumbnailUrl(this.endOfPreviewInfo.docId, dimensionPixelSize, dimensionPixelSize, ImageSizing.STRETCHED, "audiobook_square") : uriString);
        parse.getClass();
        ListenableFuture loadFuture = loader.loadImage(parse);
        Context context3 = this.context;
        NotificationIconLoader2 iconLoader = new NotificationIconLoader2(builder, notificationManager, context3);
        DirectExecutor executor = DirectExecutor.INSTANCE;
        // DirectExecutor runs the listener on whichever thread finishes the load.
        FutureListenerTask listener = new FutureListenerTask(0, loadFuture, iconLoader);
        ((AbstractCancellableFuture)loadFuture).attachListener(listener, executor);
        // Returns at once without waiting for the image to load.
        return Unit.INSTANCE;
    }

}
