package unnamed;

/**
 * Success, the counterpart of FailureState (ContinuationOwner2 returns one or the other when it logs the
 * share download status). Neither extends GeneralUtils, whose abstract title, subtitle, duration and
 * value members are an announcement's, not a result's.
 */
public final class SuccessResult5 {

    /**
     * Shared instance; every instance compares equal to it.
     */
    public static final SuccessResult5 INSTANCE = new SuccessResult5();

    public SuccessResult5() {
    }

    @Override
    public final String toString() {
        return "Success";
    }

    @Override
    public final int hashCode() {
        // The hash is a constant because all instances are equal.
        return -775414858;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any SuccessResult5 equals any other; no state is compared.
        if (!(other instanceof SuccessResult5)) {
            return false;
        }
        return true;
    }
}
