package unnamed;

import androidx.lifecycle.ViewModel;

public final class AudioPlayerViewModel extends ViewModel {

    /**
     * The sink comes from AppContainer.component when the view model is built.
     */
    public final AudioPlayerSink sink = AppContainer.component.createAudioSink();
}
