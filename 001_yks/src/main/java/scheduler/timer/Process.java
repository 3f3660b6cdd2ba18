/*
 * Runs registered TaskBase objects on a fixed 50 ms tick. run() first aligns its tick to a 50 ms
 * boundary of the wall clock. On each tick it decrements every task's countdown, and for each task
 * whose countdown has run out it calls _run() and reloads the countdown. setTask adds tasks (a
 * positive period is required), and close removes them; the loop ends once the list is empty. The
 * constructor registers a ShutdownThread built with this object as a JVM shutdown hook. stopThread
 * sends stop requests and polls for up to about ten seconds. FV_Task and FV_Exec are shared
 * between the tick thread, callers of close and the stopping thread.
 */
package scheduler.timer;

import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import org.apache.log4j.Logger;

import yks.common.task.ShutDownIF;
import yks.common.task.ShutdownThread;

/**
 * 一定周期で登録されたタスクを起動するクラスです.<br>
 * <br>
 * タスクは setTask() で登録し、不要になったら close() でリストから外します.<br>
 * タスクが１つもなくなるとループを抜け、スレッドは終了します.<br>
 * <br>
 * 処理は 50ミリ秒毎に各タスクのカウントダウンを行い、起動時期に達したタスクの _run() を呼び出します.
 *
 */
public class Process implements Runnable, ShutDownIF {
	/** ロガー スケジューラタイマーログです。 */
	private Logger mlogLogger;

	/**
	 * スケジューラのタイマーのリストです.
	 */
	private Vector<TaskBase> FV_Task;
	/**
	 * Run flag. run sets it, and close (when the list empties) or stopThread clears it. run checks
	 * it while waiting for a tick and before each task.
	 */
	private boolean FV_Exec;

	/**
	 * デフォルトコンストラクタ <br />
	 * ロガーの生成 および ShutdownThread の登録処理を行います。
	 */
	public Process() {
		mlogLogger = Logger.getLogger("scheduler.timer.Process");

		FV_Task = new Vector<>();

		// システム停止時の割込み処理のスレッドを登録します。
		ShutdownThread st = new ShutdownThread(this);
		st.setName("ShutdownThread");
		// One hook is added per Process instance.
		Runtime.getRuntime().addShutdownHook(st);
	}

	/** 処理です. */
	public void run() {
		FV_Exec = true;

		// 起動タイマーの初期化
		for (int idx = 0; idx < FV_Task.size(); idx++) {
			// Tasks added through setTask were already initialised; they are initialised again
			// here so every countdown starts fresh when the loop begins.
			initTimer(FV_Task.elementAt(idx));
		}

		try {
			// 起動時刻を合わせます。
			Date T1 = new Date();
			long tw = T1.getTime();
			// Example: now = 1,000,030 ms gives 30 % 50 = 30, so tw = 100 - 30 + 1,000,030 =
			// 1,000,100. The first tick lands on a 50 ms boundary 50 to 100 ms ahead; when now %
			// 50 is 0, it lands 100 ms ahead.
			tw = 100 - (tw % 50) + tw;

			for ( ;; ) {
				T1 = new Date();
				if (T1.getTime() < tw) {
					// Polling every 10 ms means a tick can start up to about 10 ms after tw.
					mySleep(10);
					if (FV_Exec == false) {
						return;
					}
					continue;
				}
				// tw advances by exactly 50 however late this tick is, so after a slow pass the
				// following ticks fire back to back until the schedule catches up.
				tw += 50;

				// 周期起動処理 (処理中のタスクの登録・解除に備え、その時点のリストを回します)
				TaskBase[] tasks = FV_Task.toArray(new TaskBase[0]);
				for (int idx = 0; idx < tasks.length; idx++) {
					if (FV_Exec == false) {
						return;
					}
					TaskBase tb = tasks[idx];
					tb._TimerCountDown();
					if (tb._isExec()) {
						// Example: a period of 200 gives a count of 4, and the countdown goes 3,
						// 2, 1, 0 and fires on the fourth tick. A period under 50 gives a count of
						// 0, so the task fires on every tick.
						tb._run();
						tb._initExecTimer();
					}
				}

				// すべての タスク終了 処理後 止まります。
				if (FV_Task.size() == 0) {
					// The list is checked only after a full pass; a close that empties it also
					// clears FV_Exec, so the loop can return earlier.
					break;
				}
			}
		}
		finally {
			if (mlogLogger.isInfoEnabled()) {
				mlogLogger.info("scheduler.timer.Process Exit");
			}
		}
	}

