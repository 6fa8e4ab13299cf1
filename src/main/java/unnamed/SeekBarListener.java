package unnamed;

import android.widget.SeekBar;

/**
 * kind selects the target type: 0 DisplayOptionsController; kind 1 (DisplayOptionsController2) and the
 * others (SpringConfiguratorView) stand in SeekBarListenerUnbuiltCases / SeekBarListenerLibraryCases.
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
                   optionsController.applyScreenBrightness(progressValue);
                   optionsController.autoBrightnessToggle.setChecked(false);
               }
               return;
           }

           // Kind 1 (DisplayOptionsController2, which no file constructs) stands word for word in
           // SeekBarListenerUnbuiltCases; the other kinds (rebound's SpringConfiguratorView, a
           // library copy) in SeekBarListenerLibraryCases.
           default:
               ErrorReporter.unreachable();
               return;
       }
       }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        int kind = this.kind;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:


                DisplayOptionsController displayOptionsController = (DisplayOptionsController) target;

                // Saved brightness is at least 2, so a progress of 0 or 1 is stored as 2.
                displayOptionsController.prefs
                        .edit()
                        .putInt("brightness", Math.max(displayOptionsController.brightnessSeekBar
                        .getProgress(), 2))
                        .apply();

                return;
            // Kind 1 stands word for word in SeekBarListenerUnbuiltCases.
            // Other kinds save nothing when a drag ends.
            default:
                return;
        }
    }
}
