/*
 * Holds eighteen constant int arrays of fixed values, ranging from empty (attrSetO) to six
 * elements (attrSetE and attrSetJ).
 */
package unnamed;

public abstract class ThemeAttrIds {
    /**
     * final fixes only each array reference. Any caller can still write the elements, and such a
     * write is seen everywhere the array is used.
     */
    public static final int[] attrSetA = {2130969687};
    public static final int[] attrSetB = {16842948, 2130969558};
    public static final int[] attrSetC = {2130969870, 2130969991};
    public static final int[] attrSetD = {2130969000};
    public static final int[] attrSetE = {2130969201, 2130969202, 2130969203, 2130969909, 2130969910, 2130969911};
    /**
     * attrSetF begins with the same value as attrSetA, but the two arrays are separate objects.
     */
    public static final int[] attrSetF = {2130969687, 2130969995};
    public static final int[] attrSetG = {16842904, 16842964};
    public static final int[] attrSetH = {2130969797};
    public static final int[] attrSetI = {2130969320};
    public static final int[] attrSetJ = {16843037, 2130968731, 2130968732, 2130969012, 2130969741, 2130969779};
    public static final int[] attrSetK = {2130970388};
    public static final int[] attrSetL = {2130969887, 2130969888, 2130969889, 2130969890, 2130969891};
    public static final int[] attrSetM = {2130969847};
    public static final int[] attrSetN = {2130969369, 2130969775, 2130969776};
    /**
     * attrSetO is a zero-length array, not null.
     */
    public static final int[] attrSetO = {};
    public static final int[] attrSetP = {2130970349, 2130970350, 2130970351, 2130970352, 2130970353};
    public static final int[] attrSetQ = {2130968771, 2130969074, 2130969337, 2130969345, 2130970366};
    public static final int[] attrSetR = {2130970367, 2130970376, 2130970377};
}
