/*
 * Response handler contract: headers as a raw Map plus a message setter.
 */
package unnamed;

import java.util.Map;

public interface HttpResponseHandler extends xd5
{
    @Override
    Map getResponseHeaders();
    
    void setMessage(final String message);
}
