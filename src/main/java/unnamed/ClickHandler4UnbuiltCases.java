package unnamed;

import com.solvirel.app.constants.Analytics.RecommendationAnalytics;
import android.view.View;
import android.widget.ImageButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.solvirel.api.models.Document;
import com.solvirel.api.models.Promo;
import com.solvirel.api.models.legacy.UserLegacy;
import java.util.UUID;

/**
 * Unbuilt cases, kept out of every build like a twin: kinds 0 and 4 and the default branch of
 * the merged click listener ClickHandler4 (unnamed/ClickHandler4.java), moved here word for word. The
 * files that build ClickHandler4 use kinds 0 to 3 (kind 0 only DynamicBannerModule, a class no file
 * constructs, so it moved here); the default branch is Media3's PlayerControlView
 * track selection (library code the app gets from Media3).
 */
final class ClickHandler4UnbuiltCases {
    Object view, host, item, payload;
    void onClick(int kind) {
        switch (kind) {
            // The button's listener is removed first, so later taps on it do not close the same
            // row again.
            case 0:
                ((ImageButton) this.view).setOnClickListener(null);
                ((PromoHolder) this.host).rowCallback.notifyRowClosed(((PromoViewHolder) this.item).getBindingAdapterPosition());
                PromoViewModel promoViewModel = (PromoViewModel) ((PromoHolder) this.host).viewModelDelegate.getValue();
                CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(promoViewModel), null, null, new PromoActionTask(promoViewModel, ((Promo) this.payload).getId(), ((Promo) this.payload).getType(), null, 0), 3);
                return;
            case 4:
                FeatureGate featureGate = (FeatureGate) this.view;
                AnnotationContext annotationContext = (AnnotationContext) this.host;
                Document targetDocument = (Document) this.item;
                String str = (String) this.payload;
                // With the gate on, the second argument is true for non-canonical documents. With
                // the gate off, it is always false.
                if (featureGate.isEnabled()) {
                    annotationContext.openDocument(targetDocument, !targetDocument.isCanonical(), str);
                    return;
                } else {
                    annotationContext.openDocument(targetDocument, false, str);
                    return;
                }
            default:
                TrackListAdapter trackListAdapter = (TrackListAdapter) this.view;
                PlaybackController controller = (PlaybackController) this.host;
                MediaTrackGroup trackGroup = (MediaTrackGroup) this.item;
                TrackEntry trackEntry = (TrackEntry) this.payload;
                // Without command 29 the click does nothing, and the settings window stays open.
                if (controller.hasCommand(29)) {
                    // Overrides the group to the single chosen track and re-enables that track
                    // type in case it was disabled.
                    controller.setTrackParameters(controller.getTrackParameters().toBuilder().setOverride(new TrackOverride(trackGroup, ListUtils.of(trackEntry.trackIndex))).setTrackTypeDisabled(trackEntry.groupInfo.group.type, false).build());
                    String label = trackEntry.label;
                    // Only mode 0 writes the chosen label into slot 1 of the settings sub-texts.
                    switch (trackListAdapter.mode) {
                        case 0:
                            ((String[]) trackListAdapter.parentView.settingsAdapter.subTexts)[1] = label;
                            break;
                        default:
                            break;
                    }
                    trackListAdapter.controlView.settingsWindow.dismiss();
                }
                return;
        }
    }
}
