/*
 * A one-method interface: given a ReceivedContent request, it returns a ReceivedContent.
 */
package unnamed;

public interface ContentReceiver {
    ReceivedContent onReceiveContent(ReceivedContent request);
}
