package unnamed;

import com.solvirel.presentation.audio.player.screen.AudioAutoplaySettingsFragment;
import com.solvirel.presentation.audio.player.screen.AudioOptionsFragment;
import com.solvirel.presentation.audio.player.screen.AudioSkipIntervalFragment;

import kotlin.Unit;

// Unbuilt cases: kinds 9, 12, 13, 15 and the default branch of UiEventFunction, which no
// file builds (the files build kinds 5, 26, 27 and 28; the audio settings sheets now pass their own
// ::emptyEventHandler references, which these kinds decompiled), moved word for word; kept out like
// a twin until a job needs them.
public final class UiEventFunctionUnbuiltCases {
    public final int kind;

    public UiEventFunctionUnbuiltCases(int i) {
        this.kind = i;
    }

    public final Object invoke(Object obj) {
        Unit unit;
        switch (this.kind) {
            case 9:
                // True for every event except ItemParams instances. A null event also gives true,
                // because instanceof is false for null.
                return !(((PlayerEvent2) obj) instanceof ItemParams);
            case 12:
                ImageState it3 = (ImageState) obj;
                return it3;
            case 13:
                AutoplayState it4 = (AutoplayState) obj;
                return AudioAutoplaySettingsFragment.emptyEventHandler(it4);
            case 15:
                ObserverScope it5 = (ObserverScope) obj;
                return AudioOptionsFragment.emptyEventHandler(it5);
            default:
                // A null input gets the AudioSkipIntervalFragment handler. Any other value reports
                // through onUnexpectedValue and returns null.
                if (obj != null) {
                    AccessibilityDelegate.onUnexpectedValue();
                    unit = null;
                } else {
                    unit = AudioSkipIntervalFragment.emptyEventHandler();
                }
                return unit;
        }
    }
}
