package unnamed;

public final class StateHolder2 {

    public final DirectionFlow flag;

    public final DirectionFlow primaryState;

    public final DirectionFlow secondaryState;

    /**
     * The flag always starts false; both states start from initialValue but are separate holders.
     */
    public StateHolder2(Object initialValue) {
        DirectionFlow state1 = ViewUtils5.createMutableState(Boolean.FALSE);

        this.flag = state1;

        this.primaryState = ViewUtils5.createMutableState(initialValue);

        this.secondaryState = ViewUtils5.createMutableState(initialValue);
    }
}
