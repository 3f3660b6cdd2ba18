/*
 * Exercises a Process scheduler with TaskBase subclasses. Each test registers tasks through
 * setTask, runs the Process on its own thread, and checks how often tasks wake and how stop
 * requests and close() remove them. CountTask runs its own loop: it blocks in waitExec, counts
 * each pass, and exits after setStopped once doStop reports a stop. The other tasks instead
 * override the TaskBase callbacks _stopRequest, _TimerCountDown or _run. Timing checks rely on
 * real sleeps, so their bounds are wide ranges rather than exact counts.
 */
package scheduler.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

import yks.common.task.ShutdownThread;

/**
 * Process が TaskBase を周期起動し、ShutdownThread で停止させることの確認。
 */
public class ProcessTest {

	/** MailMonitor と同じ形のタスク: 起こされるたびに 1 回処理し、停止要求で setStopped() する */
	static class CountTask extends TaskBase implements Runnable {
		/**
		 * Counts completed passes; it is atomic because the test thread reads it while the task
		 * thread increments it.
		 */
		final AtomicInteger passes = new AtomicInteger();
		/**
		 * When set, each pass blocks on this latch until another thread counts it down, which
		 * simulates a long pass; volatile so the task thread sees a value written from the test
		 * thread.
		 */
		volatile CountDownLatch busy = null;

		CountTask(Process proc, int period) {
			super(proc, period);
		}

