package unnamed;

/**
 * Builder state for a {@link ResponseInfo}: the response code and its debug message.
 */
public final class ResponseInfoBuilder {
    public int responseCode;
    public String debugMessage;
}
