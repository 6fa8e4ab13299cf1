/*
 * Gives a PlayerControlsHandler two callback roles. As a consumer it passes each value to
 * onControls. As a resolver it handles the controller on the session and answers with an immediate
 * session result of -6.
 */
package unnamed;

public final class SvcConsumer implements ValueResolver, Consumer2 {
    public final PlayerControlsHandler target;

    public SvcConsumer(PlayerControlsHandler playerControlsHandler) {
        this.target = playerControlsHandler;
    }

    @Override // unnamed.Consumer2
    public void accept(Object obj) {
        this.target.onControls((PlayerControls) obj);
    }

    @Override // unnamed.ValueResolver
    public Object resolve(MediaSessionCompat mediaSessionCompat, ControllerInfo controllerInfo, int i) {
        Object obj = this.target.rating;
        // Throws NullPointerException when the handler's rating is null, before the controller is
        // handled.
        obj.getClass();
        RatingValue ratingValue = (RatingValue) obj;
        FutureCombiner futureCombiner = mediaSessionCompat.futureCombiner;
        mediaSessionCompat.handleController(controllerInfo);
        futureCombiner.getClass();
        return Responses.immediateFuture(new SessionResult(-6));
    }
}
