package unnamed;

public interface ValueResolver {

    /**
     * Resolves a value for the invoking controller's request at positionInQueue in session.
     */
    Object resolve(MediaSessionHost session, ControllerInfo invokingController, int positionInQueue);

}
