/*
 * Page call-to-action state recording whether pay-now is eligible. Equality, hashing and the text
 * form all use that one flag.
 */
package unnamed;

public final class UnlockState extends BookPageCta
{
    public final boolean payNowEligible;

    public UnlockState(boolean flag)
    {
        payNowEligible = flag;
    }

    @Override
    public final boolean equals(Object obj)
    {
        // Same reference, or another UnlockState with the same flag, counts as equal.
        if(this != obj)
        {
            if(!(obj instanceof UnlockState))
            {
                return false;
            }
            obj = (UnlockState)obj;
            if(payNowEligible != ((UnlockState) (obj)).payNowEligible)
            {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode()
    {
        return Boolean.hashCode(payNowEligible);
    }

    @Override
    public final String toString()
    {
        // The text label is Unlock rather than the class name.
        return StringBuilderUtils.concat("Unlock(payNowEligible=", payNowEligible, ")");
    }
}
