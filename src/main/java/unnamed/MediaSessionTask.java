/*
 * Packs one deferred call into a kind code, an int index and two Object slots. It implements
 * several callback interfaces, so the same shape serves media session commands, list and menu
 * callbacks, and image sizing. Each callback casts first and second to the types it expects, so an
 * instance only works through the callback that matches the objects it was built with; otherwise a
 * cast fails. Only runRemote reads kind. The four constructors differ in argument order, and the
 * first fixes kind to 0 and does not store its binder argument.
 */
package unnamed;

import com.google.common.base.Preconditions;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.google.common.util.concurrent.ListenableFuture;
import com.solvirel.api.models.Document;
import com.solvirel.app.reader0.R;

import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class MediaSessionTask implements SizeReadyListener, FutureResultConsumer, ResultReceiver2, ControllerTask, PlayerCommandTarget, Consumer2, IndexCallback, GuardedWork {
    /**
     * Chooses the runRemote branch: 2 sends a list of items, and any other value replaces one
     * item.
     */
    public final int kind;
    /**
     * Read as a list position, as the int handed on with a session result, or as an event
     * selector, depending on the callback.
     */
    public final int index;
    public final Object first;
    public final Object second;

    public MediaSessionTask(DocumentCoverBinder binder, ImageView imageView, List list, int i) {
        this.kind = 0;
        this.first = imageView;
        this.second = list;
        this.index = i;
    }

    @Override
    public void accept(Object obj) {
        PlaybackSession session = (PlaybackSession) this.first;
        ControllerRecord controller = (ControllerRecord) this.second;
        Future listenableFuture = (ListenableFuture) obj;
        CommandResult sessionResult;
        // get() blocks until the future is done. A null result makes checkNotNull throw
        // NullPointerException out of this method, because only cancellation, execution failure
        // and interruption are caught.
        try {
            sessionResult = (CommandResult) listenableFuture.get();
            Preconditions.checkNotNull(sessionResult, "SessionResult must not be null");
        } catch (CancellationException e) {
            CtaButtonAction.warnWithThrowable(e, "MediaSessionStub", "Session operation cancelled");
            // Cancellation is reported as result code 1 instead of an error code.
            sessionResult = new CommandResult(1);
        } catch (ExecutionException | InterruptedException e) {
            CtaButtonAction.warnWithThrowable(e, "MediaSessionStub", "Session operation failed");
            // An UnsupportedOperationException cause yields -6, and any other failure yields -1;
            // an InterruptedException normally has no cause, so it also yields -1.
            sessionResult = new CommandResult(e.getCause() instanceof UnsupportedOperationException ? -6 : -1);
        }
        // Every outcome, whether a real result or a mapped failure, is sent back under the same
        // index.
        SessionStub.sendSessionResult(session, controller, this.index, sessionResult);
    }

    @Override
    public void runOnController(SessionControllerImpl controllerImpl) {
        CustomCommand command = (CustomCommand) this.first;
        Bundle bundle = (Bundle) this.second;
        // Nothing happens while disconnected, so no result is sent for index in that case.
        if (controllerImpl.isConnected()) {
            ConnectionState controller = controllerImpl.getController();
            controller.getClass();
            // The call must run on the looper of the controller's application handler; otherwise
            // checkState throws IllegalStateException before the listener is reached.
            Preconditions.checkState(Looper.myLooper() == controller.applicationHandler.getLooper());
            ImmediateFuture2 future = controller.listener.onCustomCommand(controllerImpl.getController(), command, bundle);
            // The listener's future is passed along with index so its eventual result is tied to
            // this request.
            controllerImpl.sendResultWhenReady(this.index, future);
        }
    }

    @Override
    public void runRemote(ControllerCallback controllerCallback, int i) throws RemoteException {
        int kind = this.kind;
        Object obj = this.second;
        int position = this.index;
        SessionControllerImpl controllerImpl = (SessionControllerImpl) this.first;
        // first is the controller implementation, and second is either a list (kind 2) or a single
        // MediaItem2. The i argument is passed through to every callback call.
        switch (kind) {
            case 2:
                List list = (List) obj;
                ControllerStub stub = controllerImpl.controllerStub;
                ControllerInfoListBuilder builder = ControllerInfoList.builder();
                // Each item is bundled at the session's version, so a list of n items is sent as n
                // bundles in the same order.
                for (int j = 0; j < list.size(); j++) {
                    builder.add(((MediaItem2) list.get(j)).toBundle(controllerImpl.getSessionVersion(), true));
                }
                ImmutableObjectArrayList items = builder.build();
                controllerCallback.addMediaItemsWithIndex(stub, i, position, new BundleListHolder(items));
                return;
            default:
                MediaItem2 mediaItem2 = (MediaItem2) obj;
                // Sessions at version 2 or higher take a direct replace.
                if (controllerImpl.getSessionVersion() >= 2) {
                    ControllerStub stub2 = controllerImpl.controllerStub;
                    controllerCallback.replaceMediaItem(stub2, i, position, mediaItem2.toBundle(controllerImpl.getSessionVersion(), true));
                    return;
                } else {
                    ControllerStub stub3 = controllerImpl.controllerStub;
                    // Older sessions emulate a replace by inserting the new item after the old one
                    // and then removing the old one. With position 3, the new item goes in at 4
                    // and the item at 3 is removed, so the new item ends at 3. Inserting first
                    // leaves the old item's position unchanged for the removal.
                    controllerCallback.addMediaItemWithIndex(stub3, i, position + 1, mediaItem2.toBundle(controllerImpl.getSessionVersion(), true));
                    controllerCallback.removeMediaItem(stub3, i, position);
                    return;
                }
        }
    }

    @Override
    public void runForController(ControllerRecord controller) {
        LegacySessionStub legacyStub = (LegacySessionStub) this.first;
        QueueItemDescription description = (QueueItemDescription) this.second;
        // A null or empty mediaId is only logged, so nothing is added and no listener is attached.
        if (!TextUtils.isEmpty(description.mediaId)) {
            ListenableFuture future = legacyStub.session.addMediaItems(controller, ControllerInfoList.of(MediaItemConverter.fromDescription(description)));
            // When the add completes, the listener runs through InlineExecutor with a
            // DocFileRequest that carries the stub, the controller and index.
            future.addListener(new FutureCallbackListener(0, future, new DocFileRequest(legacyStub, controller, this.index)), InlineExecutor.INSTANCE);
        } else {
            CtaButtonAction.warn("MediaSessionLegacyStub", "onAddQueueItem(): Media ID shouldn't be empty");
        }
    }

    @Override
    public Object execute() {
        DisappearingItemsAnimator disappearingItemsAnimator = (DisappearingItemsAnimator) this.first;
        TransportTarget target = (TransportTarget) this.second;
        ((BoundedCounter) disappearingItemsAnimator.scheduler).schedule(target, this.index + 1, false);
        return null;
    }

    @Override
    public boolean onActionSelected(View view) {
        LibraryItemModuleHandler libraryItemModuleHandler = (LibraryItemModuleHandler) this.first;
        Document document = (Document) this.second;
        // Throws NullPointerException at once when view is null.
        view.getClass();
        AnalyticsEvent3 analyticsEvent3 = Analytics.eventSink;
        String eventName;
        // index picks the event name; for example, 4 logs ACTIONS_DOCUMENT_SAVED. Any value
        // outside 1 to 15 reaches throw null, which raises NullPointerException before anything is
        // logged or launched.
        switch (this.index) {
            case 1:
                eventName = "ACTIONS_BOOKPAGE_OPENED";
                break;
            case 2:
                eventName = "ACTIONS_ARTICLE_OPENED";
                break;
            case 3:
                eventName = "ACTIONS_ARTICLE_SAVED";
                break;
            case 4:
                eventName = "ACTIONS_DOCUMENT_SAVED";
                break;
            case 5:
                eventName = "AUDIOPLAYER_CONTROLS";
                break;
            case 6:
                eventName = "ACTIONS_DOCUMENT_UNSAVED";
                break;
            case 7:
                eventName = "ACTIONS_READER_OPENED";
                break;
            case 8:
                eventName = "ACTIONS_PODCAST_ALL_EPISODES_OPENED";
                break;
            case 9:
                eventName = "ACTIONS_SERIES_LIST_FRAGMENT_OPENED";
                break;
            case 10:
                eventName = "ACTIONS_DOCUMENT_DOWNLOADED";
                break;
            case 11:
                eventName = "ACTIONS_DOCUMENT_REMOVED_DOWNLOAD";
                break;
            case 12:
                eventName = "ACTIONS_DOCUMENT_STOP_DOWNLOADING";
                break;
            case 13:
                eventName = "ACTIONS_DOCUMENT_REMOVE_FROM_LIST";
                break;
            case 14:
                eventName = "ACTIONS_DOCUMENT_ADD_TO_LIST";
                break;
            case 15:
                eventName = "ACTIONS_DOCUMENT_FINISHED_STATE_TOGGLED";
                break;
            default:
                throw null;
        }
        AnalyticsEventHub.logEvent(eventName);
        // The view model is looked up by the document's server id, and the same id goes to the
        // ItemActionLambda launched in that model's scope.
        CoreViewModel viewModel = libraryItemModuleHandler.getViewModel(document.getServerId());
        int serverId = document.getServerId();
        CoroutineLaunchers.launch(ViewModelScopes.getViewModelScope(viewModel), null, null, new ItemActionLambda(viewModel, serverId, null, 1), 3);
        // Returns true whenever the switch found an event name.
        return true;
    }

    @Override
    public void onIndexSelected(int i) {
        ScrollHost scrollHost = (ScrollHost) this.first;
        Document document = (Document) this.second;
        SavedCarouselAdapter savedCarouselAdapter = (SavedCarouselAdapter) scrollHost.adapter;
        // Only selection 801 acts; any other value is ignored.
        if (i == 801) {
            // The database task is posted first, then the toast is shown. After that, the document
            // and adapter are updated locally and the item at index is redrawn.
            DatabaseWorker.postDatabaseTask(new RunnableTask(5, document), null);
            StaticToaster.showToastFromResource(R.string.removed_from_library, 0);
            document.setInLibrary(false);
            savedCarouselAdapter.selectedDocuments.add(document);
            savedCarouselAdapter.notifyItemChanged(this.index);
        }
    }

    @Override
    public void onSizeReady(View view, int i, int i2) {
        ImageView imageView = (ImageView) this.first;
        List list = (List) this.second;
        ImageView measuredView = (ImageView) view;
        // Asks for a square three times the larger measured side; for example, 120 by 80 gives 360
        // by 360.
        int max = Math.max(i, i2) * 3;
        // index picks the Integer handed to ImageSource, so an index past the end of the list
        // throws IndexOutOfBoundsException.
        int intValue = ((Integer) list.get(this.index)).intValue();
        ImageSource moduleDescriptor = new ImageSource(intValue, max, max, 5, "word_document");
        ThumbnailImageLoader.load(new ImageConfig(imageView, moduleDescriptor, "word_document", true, null, null, null));
    }

    /**
     * Unlike the other constructors, this one takes index first and requires second to be a
     * Parcelable.
     */
    public MediaSessionTask(int i, Object obj, Parcelable parcelable, int i2) {
        this.kind = i2;
        this.index = i;
        this.first = obj;
        this.second = parcelable;
    }

    public MediaSessionTask(Object obj, int i, Object obj2, int i2) {
        this.kind = i2;
        this.first = obj;
        this.index = i;
        this.second = obj2;
    }

    public MediaSessionTask(Object obj, Object obj2, int i, int i2) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
        this.index = i;
    }
}