		public void run() {
			while (true) {
				// The stop check comes after the wait, so a wake-up that carries a stop request
				// ends the loop without counting a pass.
				waitExec();
				if (doStop()) {
					setStopped();
					return;
				}
				passes.incrementAndGet();
				try {
					// With a latch set, a pass does not end until the latch is released; an
					// interrupt ends the thread without calling setStopped.
					if (busy != null) busy.await();
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}

	/** 停止要求を受けるとすぐに止まり、リストから外れるタスク */
	static class SelfClosingTask extends TaskBase {
		SelfClosingTask(Process proc) {
			super(proc, 100);
		}

		/**
		 * Marks itself stopped and leaves the task list inside the stop request itself; the test
		 * checks that stopThread still stops all three tasks and leaves the list empty.
		 */
		public synchronized void _stopRequest() {
			super._stopRequest();
			setStopped();
			removeTask();
		}
	}

	/** 周期ごとのカウントダウンを数えるタスク */
	static class TickTask extends TaskBase {
		int ticks;

		TickTask(Process proc) {
			super(proc, 50);
		}

		/**
		 * Counts each countdown the Process delivers, after the base handling has run.
		 */
		public synchronized void _TimerCountDown() {
			super._TimerCountDown();
			ticks++;
		}
	}

	private Thread start(Runnable r) {
		Thread t = new Thread(r);
		t.start();
		return t;
	}

	@Test
	public void runsTaskEveryPeriodAndStopsThroughShutdownThread() throws Exception {
		Process proc = new Process();
		CountTask task = new CountTask(proc, 100);
		proc.setTask(task);
		Thread taskThread = start(task);
		Thread procThread = start(proc);

		// With a 100 ms period, 1050 ms allows about ten wakes; accepting 5 to 11 absorbs
		// scheduler jitter and the delay before the first period.
		Thread.sleep(1050);
		int passes = task.passes.get();
		assertTrue("passes " + passes, passes >= 5 && passes <= 11);

		long t0 = System.currentTimeMillis();
		// ShutdownThread is run directly on the test thread, not started, so the whole stop
		// sequence finishes before the 2.5 s elapsed-time check.
		new ShutdownThread(proc).run();
		assertTrue(System.currentTimeMillis() - t0 < 2500);
		assertTrue(task._isStopped());
		taskThread.join(1000);
		procThread.join(1000);
		assertFalse(taskThread.isAlive());
		assertFalse(procThread.isAlive());
		// close is called only after both threads have ended, to take the task off the Process
		// list.
		proc.close(task);
	}

	@Test
	public void stopRequestedDuringPassDoesNotWaitTenSeconds() throws Exception {
		Process proc = new Process();
		CountTask task = new CountTask(proc, 50);
		// The latch is not released yet, so the first pass stays blocked until the helper thread
		// below counts it down after 300 ms.
		task.busy = new CountDownLatch(1);
		proc.setTask(task);
		Thread taskThread = start(task);
		start(proc);
		while (task.passes.get() == 0) Thread.sleep(10);

		// 処理中に停止要求し、処理の終了後に止まること
		start(() -> {
			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
			}
			task.busy.countDown();
		});
		// stopThread is called while the pass is still blocked; it returns once the pass ends
		// after about 300 ms, and the 3000 ms bound rules out a long fixed wait.
		long t0 = System.currentTimeMillis();
		proc.stopThread();
		assertTrue(System.currentTimeMillis() - t0 < 3000);
		assertTrue(task._isStopped());
		taskThread.join(1000);
		assertFalse(taskThread.isAlive());
		proc.close(task);
	}

	@Test
	public void taskAddedAfterStartRunsAtItsPeriod() throws Exception {
		Process proc = new Process();
		CountTask first = new CountTask(proc, 100);
		proc.setTask(first);
		start(first);
		start(proc);
		Thread.sleep(200);

		CountTask later = new CountTask(proc, 500);
		// A task added to a running Process with a 500 ms period should pass 1 to 3 times in 800
		// ms: 800 / 500 gives one full period, and the range leaves slack for wake timing.
		proc.setTask(later);
		start(later);
		Thread.sleep(800);
		int passes = later.passes.get();
		assertTrue("passes " + passes, passes >= 1 && passes <= 3);
		proc.stopThread();
		proc.close(first);
		proc.close(later);
	}

	@Test
	public void taskLeavingDuringATickDoesNotMakeTheNextOneMissIt() throws Exception {
		Process proc = new Process();
		TickTask before = new TickTask(proc);
		// This task removes itself from inside _run, during a tick, and sits between before and
		// after in registration order.
		TaskBase leaving = new TaskBase(proc, 50) {
			public synchronized void _run() {
				super._run();
				removeTask();
			}
		};
		TickTask after = new TickTask(proc) {
			public synchronized void _TimerCountDown() {
				super._TimerCountDown();
				// After five ticks, after closes before and then itself, which empties the list so
				// the Process thread ends; equal tick counts show the removal of leaving did not
				// make after skip a tick.
				if (ticks == 5) {
					proc.close(before);
					proc.close(this);
				}
			}
		};
		proc.setTask(before);
		proc.setTask(leaving);
		proc.setTask(after);
		// join(2000) depends on the Process thread ending by itself once its task list is empty.
		start(proc).join(2000);
		assertEquals(0, proc.getTasks());
		assertEquals(before.ticks, after.ticks);
	}

	@Test
	public void tasksThatLeaveTheListWhenAskedToStopAreAllStopped() {
		Process proc = new Process();
		SelfClosingTask[] tasks = { new SelfClosingTask(proc), new SelfClosingTask(proc), new SelfClosingTask(proc) };
		for (SelfClosingTask task : tasks) {
			proc.setTask(task);
		}
		long t0 = System.currentTimeMillis();
		proc.stopThread();
		assertTrue(System.currentTimeMillis() - t0 < 3000);
		for (SelfClosingTask task : tasks) {
			assertTrue(task._isStopped());
		}
		assertEquals(0, proc.getTasks());
	}

	@Test
	public void taskWithoutPeriodIsRefusedAndClosingTheLastTaskEndsTheProcess() throws Exception {
		Process proc = new Process();
		// A zero period is refused, so the task count stays at 0.
		proc.setTask(new CountTask(proc, 0));
		assertEquals(0, proc.getTasks());

		CountTask task = new CountTask(proc, 100);
		proc.setTask(task);
		assertEquals(1, proc.getTasks());
		Thread procThread = start(proc);
		Thread.sleep(200);
		// Closing the only task ends the Process thread within a second, and the list is then
		// empty.
		proc.close(task);
		procThread.join(1000);
		assertFalse(procThread.isAlive());
		assertEquals(0, proc.getTasks());
	}
}
