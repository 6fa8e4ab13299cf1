/*
 * Table that a switch over Mode uses to turn enum ordinals into case labels.
 */
package unnamed;

/**
 * Maps {@link Mode} ordinals to the case labels of a switch over that enum.
 */
public abstract class ModeSwitchMap
    {
    /**
     * Indexed by Mode ordinal. Slots 0, 1 and 3 hold labels 1, 2 and 3, and every other slot stays
     * 0.
     */
    public static final int[] $SwitchMap$unnamed$Mode;

    static
        {
        // The array is sized by the current number of Mode constants.
        int[] ordinals = new int[Mode.values().length];
        try
            {
            ModeConstant constant = Mode.CONSTANT;
            ordinals[0] = 1;
            }
        catch (NoSuchFieldError e)
            {
            }
        try
            {
            ModeConstant constant = Mode.CONSTANT;
            ordinals[1] = 2;
            }
        catch (NoSuchFieldError e)
            {
            }
        try
            {
            ModeConstant constant = Mode.CONSTANT;
            ordinals[3] = 3;
            }
        catch (NoSuchFieldError e)
            {
            }
        $SwitchMap$unnamed$Mode = ordinals;
        }
    }
