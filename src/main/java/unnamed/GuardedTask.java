/*
 * Runnable that runs execute() unless its supervisor has stopped. A thrown Exception is reported
 * to the supervisor, and onSkipped runs in both the stopped and the failed case.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Objects;

public abstract class GuardedTask implements Runnable {
	public final TaskSupervisor controller;
	/**
	 * Wall-clock and elapsed-realtime start stamps are both taken at construction, not when run
	 * begins.
	 */
	public final long wallClockStart;
	public final long startElapsed;
	public final boolean reportErrors;

	public GuardedTask(TaskSupervisor parentExecutor, boolean dropInCrittercism) {
		Objects.requireNonNull(parentExecutor);
		this.controller = parentExecutor;
		this.wallClockStart = System.currentTimeMillis();
		this.startElapsed = SystemClock.elapsedRealtime();
		this.reportErrors = dropInCrittercism;
	}

	@Override
	public final void run() {
		TaskSupervisor supervisor = this.controller;
		if (supervisor.stopped) {
			this.onSkipped();
		} else {
			try {
				this.execute();
			} catch (Exception e) {
				supervisor.reportFailure(e, false, reportErrors);
				this.onSkipped();
			}
		}
	}

	public abstract void execute();

	public void onSkipped() {
	}
}
