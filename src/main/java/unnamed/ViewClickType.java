/*
 * Two constants, VIEW then CLICK, with ordinals 0 and 1.
 */
package unnamed;

public enum ViewClickType
{
	VIEW, CLICK;
}
