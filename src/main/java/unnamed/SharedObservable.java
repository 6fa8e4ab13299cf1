/*
 * One shared INSTANCE holding a Buffer2 of listeners and a mutable int count.
 */
package unnamed;

public final class SharedObservable {
	public static final SharedObservable INSTANCE = new SharedObservable();
	public final Buffer2 listeners = new Buffer2();

	public int count;
}
