/*
 * Runs one of several callbacks picked by switchId: invoke casts the payload given at construction
 * and the value passed on each call to the types that case expects, then either acts on them and
 * returns Unit or returns a value it computes. Cases 2, 6, 7, 9, 10, 16, 17 and 26 return the
 * result of their work, while the rest return Unit. A payload or value of the wrong type for its
 * case throws ClassCastException at the cast. Ids without a case do nothing and return Unit.
 */
package unnamed;

import com.braintreepayments.api.BrowserSwitchException;
import androidx.core.app.ActivityCompat;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import androidx.activity.ComponentActivity;
import androidx.compose.runtime.Recomposer;
import com.solvirel.app.SolvirelApp;
import com.solvirel.app.bookpage.actions.PlayAudiobookSampleAction;
import com.solvirel.app.ui.OldThumbnailView;
import com.solvirel.app.ui.SavedItemArticle;
import com.solvirel.app.ui.contentstate.ContentStateViewWithDefaultBehavior;
import com.solvirel.presentation.account.PaymentWebViewFragment;
import com.solvirel.presentation.account.onboarding.PreviewAnimatedFragment;
import com.solvirel.presentation.modules.PodcastEpisodeListFragment;
import com.solvirel.presentation.modules.PromoDrawerFragment;
import com.solvirel.presentation.privacy.PrivacyPolicyNotificationFragment;
import com.solvirel.presentationia.messages.SaveDocumentPromptMessagePresenter;
import component.ContentStateView;
import component.SolvirelImageView;
import io.reactivex.disposables.Disposable;
import java.io.File;
import java.util.List;
import java.util.concurrent.CancellationException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Job;
import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Unbuilt cases, kept out of every build like a twin: the cases of the merged
 * Function1 unnamed/SwitchingFunction1 that no file builds, moved here word for word: kinds 1, 2, 6, 7, 9, 10, 14, 15, 16, 17, 19, 21, 22, 23, 26, 28.
 * The files that construct SwitchingFunction1 build kinds 3, 5, 11, 12, 18, 24, 25 and 27 (5 is back in it: DispatchRunnable8's
 * thumbnail load error).
 * A case comes back when the job it holds is worked on and its constructor found.
 */
public final class SwitchingFunction1UnbuiltCases implements Function1 {

    /**
     * Picks the case in invoke. It never changes after construction, so each instance always runs
     * the same callback.
     */
    public final int switchId;
    /**
     * The object the case works on, cast afresh on each call. Only case 1 checks it for null.
     */
    public final Object payload;