	private void mySleep(long value) {
		try {
			Thread.sleep(value);
		}
		catch (InterruptedException e) {
			// The interrupt is swallowed, and the caller carries on as if the full sleep had
			// passed.
			e.printStackTrace();
		}
	}

	/**
	 * 起動タイマの初期設定をします。
	 */
	private void initTimer(TaskBase task) {
		// Integer division truncates, so a period of 120 ms becomes 2 ticks, which is 100 ms.
		task._setExecCountValue(task._getExecTimer() / 50);
		task._initExecTimer();
	}

	/**
	 * スケジューラのタスクを追加します。
	 * 
	 * @param task タスク
	 */
	public void setTask(TaskBase task) {
		// 周期設定がなければ 初めに 設定しなければエラーです.
		if (task._getExecTimer() < 1)
			mlogLogger.error("起動周期が設定されていません.setTaskメソッドを呼び出す前に起動周期の設定を行ってください.");
		else {
			// 起動後に登録されたタスクも周期に合わせます.
			initTimer(task);
			FV_Task.add(task);
		}
	}

	/**
	 * 起動しているタスク数を返します.
	 */
	public int getTasks() {
		return FV_Task.size();
	}

	/**
	 * 指定の TaskBase が含まれればリストから解除します. <br>
	 * また、タスクが１つもなくなれば FV_Exec=false(非動作)となります.
	 * 
	 * @param task タスク
	 */
	public synchronized void close(TaskBase task) {
		boolean found = false;
		for (int idx = 0; idx < FV_Task.size(); idx++) {
			TaskBase tb = FV_Task.elementAt(idx);
			// The hashCode match only drives the log line; the removal below uses Vector.remove,
			// which drops the first element equal to task.
			if (task.hashCode() == tb.hashCode()) {
				// 削除対象のオブジェクトを見つけました。
				found = true;
				if (mlogLogger.isInfoEnabled()) {
					mlogLogger.info("close : " + tb.getClass().getName() + " (" + tb.hashCode() + ")");
				}
			}
		}
		if (found) {
			FV_Task.remove(task);
		}
		/* すべてのタスクがなくなった時点で停止します。 */
		if (FV_Task.size() == 0) {
			// Clearing the flag makes run return at its next check.
			FV_Exec = false;
		}
	}

	/**
	 * 停止処理です.
	 */
	@Override
	public void stopThread() {
		if (mlogLogger.isTraceEnabled()) {
			mlogLogger.trace("stopThread");
		}
		// Cleared first so the tick loop stops before tasks are asked to stop.
		FV_Exec = false;

		// 起動しているタスクが存在しない場合は、ここで処理終了です。
		if (FV_Task.size() == 0) {
			if (mlogLogger.isTraceEnabled()) {
				mlogLogger.trace("no more tasks");
			}
			return;
		}

		// すべてのタスクに対して停止要求を行う。(停止したタスクはリストから外れるため、複製を回す)
		Iterator<TaskBase> itr = new Vector<TaskBase>(FV_Task).iterator();
		while (itr.hasNext()) {
			TaskBase tb = itr.next();
			tb._stopRequest();
		}

		// 最大10秒間(=10*1000[ms])、停止処理の完了を待機する。
		// 10*1000[ms]経過後は、無条件にwhileループを抜ける。
		// ※これにより、処理が永久に終わらないようなことがないようにする。
		int timer = 10;
		boolean cont = false;
		do {
			// Each pass waits one second before checking, so even fully stopped tasks delay
			// shutdown by at least one second.
			mySleep(1000);
			cont = false;

			itr = new Vector<TaskBase>(FV_Task).iterator();
			while (itr.hasNext()) {
				TaskBase tb = itr.next();
				// _isStopped turns true only after the task calls setStopped; tasks already
				// removed from the list are no longer checked.
				if (tb._isStopped() == false) {

					// このタスクがまだ生きているので、ループを抜けない。
					// また、どのタスクが生きているかをログに出力する。
					cont = true;
					if (mlogLogger.isTraceEnabled()) {
						mlogLogger.trace(tb.getClass().getName() + " (" + tb.hashCode() + ")" + " is alive");
					}
				}
			}

			timer--;
			if (timer < 1) {
				// Ten passes at one second each cap the wait at about ten seconds.
				cont = false;
			}
		} while (cont);
	}
}
