/*
 * Runs one of several small callbacks picked by switchId, casting the payload and, in some cases,
 * the argument to the type that case needs. Cases 5, 11, 12, 18, 24, 25 and 27 each have their own
 * branch, and every other id cancels the coroutine scope of a dialog presenter payload. Most
 * branches return Unit, the view-model cases return the new object, and case 24 can return null.
 */
package unnamed;

import android.view.View;

import androidx.compose.runtime.Recomposer;

import com.solvirel.app.SolvirelApp;
import com.solvirel.app.ui.OldThumbnailView;
import com.solvirel.app.ui.SavedItemArticle;
import fa.ResultCallback;
import com.solvirel.presentationia.messages.SaveDocumentPromptMessagePresenter;



import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One Function1 whose work is chosen by switchId. The payload is cast per case, so a payload of
 * the wrong type throws ClassCastException. Any switchId above 28 falls to the default case.
 * Kinds 0, 4, 8, 13 and 20 (library code: material3 ModalBottomSheet, kotlinx.serialization descriptors,
 * the Compose Recomposer) were moved to the library twins ModalBottomSheet_androidKt, SerialDescriptorsKt
 * and RecomposerEffectJob. The kinds no file builds (1, 2, 6, 7, 9, 10, 14, 15, 16, 17, 19, 21, 22, 23, 26, 28)
 * stand in SwitchingFunction1UnbuiltCases; the tree builds 5, 11, 12, 18, 24, 25 and 27 (and 3,
 * library code, in SwitchingFunction1LibraryTwin).
 */
public final class SwitchingFunction1 implements Function1 {

    /**
     * Picks the branch in invoke and never changes after construction.
     */
    public final int switchId;
    /**
     * Context for the branch, cast on each call; the invoke argument is separate.
     */
    public final Object payload;

    /**
     * The third argument is not stored.
     */
    public SwitchingFunction1(int switchId, Object payload, Object unused) {
        this.switchId = switchId;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object value) {
        Object payload = this.payload;
        switch (this.switchId) {
            // Kind 3 (kotlinx.coroutines' mutex unlock on cancellation, built only by DelegatingCancellable,
            // a copy of MutexImpl's continuation) stands in SwitchingFunction1LibraryTwin.
            case 5: {
                // A missing callback is allowed; when present it receives false.
                ResultCallback<Boolean> callback = ((OldThumbnailView) payload).loadCallback;
                if (callback != null) {
                    callback.onResult(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            }
            case 11: {
                // Each call builds a new view model from the factory's repository; nothing is
                // cached.
                return new LibraryItemViewModel(((ModuleViewFactory) payload).repository);
            }
            case 12: {
                return new PodcastEpisodeSortOptions(((ModuleViewFactory) payload).repository);
            }
            case 18: {
                final ModuleViewFactory factory = (ModuleViewFactory) payload;
                // Narrow is tested first, so a device where both resource flags are true gets
                // NARROW; WIDE is chosen only when both are false.
                final String layout = SolvirelApp.instance.getResources().getBoolean(com.solvirel.app.reader0.R.bool.is_narrow_layout)
                        ? "NARROW"
                        : SolvirelApp.instance.getResources().getBoolean(com.solvirel.app.reader0.R.bool.is_medium_layout)
                        ? "MEDIUM" : "WIDE";
                return new PublicationIssueListViewModel(factory.repository, layout);
            }
            case 24: {
                SaveDocumentPromptMessagePresenter presenter = (SaveDocumentPromptMessagePresenter) payload;
                SnackbarEvent event = (SnackbarEvent) value;
                DismissReason dismissReason = null;
                // A null event passes a null reason to onDismissed, and an ordinal beyond 4 is
                // reported and returns null without notifying the presenter.
                if (event != null) {
                    switch (event.ordinal()) {
                        case 0:
                            dismissReason = DismissReason.ACTION_BUTTON_CLICK;
                            break;
                        case 1:
                            dismissReason = DismissReason.REPLACED_BY_NEW_MESSAGE;
                            break;
                        case 2:
                            dismissReason = DismissReason.MANUAL_DISMISS;
                            break;
                        case 3:
                            dismissReason = DismissReason.USER_SWIPE;
                            break;
                        case 4:
                            dismissReason = DismissReason.TIMEOUT;
                            break;
                        default:
                            ErrorReporter.report();
                            return null;
                    }
                }
                presenter.onDismissed(dismissReason);
                return Unit.INSTANCE;
            }
            case 25: {
                final SwitchingFunction1 onEvent = (SwitchingFunction1) payload;
                // The argument must be a non-null Integer, since unboxing null throws.
                int code = (Integer) value;
                SnackbarEvent event = null;
                if (code == 0) {
                    event = SnackbarEvent.USER_SWIPE;
                } else if (code == 1) {
                    event = SnackbarEvent.ACTION_BUTTON_CLICK;
                } else if (code == 2) {
                    event = SnackbarEvent.TIMEOUT;
                } else if (code == 3) {
                    event = SnackbarEvent.MANUAL_DISMISS;
                } else if (code == 4) {
                    event = SnackbarEvent.REPLACED_BY_NEW_SNACKBAR;
                }
                // A code outside 0 to 4 leaves the event null and the nested function still
                // receives it; code 3, for example, passes MANUAL_DISMISS.
                onEvent.invoke(event);
                return Unit.INSTANCE;
            }
            case 27: {
                ((SavedItemArticle) payload).getBinding().getRoot().setVisibility(View.GONE);
                return Unit.INSTANCE;
            }
            default: {
                // Reached by any id not listed above, so the payload must then be a dialog
                // presenter; a null cause gives a plain cancellation.
                kotlinx.coroutines.CoroutineScopeKt.cancel(((com.solvirel.presentationia.dialogs.SolvirelDialogPresenter) payload).getScope(), null);

                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The usual constructor; it forwards a null third argument.
     */
    public SwitchingFunction1(int switchId, Object payload) {
        this(switchId, payload, null);
    }


}
