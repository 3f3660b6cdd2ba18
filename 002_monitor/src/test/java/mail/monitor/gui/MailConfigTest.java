/*
 * Opens the settings window MailConfig over settings written by TestFiles and checks that the
 * fields show the stored values. It checks that each default button refills its field with the
 * MailMonitor default, and that save writes values MailMonitor.init reads back. A second save
 * aimed at /dev/full checks that a failed write reports failure instead of success.
 */
package mail.monitor.gui;

import static mail.monitor.gui.Dialogs.answer;
import static mail.monitor.gui.Dialogs.onEdt;
import static mail.monitor.gui.Dialogs.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import mail.monitor.MailMonitor;
import mail.monitor.TestFiles;
import window.components.ComboBoxBase;
import window.components.FormattedTextFieldBase;

/**
 * 設定画面 MailConfig: 設定の表示、規定値ボタン、保存。
 */
public class MailConfigTest {
	private MailConfig frame;

	@Before
	public void open() throws Exception {
		TestFiles.settings("MailMonitor.xml", "imap", "secret");
		frame = show(MailConfig::new);
	}

	@After
	public void close() throws Exception {
		onEdt(() -> frame.dispose());
		// systemFile is reset because the test points it at /dev/full.
		MailMonitor.systemFile = MailMonitor.configRoot + "/MailMonitor.xml";
	}

	private FormattedTextFieldBase text(String name) {
		return (FormattedTextFieldBase) frame.getComponent(name);
	}

	@Test
	public void showsTheSettingsFillsDefaultsAndSavesTheEditedValues() throws Exception {
		ComboBoxBase protocol = (ComboBoxBase) frame.getComponent(MailConfig.cmbProtocol);
		assertEquals("localhost", text(MailConfig.txtMailServer).getText());
		assertEquals("boss@localhost", text(MailConfig.txtForwardTo).getText());
		// Index 0 matches the stored imap; index 1 is pop3, as read back after saving.
		assertEquals(0, protocol.getSelectedIndex());

		// Each row holds a button, its field and the expected default; the field is set to "x"
		// first, so the check proves the button rewrote it.
		String[][] defaults = { { MailConfig.btnFolder, MailConfig.txtFolder, MailMonitor.defaultFolder },
				{ MailConfig.btnSoftName, MailConfig.txtMailer, MailMonitor.SoftName },
				{ MailConfig.btnDefCharSet, MailConfig.txtMIMECharset, MailMonitor.defaultMIMECharset },
				{ MailConfig.btnDateFmt, MailConfig.txtDateFmt, MailMonitor.defaultHeaderDateFormat } };
		for (String[] def : defaults) {
			onEdt(() -> {
				text(def[1]).setText("x");
				((JButton) frame.getComponent(def[0])).doClick();
			});
			assertEquals(def[2], text(def[1]).getText());
		}

		onEdt(() -> {
			// The padded server name is saved trimmed, as "mail.localhost".
			text(MailConfig.txtMailServer).setText(" mail.localhost ");
			protocol.setSelectedIndex(1);
		});
		SwingUtilities.invokeLater(() -> ((JButton) frame.getComponent(MailConfig.btnSave)).doClick());
		assertEquals("保存しました.", answer(JOptionPane.OK_OPTION));

		// A fresh MailMonitor reads the saved file; unedited values such as the password and
		// forward address keep what was stored.
		MailMonitor saved = new MailMonitor();
		saved.init();
		assertEquals("mail.localhost", saved.getHost());
		assertEquals("pop3", saved.getProtocol());
		assertEquals("secret", saved.getPassword());
		assertEquals(MailMonitor.defaultFolder, saved.getMailBoxFolder());
		assertEquals("boss@localhost", saved.getForwardTo());

		// 書き込みに失敗したら「保存しました.」は出さない (ディスク満杯)
		MailMonitor.systemFile = "/dev/full";
		SwingUtilities.invokeLater(() -> ((JButton) frame.getComponent(MailConfig.btnSave)).doClick());
		assertTrue(answer(JOptionPane.OK_OPTION).startsWith("書き込みに失敗"));
		// The empty round trip lets the event thread finish after the failure message closes; no
		// dialog may remain showing, so no success message followed.
		onEdt(() -> {
		});
		for (Window w : Window.getWindows()) {
			assertFalse(w instanceof JDialog && w.isShowing());
		}
	}
}
