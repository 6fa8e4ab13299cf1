/*
 * Fans every logging and session call out to each delegate in list order. The list is kept as the
 * same object that was passed in, so later changes to it affect who receives calls. A delegate
 * that throws stops the call from reaching the delegates after it.
 */
package unnamed;

import com.solvirel.api.models.Session;

import java.util.ArrayList;

public final class CompositeLogger implements RequestContext
{

    public final ArrayList<RequestContext> delegates;


    public CompositeLogger(ArrayList<RequestContext> loggers)
    {
        delegates = loggers;
    }


    @Override
    public void logMessage(String msg)
    {
        // A null msg fails here before any delegate is called.
        msg.getClass();

        for (RequestContext delegate : delegates)
        {
            delegate.logMessage(msg);
        }
    }


    @Override
    public void logError(Throwable ex, String tag, String message)
    {
        // tag and message must be non-null, but ex is passed on unchecked and may be null.
        tag.getClass();
        message.getClass();
        for (RequestContext delegate : delegates)
            delegate.logError(ex, tag, message);
    }


    @Override
    public void logException(Throwable ex)
    {
        // A null exception throws here, so no delegate ever receives null.
        ex.getClass();

        for (RequestContext delegate : delegates)
        {
            delegate.logException(ex);
        }
    }


    @Override
    public void setSession(Session session)
    {
        // session is forwarded without a null check.
        for (RequestContext delegate : delegates)
        {
            delegate.setSession(session);
        }
    }


    @Override
    public void clearAll()
    {
        for (RequestContext delegate : delegates)
        {
            delegate.clearAll();
        }
    }

    @Override
    public void closeAll()
    {
        for (RequestContext delegate : delegates)
        {
            delegate.closeAll();
        }
    }
}
