/*
 * Abstract task with a timestamp and an active flag, in which subclasses define enter and exit
 * behavior.
 */
package unnamed;

public abstract class TimedTask extends LayoutBoundsCalculator
{
    public long timestamp;
    public boolean active;

    public abstract void onEnter();

    public abstract void onExit();
}
