package unnamed;

public final class AudioPlayerViewModel extends ViewModel2 {

    /**
     * The sink comes from AppContainer.component when the view model is built.
     */
    public final AudioPlayerSink sink = AppContainer.component.createAudioSink();
}
