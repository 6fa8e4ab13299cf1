/*
 * Handles a display options controller's brightness seek bar. While the user drags, the document
 * fragment's screen brightness follows the bar and auto brightness is switched off. When the drag
 * ends, the bar's progress is saved to the theme preferences. Both steps reach the fragment
 * through the controller's alignment listener and do nothing while that listener is null; kinds
 * other than 1 are ignored.
 */
package unnamed;

import android.content.SharedPreferences;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.facebook.rebound.ui.SpringConfiguratorView;
import com.solvirel.app.viewer.DocumentViewFragment;

// Unbuilt cases (kept out like a twin): kind 1 of SeekBarListener, the brightness bar of DisplayOptionsController2, which no file constructs, moved word for word.
public final class SeekBarListenerUnbuiltCases {
    public final int kind;
    public final Object target;

    public SeekBarListenerUnbuiltCases(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void onProgressChanged(SeekBar sb, int progressValue, boolean isFromUser) {
       switch (kind) {
           case 1: {
               DisplayOptionsController2 controller = (DisplayOptionsController2) target;
               AlignmentChangeListener listener = controller.alignmentListener;
               if (listener != null) {
                   DocumentViewFragment fragment = (DocumentViewFragment) listener.fragment;
                   // Progress set by code, or arriving after the fragment has lost its activity,
                   // changes neither the brightness nor the auto setting.
                   if (fragment.getActivity() != null && isFromUser) {
                       fragment.setScreenBrightness(progressValue);
                       fragment.brightnessController.setAutoBrightness(false);

                   }
               }
               boolean enabled = controller.optionsTracker.mEnabled;

               return;
           }

       }
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        Object obj = this.target;
        switch (kind) {
            case 1:
            DisplayOptionsController2 displayOptionsController2 = (DisplayOptionsController2) obj;

                AlignmentChangeListener docFragmentAlignmentListener = displayOptionsController2.alignmentListener;

                if (docFragmentAlignmentListener != null) {


                    DocumentViewFragment docFragment = (DocumentViewFragment) docFragmentAlignmentListener.fragment;

                    SharedPreferences.Editor apply = docFragment.themePreferences.edit();

                    ProgressBar brightnessSeekBar = docFragment.brightnessController.brightnessSeekBar;
                    // The saved value is at least 2: progress 0, or no brightness bar, stores 2,
                    // while progress 40 stores 40. apply writes the preference in the background.
                    apply.putInt("brightness", Math.max(brightnessSeekBar != null ? brightnessSeekBar.getProgress() : 0, 2)).apply();
                }

                return;
        }
    }
}
