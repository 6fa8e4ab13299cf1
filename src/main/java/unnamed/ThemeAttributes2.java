/*
 * Holds one shared static table of 23 consecutive ascending int values, each one greater than the
 * previous.
 */
package unnamed;

public abstract class ThemeAttributes2 {
    public static final int[] themeAttrs = new int[]{
            2130969565, 2130969566, 2130969567, 2130969568, 2130969569,
            2130969570, 2130969571, 2130969572, 2130969573, 2130969574,
            2130969575, 2130969576, 2130969577, 2130969578, 2130969579,
            2130969580, 2130969581, 2130969582, 2130969583, 2130969584,
            2130969585, 2130969586, 2130969587
    };
}
