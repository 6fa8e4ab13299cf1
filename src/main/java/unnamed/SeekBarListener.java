package unnamed;

import android.content.SharedPreferences;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.facebook.rebound.ui.SpringConfiguratorView;
import com.solvirel.app.viewer.DocumentViewFragment;

/**
 * kind selects the target type: 0 DisplayOptionsController, 1 DisplayOptionsController2, anything
 * else SpringConfiguratorView.
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final Object target;

    public SeekBarListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private final void onBarChangedA(SeekBar seekBar) {
    }

    private final void onBarChangedB(SeekBar seekBar) {
    }

    private final void onBarChangedC(SeekBar seekBar) {
    }

    private final void onBarChangedD(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar sb, int progressValue, boolean isFromUser) {
        int kind = this.kind;
       Object target = this.target;
       switch (kind) {
           case 0: {
               DisplayOptionsController optionsController = (DisplayOptionsController) target;
               // Programmatic setProgress calls are ignored, so only a user drag turns auto
               // brightness off.
               if (isFromUser) {
                   optionsController.applyBrightness(progressValue);
                   optionsController.autoBrightnessToggle.setChecked(false);
               }
               return;
           }

           case 1: {
               DisplayOptionsController2 controller = (DisplayOptionsController2) target;
               AlignmentChangeListener listener = controller.alignmentListener;
               if (listener != null) {
                   DocumentViewFragment fragment = (DocumentViewFragment) listener.fragment;
                   // Changes are applied only while the fragment is attached to an activity and
                   // the drag comes from the user.
                   if (fragment.getActivity() != null && isFromUser) {
                       fragment.setScreenBrightness(progressValue);
                       fragment.brightnessController.setAutoBrightness(false);

                   }
               }
               boolean enabled = controller.optionsTracker.mEnabled;

               return;
           }

           default: {
               SpringConfiguratorView view2 = (SpringConfiguratorView) target;
               double mSpringTension = 0;
               // Seek bar identity selects which spring value is changed. Example: progress 50000
               // gives proportion 100 and tension (100 - 30) * 3.62 + 194 = 447.4.
               if (sb == view2.I) {
                   double proportion = progressValue * 200.0F / 100000.0F + 0.0F;

                   // A proportion of exactly 0 maps to tension 0 rather than the formula's value.
                   view2.O.tension = proportion == 0.0 ? 0.0 : (proportion - 30.0) * 3.62 + 194.0;

                   view2.N.setText(String.format("T:%s", SpringConfiguratorView.P.format(proportion)));
               }

               if (sb == view2.K) {
                   // Example: progress 50000 gives proportion 25 and friction (25 - 8) * 3 + 25 =
                   // 76; a proportion of 0 keeps friction 0.
                   double proportion = progressValue * 50.0F / 100000.0F + 0.0F;

                   if (proportion != 0) {
                       mSpringTension = (proportion - 8.0) * 3.0 + 25.0;
                   }

                   view2.O.friction = mSpringTension;

                   view2.M.setText(String.format("F:%s", SpringConfiguratorView.P.format(proportion)));
               }
               return;
           }
       }
       }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        int kind = this.kind;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:


                DisplayOptionsController displayOptionsController = (DisplayOptionsController) obj;

                // Saved brightness is at least 2, so a progress of 0 or 1 is stored as 2.
                displayOptionsController.prefs
                        .edit()
                        .putInt("brightness", Math.max(displayOptionsController.brightnessSeekBar
                        .getProgress(), 2))
                        .apply();

                return;
            case 1:
            DisplayOptionsController2 displayOptionsController2 = (DisplayOptionsController2) obj;

                AlignmentChangeListener docFragmentAlignmentListener = displayOptionsController2.alignmentListener;

                if (docFragmentAlignmentListener != null) {


                    DocumentViewFragment docFragment = (DocumentViewFragment) docFragmentAlignmentListener.fragment;

                    SharedPreferences.Editor apply = docFragment.themePreferences.edit();

                    ProgressBar brightnessSeekBar = docFragment.brightnessController.brightnessSeekBar;
                    // A null seek bar is saved as 2, the same floor as a real progress of 0.
                    apply.putInt("brightness", Math.max(brightnessSeekBar != null ? brightnessSeekBar.getProgress() : 0, 2)).apply();
                }

                return;
            // Other kinds save nothing when a drag ends.
            default:
                return;
        }
    }
}
