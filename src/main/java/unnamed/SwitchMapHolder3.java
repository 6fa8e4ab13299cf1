/*
 * Builds a switch lookup table sized to ReaderAction's constant count.
 */
package unnamed;

public abstract class SwitchMapHolder3 {
	public static final int[] $SwitchMap$unnamed$ReaderAction;

	static {
		int[] is = new int[ReaderAction.values().length];
		try {
			ReaderAction s = ReaderAction.MarkAsFinished;
			// Slot 0 maps to case 1 and slot 1 to case 2; any other slots stay 0.
			is[0] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			ReaderAction s = ReaderAction.MarkAsFinished;
			is[1] = 2;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$unnamed$ReaderAction = is;
	}
}
