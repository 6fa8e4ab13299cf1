/*
 * Value-type playback event carrying a document id. Equality, hashing and the text form all depend
 * only on docId.
 */
package unnamed;

public final class DozeRecoveryPaused extends PlaybackEvent
{
    public final int docId;

    public DozeRecoveryPaused(int i)
    {
        docId = i;
    }

    @Override
    public final boolean equals(Object obj)
    {
        // The same reference returns true at once. Otherwise the other object must be a
        // DozeRecoveryPaused with an equal docId.
        if(this != obj)
        {
            if(!(obj instanceof DozeRecoveryPaused))
            {
                return false;
            }
            obj = (DozeRecoveryPaused)obj;
            if(docId != ((DozeRecoveryPaused) (obj)).docId)
            {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode()
    {
        return Integer.hashCode(docId);
    }

    @Override
    public final String toString()
    {
        return ReadingFilter.concatWithInt(docId, "DozeRecoveryPaused(docId=", ")");
    }
}
