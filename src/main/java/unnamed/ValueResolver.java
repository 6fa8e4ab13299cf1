/*
 * Resolves an object from a MediaSession, the invoking controller and a queue position.
 */
package unnamed;

public interface ValueResolver {

    Object resolve(androidx.media3.session.MediaSession session, androidx.media3.session.MediaSession.ControllerInfo invokingController, int positionInQueue);

}