    public SwitchingFunction1UnbuiltCases(int switchId, Object payload) {
        this.switchId = switchId;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object value) {
        // The field is read once so each case casts the same local.
        Object payload = this.payload;
        switch (this.switchId) {
            // A null view skips the update but still returns Unit, so the caller cannot tell
            // whether the state was shown.
            case 1: {
                ContentStateView view = (ContentStateViewWithDefaultBehavior) payload;
                LoadingState state = (LoadingState) value;
                if (view != null) {
                    view.setState(ContentStateMapper.toContentState(state));
                }
                return Unit.INSTANCE;
            }
            // This case maps a file to an entry rather than acting on it, and returns the new
            // FileEntry in place of Unit.
            case 2: {
                final FileEntryFactory factory = (FileEntryFactory) payload;
                final File file = (File) value;
                return new FileEntry(factory.source, file);
            }
            case 6: {
                final PlanSelection plan = (PlanSelection) payload;
                final PlanCardState state = (PlanCardState) value;
                BillingPeriod period = plan.period;
                // -1 stands for "no period": it leaves interval null, so the copied card shows no
                // billing interval.
                int index;
                if (period == null) {
                    index = -1;
                } else {
                    // The table maps the enum's ordinal to a small index, so the checks below do
                    // not depend on the order of the enum's constants.
                    index = PlanIntervalSwitch.$SwitchMap$unnamed$BillingPeriod[period.ordinal()];
                }
                PlanInterval interval = null;
                if (index != -1) {
                    // Index 1 gives MONTHLY and 2 gives ANNUAL. Any other index reports and
                    // returns null instead of a card state.
                    if (index == 1) {
                        interval = PlanInterval.MONTHLY;
                    } else if (index == 2) {
                        interval = PlanInterval.ANNUAL;
                    } else {
                        ErrorReporter.report();
                        return null;
                    }
                }
                // The plan's title, subtitle, details and footnote, together with the derived
                // interval, replace those fields of the incoming state.
                return PlanCardState.copy(state, plan.title, plan.subtitle, interval, plan.details, plan.footnote, false, null, false, 224);
            }
            case 7: {
                return PlayAudiobookSampleAction.updateTextSubject((PlayAudiobookSampleAction) payload, (Boolean) value);
            }
            case 9: {
                return PodcastEpisodeListFragment.handleEpisodeListState(
                        (PodcastEpisodeListFragment) payload,
                        (EpisodeListState) value
                );
            }
            case 10: {
                return PodcastEpisodeListFragment.handleLoadingState(
                        (EpisodeListController) payload,
                        (LoadingState) value
                );
            }
            case 14: {
                final PopupBridge popupBridge = (PopupBridge) payload;
                // The value is the URL the popup asks to open. A null URL leaves pair.primary
                // null.
                String url = (String) value;
                Analytics analytics = popupBridge.analytics;
                analytics.trackEvent("popup-bridge:started");
                ComponentActivity activity = (ComponentActivity) popupBridge.activityRef.get();

                // If the activity is gone, nothing is started and no listener hears of it. The
                // case still returns Unit.
                if (activity != null) {
                    final ChannelPair pair = new ChannelPair(11, false);
                    pair.primary = url != null ? Uri.parse(url) : null;
                    pair.secondary = popupBridge.returnUrlScheme;
                    final DeepLinkValidator deepLinkValidator = popupBridge.config;
                    ComposeAppUtils result;
                    // Every path inside the block assigns result once. break l1 jumps past the
                    // outer catch to the dispatch below.
                    l1:
                    {
                        try {
                            deepLinkValidator.validate(activity, pair);
                            // The URL and scheme are read back from the pair after validate, so
                            // these are the values the switch uses.
                            final Uri url2 = (Uri) pair.primary;
                            final String returnUrlScheme = (String) pair.secondary;
                            // A finishing activity yields an error result before any intent is
                            // built.
                            if (activity.isFinishing()) {
                                result = new BrowserSwitchError(new BrowserSwitchException("Unable to start browser switch while host Activity is finishing."));
                                break l1;
                            }
                            try {
                                BrowserSwitchRequest request = new BrowserSwitchRequest(1, url2, null, returnUrlScheme, null);
                                ScranalyticsEngine engine = (ScranalyticsEngine) deepLinkValidator.errorMapper.target;
                                ValuePair intent = engine.buildCustomTabsIntent();
                                Intent intent1 = (Intent) intent.first;
                                intent1.setData(url2);
                                ActivityCompat.startActivity(
                                        activity,
                                        intent1,
                                        (Bundle) intent.second
                                );

                                // On success the result carries the serialized request, which the
                                // coroutine launched below receives.
                                result = new NonNullString(request.serialize());
                            } catch (ActivityNotFoundException notFound) {
                                result = new BrowserSwitchError(
                                        new BrowserSwitchException("Unable to start browser switch without a web browser.", notFound)
                                );
                            } catch (BrowserSwitchException switchError) {
                                result = new BrowserSwitchError(
                                        new BrowserSwitchException("Unable to start browser switch without a web browser.", switchError)
                                );
                            }
                            break l1;
                        } catch (BrowserSwitchException validationError) {
                            // A validation failure is passed on as it is, without a new message.
                            result = new BrowserSwitchError(validationError);
                        }
                    }
                    // A success launches a coroutine in the bridge's scope. An error goes to the
                    // error listener, and it is dropped if no listener is set.
                    if (result instanceof NonNullString) {
                        MultiCaseSuspendLambda tracing = new MultiCaseSuspendLambda(popupBridge, (NonNullString) result, null, 13);

                        CoroutineLauncher.launch(
                                popupBridge.scope,
                                null,
                                null,
                                tracing,
                                3
                        );
                    } else if (result instanceof BrowserSwitchError) {
                        ErrorListener callback = popupBridge.errorListener;
                        if (callback != null) {
                            final Throwable error = ((BrowserSwitchError) result).error;
                            final PaymentWebViewFragment fragment = (PaymentWebViewFragment) ((MultiCallbackDispatcher) callback).target;

                            WebCheckoutViewModel viewModel = (WebCheckoutViewModel) fragment.viewModel.getValue();
                            // The message may be null if the exception was built without one, and
                            // it is handed to the view model's task as it is.
                            final String message = error.getMessage();
                            ViewModelLauncher.launch(viewModel, null, null, null, null, null, new SuspendTaskBlock(viewModel, message, null, null, 2), 31);
                        }
                    } else {
                        // Any result that is neither a success nor an error reports the problem
                        // and returns null rather than Unit.
                        ErrorReporter.report();
                        return null;
                    }
                }

                return Unit.INSTANCE;
            }
            case 15: {
                final PreviewAnimatedFragment fragment = (PreviewAnimatedFragment) payload;
                final Boolean visible = (Boolean) value;
                // The binding's previewImage is cast to the image view, and setVisible applies the
                // Boolean to it.
                final BoundedCounter binding = fragment.binding;
                SolvirelImageView image = (SolvirelImageView) binding.previewImage;
                ViewUtils2.setVisible(image, visible);
                return Unit.INSTANCE;
            }
            case 16: {
                return PrivacyPolicyNotificationFragment.setBodyText((PrivacyPolicyNotificationFragment) payload, (String) value);
            }
            case 17: {
                return PromoDrawerFragment.applyState((PromoDrawerAdapter) payload, (LoadingState) value);
            }
            case 19: {
                final ValueConsumer consumer = (ValueConsumer) payload;
                consumer.accept(value);
                return Unit.INSTANCE;
            }
            case 21: {
                final CommandHost commandHost = (CommandHost) payload;
                // The value must be a CommandInterface. The host runs it at once.
                commandHost.execute((CommandInterface) value);
                return Unit.INSTANCE;
            }
            case 22: {
                final DatabaseHolder holder = (DatabaseHolder) payload;
                final SupportDatabase database = (SupportDatabase) value;
                // Overwrites any database the holder already held, so the last call wins.
                holder.database = database;
                return Unit.INSTANCE;
            }
            case 23: {
                final Disposable disposable = (Disposable) payload;
                // The incoming value is ignored, and calling this again disposes the same
                // disposable again.
                disposable.dispose();
                return Unit.INSTANCE;
            }
            case 26: {
                final FollowingRequest request = (FollowingRequest) payload;
                FollowingRepository repository = request.repository;
                // Without a repository the answer defaults to true. With one, the repository's own
                // result is returned.
                return repository != null ? repository.apply(value) : true;
            }
            case 28: {
                final OptionsBinder binder = (OptionsBinder) payload;
                List list = (List) value;
                // The null check runs before the view is touched, so a null list fails without
                // changing the options.
                ListUtils.checkNotNull(list);
                binder.optionsView.setOptions(list);
                return Unit.INSTANCE;
            }
        }
        // Reached by switchIds that have no case. Payload and value are left untouched.
        return Unit.INSTANCE;
    }
}
