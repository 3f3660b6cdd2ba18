/*
 * Holds one task's period and tick countdown, which Process drives, plus a wait/notify handshake
 * with any thread parked in waitExec. Process calls _TimerCountDown on each tick; when _isExec is
 * true it calls _run, which sets FV_Exec and wakes waiters. To stop, _stopRequest sets both flags
 * and wakes waiters; the subclass sees doStop return true and later calls setStopped, after which
 * _isStopped is true. Every method that touches the countdown or the flags is synchronized on the
 * instance.
 */
package scheduler.timer;

import org.apache.log4j.Logger;

/**
 * プロセスタイマ処理の個々に設定されるタスク の 基底クラスです。
 *
 */
public class TaskBase {
	/**
	 * setTask rejects values below 1.
	 */
	private int FV_ExecTimer; // 周期起動時間(ミリ秒単位で定義)

	/**
	 * Ticks per period, derived by Process.initTimer as FV_ExecTimer / 50.
	 */
	private int FV_ExecCountValue; // カウントダウン値
	private int FV_ExecCountDown; // カウントダウンタイマー
	private Process FV_Process;
	/** 作動中(実行中)を示すスイッチです. */
	protected boolean FV_Exec;

	/**
	 * 停止要求 を 示すスイッチです. 有効になると _run() で FV_Exec が設定されなくなります。
	 */
	protected boolean FV_StopRequest;

	/** 停止処理中を示すスイッチです. setStopped() で解除されます。 */
	protected boolean FV_Stopping;

	private Logger FV_Log;


	/** 初期化処理を行います. */
	public TaskBase(Process proc, int timerValue) {
		FV_Log = Logger.getLogger("scheduler.timer.TaskBase");
		FV_Exec = false;
		FV_StopRequest = false;
		FV_Stopping = false;

		FV_Process = proc;
		FV_ExecTimer = timerValue;
	}

	public int _getExecTimer() {
		return FV_ExecTimer;
	}

	/**
	 * 起動タイマタスク処理の起動周期タイマ設定を行います。
	 */
	public synchronized void _setExecCountValue(int value) {
		FV_ExecCountValue = value;
	}

	/**
	 * 起動タイマタスク処理のカウントダウンタイマ設定を行います。
	 */
	public synchronized void _initExecTimer() {
		FV_ExecCountDown = FV_ExecCountValue;
	}

	/**
	 * カウントダウンタイマを1減らします。
	 */
	public synchronized void _TimerCountDown() {
		FV_ExecCountDown--;
	}

	/**
	 * 起動確認処理です。
	 */
	public synchronized boolean _isExec() {
		if (FV_ExecCountDown < 1) {
			return true;
		}
		return false;
	}

	/**
	 * 停止要求がなければ実行中とし、待機中のスレッドを起こします。
	 */
	public synchronized void _run() {
		if (FV_StopRequest == false)
			FV_Exec = true;
		// Waiters are woken even when a stop is pending, so they can see doStop().
		notifyAll();
	}

	/**
	 * タスク停止要求処理です。
	 */
	public synchronized void _stopRequest() {
		if (FV_Log.isTraceEnabled()) {
			FV_Log.trace("_stopRequest (" + hashCode() + ")");
		}
		FV_StopRequest = true;
		// FV_Stopping stays true until setStopped, and Process.stopThread polls for that through
		// _isStopped.
		FV_Stopping = true;

		notifyAll();
	}

	/**
	 * サブクラスでの停止処理のチェックをします。 <br>
	 * 停止処理は、このメソッドが呼び出された後に、必ず setStopped() を呼び出す必要があります。
	 * 
	 * @return true：停止すべき　false：停止要求なし
	 */
	protected synchronized boolean doStop() {
		return FV_StopRequest;
	}

	/**
	 * 停止処理が完了しているかを返します。
	 */
	public synchronized boolean _isStopped() {
		return (FV_Stopping == false);
	}

	/**
	 * サブクラスでの停止処理が完了したことを明示します。<br>
	 */
	protected synchronized void setStopped() {
		if (FV_Log.isTraceEnabled()) {
			FV_Log.trace("setStopped (" + hashCode() + ")");
		}
		FV_Stopping = false;
	}

	/**
	 * スレッドを一時停止します。<br>
	 * 発行タイミングはできるだけ少なめにお願いします。<br>
	 */
	protected synchronized void waitExec() {
		try {
			// Testing the stop flag under the same lock as _stopRequest means a stop requested
			// before this call skips the wait.
			if (FV_StopRequest == false)
				wait();
		}
		catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 起動リストから外します。
	 */
	protected void removeTask() {
		// If this was the last task, close also clears the Process run flag, so the tick loop
		// ends.
		FV_Process.close(this);

		FV_Process = null;
	}
}
