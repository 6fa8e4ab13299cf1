/*
 * Records a name and the elapsed-realtime reading at construction; the value from
 * source.getClock() is not kept.
 */
package unnamed;

import android.os.SystemClock;

public final class TimedEvent
{
	public final String name;
	public final long startTime;
	
	public TimedEvent(final TimingSource source, final String name) {
		this.name = name;
		source.getClock();
		this.startTime = SystemClock.elapsedRealtime();
	}
}
