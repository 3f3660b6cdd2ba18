/*
 * Helpers for screen tests: run code on the event dispatch thread, open a frame, answer the
 * JOptionPane that is showing, and poll for a condition. The two polling helpers give up after
 * about five seconds.
 */
package mail.monitor.gui;

import java.awt.Window;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import window.FrameEx;

/**
 * 画面テストの補助: EDT での実行、画面の表示、表示中の JOptionPane への応答、条件の待ち合わせ。
 */
public class Dialogs {

	public static void onEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/** main と同じく画面を作って表示し、windowOpened の処理を待つ */
	public static <T extends FrameEx> T show(Supplier<T> create) throws Exception {
		// A one-element array carries the frame out of the lambda, which cannot assign to a local
		// variable.
		Object[] frame = new Object[1];
		onEdt(() -> {
			T created = create.get();
			created.pack();
			created.setVisible(true);
			frame[0] = created;
		});
		// A second, empty round trip lets events queued by setVisible, such as windowOpened, run
		// before the frame is returned.
		onEdt(() -> {
		});
		@SuppressWarnings("unchecked")
		T shown = (T) frame[0];
		return shown;
	}

	/**
	 * 表示中の JOptionPane を value で閉じる。
	 *
	 * @return そのメッセージ
	 */
	public static String answer(Object value) throws Exception {
		// Checks every 50 ms for up to 100 rounds and takes the first showing JDialog as holding a
		// JOptionPane at index 0 of its content pane; setting the pane's value closes that dialog.
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
					onEdt(() -> pane.setValue(value));
					return String.valueOf(pane.getMessage());
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog");
	}

	/**
	 * Polls every 50 ms up to 100 times, then checks once more after the loop, so a condition met
	 * on the last round still passes.
	 */
	public static void until(BooleanSupplier condition) throws Exception {
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
		if (!condition.getAsBoolean()) {
			throw new AssertionError("timeout");
		}
	}
}
