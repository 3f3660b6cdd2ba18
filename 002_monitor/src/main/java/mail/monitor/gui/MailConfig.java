/*
 * Form for editing the mail monitor's settings. When the window opens, it loads the current values
 * through MailMonitor.init and copies each one into its field. The save button writes every field
 * back, trimmed, as a Properties XML file at MailMonitor.systemFile. The other buttons each put a
 * fixed default text into one field (folder, mailer name, MIME charset or date format) and save
 * nothing until the save button is pressed. As in the database editor, main takes a log4j
 * configuration path and builds the frame on the event dispatch thread.
 */
package mail.monitor.gui;

import java.awt.EventQueue;
import java.awt.event.WindowEvent;
import java.io.FileOutputStream;
import java.util.Properties;

import javax.swing.JOptionPane;

import mail.monitor.MailMonitor;

import org.apache.log4j.xml.DOMConfigurator;

import window.FrameEx;
import window.IButtonEvent;
import window.components.ButtonEvent;
import window.components.ComboBoxBase;
import window.components.FormattedTextFieldBase;

/**
 * 設定プロパティ情報編集.
 *
 */
public class MailConfig extends FrameEx implements IButtonEvent {
	private static final long serialVersionUID = 1000L;
	/** [部品名:メールサーバー名]テキストボックス。 */
	public final static String txtMailServer = "txtMailServer";
	/** [部品名:メールアカウント名]テキストボックス。 */
	public final static String txtAccount = "txtAccount";

	/** [部品名:パスワード]テキストボックス。 */
	public final static String txtPasswd = "txtPasswd";
	/** [部品名:プロトコル]コンボボックス。 */
	public final static String cmbProtocol = "cmbProtocol";
	/** [部品名:受信メールボックスフォルダ]テキストボックス。 */
	public final static String txtFolder = "txtFolder";
	/** [部品名:報告送信者名]テキストボックス。 */
	public final static String txtForwardorName = "txtForwardorName";
	/** [部品名:報告送信元]テキストボックス。 */
	public final static String txtForwardFrom = "txtForwardFrom";
	/** [部品名:報告送信先]テキストボックス。 */
	public final static String txtForwardTo = "txtForwardTo";
	/** [部品名:報告メーラー]テキストボックス。 */
	public final static String txtMailer = "txtMailer";
	/** [部品名:報告MIME文字セット]テキストボックス。 */
	public final static String txtMIMECharset = "txtMIMECharset";
	/** [部品名:報告ヘッダー部日付書式]テキストボックス。 */
	public final static String txtDateFmt = "txtDateFmt";

	/** [部品名:システム初期設定]ボタン  */
	public final static String btnSoftName = "btnSoftName";
	/** [部品名:保存]ボタン  */
	public final static String btnSave = "btnSave";
	/** [部品名:受信メールボックスフォルダ規定値]ボタン  */
	public final static String btnFolder = "btnFolder";
	/** [部品名:報告MIME文字セット規定値]ボタン  */
	public final static String btnDefCharSet = "btnDefCharSet";
	/** [部品名:報告ヘッダー部日付書式規定値]ボタン  */
	public final static String btnDateFmt = "btnDateFmt";

	/**
	 * 画面構築後イベント.画面部品の設定  */
	public void windowOpened(WindowEvent e) {
		FormattedTextFieldBase text;
		ComboBoxBase protocolBox;

		// 設定値取得
		MailMonitor monitor = new MailMonitor();
		// A fresh MailMonitor is created, and init is called before any getter is read.
		monitor.init();
		// メールサーバー
		text = (FormattedTextFieldBase)getComponent(txtMailServer);
		text.setText(monitor.getHost());
		// ユーザーアカウント
		text = (FormattedTextFieldBase)getComponent(txtAccount);
		text.setText(monitor.getUser());
		// パスワード
		text = (FormattedTextFieldBase)getComponent(txtPasswd);
		text.setText(monitor.getPassword());
		// プロトコル
		protocolBox = (ComboBoxBase)getComponent(cmbProtocol);
		String str = monitor.getProtocol();
		// The combo index is taken from the array position, so this relies on the combo listing
		// protocols in the same order as MailMonitor.Protocol. If no entry equals the loaded
		// protocol, the selection is left as it was.
		for (int loop =0;loop<MailMonitor.Protocol.length;loop++) {
			if (MailMonitor.Protocol[loop].equals(str)) {
				protocolBox.setSelectedIndex(loop);
				break;
			}
		}
		// フォルダ
		text = (FormattedTextFieldBase)getComponent(txtFolder);
		text.setText(monitor.getMailBoxFolder());
		// 受信報告
		text = (FormattedTextFieldBase)getComponent(txtForwardorName);
		text.setText(monitor.getForwardorName());
		text = (FormattedTextFieldBase)getComponent(txtForwardFrom);
		text.setText(monitor.getForwardFrom());
		text = (FormattedTextFieldBase)getComponent(txtForwardTo);
		text.setText(monitor.getForwardTo());
		text = (FormattedTextFieldBase)getComponent(txtMailer);
		text.setText(monitor.getMailerName());
		text = (FormattedTextFieldBase)getComponent(txtMIMECharset);
		text.setText(monitor.getMIMECharset());
		text = (FormattedTextFieldBase)getComponent(txtDateFmt);
		text.setText(monitor.getHeaderDateFormat());
	}
	/**
	 * ボタン押下イベント.押下ボタンに応じた処理を行う.
	 * @param comp ボタンイベント
	 */
	public void ButtonClickEvent(ButtonEvent comp) {
		FormattedTextFieldBase text;
		// Each button is matched by component name. The default buttons only replace one field's
		// text; nothing is written until btnSave.
		if (btnFolder.equals(comp.getName())) {
			// フォルダ規定値表示
			text = (FormattedTextFieldBase)getComponent(txtFolder);
			text.setText("INBOX");
		}
		else if (btnSoftName.equals(comp.getName())) {
			// 報告ソフト名
			text = (FormattedTextFieldBase)getComponent(txtMailer);
			text.setText("Mail Monitor Ver 1.4");
		}
		else if (btnDefCharSet.equals(comp.getName())) {
			// 文字セット規定値
			text = (FormattedTextFieldBase)getComponent(txtMIMECharset);
			text.setText("iso-2022-jp");
		}
		else if (btnDateFmt.equals(comp.getName())) {
			// 日時フォーマット規定値
			text = (FormattedTextFieldBase)getComponent(txtDateFmt);
			text.setText("EEE, dd MMM yyyy HH:mm:ss z");
		}
		else if (btnSave.equals(comp.getName())) {
			// 保存
			save();
		}
	}
	/**
	 * 本画面で編集した内容を保存.
	 */
	private void save() {
		// 保存用プロパティ生成
		Properties prop = new Properties();
		// アカウント情報
		FormattedTextFieldBase text;
		ComboBoxBase protocolBox;
		String value;
		// A new Properties is filled from scratch, so the saved file holds exactly these eleven
		// keys, each with the trimmed text of its field.
		text = (FormattedTextFieldBase)getComponent(txtMailServer);
		value = text.getText().trim();
		prop.setProperty("mail_host", value);
		text = (FormattedTextFieldBase)getComponent(txtAccount);
		value = text.getText().trim();
		prop.setProperty("mail_user", value);
		text = (FormattedTextFieldBase)getComponent(txtPasswd);
		value = text.getText().trim();
		prop.setProperty("mail_pass", value);
		protocolBox = (ComboBoxBase)getComponent(cmbProtocol);
		// The protocol is the title of the selected combo entry and is stored without trimming.
		value = protocolBox.getSelectedTitleLong().getTitle();
		prop.setProperty("mail_protocol", value);
		// フォルダ情報
		text = (FormattedTextFieldBase)getComponent(txtFolder);
		value = text.getText().trim();
		prop.setProperty("mail_folder", value);
		// 受信報告情報
		text = (FormattedTextFieldBase)getComponent(txtForwardorName);
		value = text.getText().trim();
		prop.setProperty("mail_reportSender", value);
		text = (FormattedTextFieldBase)getComponent(txtForwardFrom);
		value = text.getText().trim();
		prop.setProperty("mail_reportFROM", value);
		text = (FormattedTextFieldBase)getComponent(txtForwardTo);
		value = text.getText().trim();
		prop.setProperty("mail_reportTO", value);
		text = (FormattedTextFieldBase)getComponent(txtMailer);
		value = text.getText().trim();
		prop.setProperty("mail_reportMailer", value);
		text = (FormattedTextFieldBase)getComponent(txtMIMECharset);
		value = text.getText().trim();
		prop.setProperty("mail_reportMIMECharset", value);
		text = (FormattedTextFieldBase)getComponent(txtDateFmt);
		value = text.getText().trim();
		prop.setProperty("mail_headerDateFmt", value);

		FileOutputStream fos = null;
		boolean saved = false;
		try {
			// FileOutputStream replaces the existing file. The header comment records the class
			// name and serialVersionUID, which is 1000 here.
			fos = new FileOutputStream(MailMonitor.systemFile);
			prop.storeToXML(fos, this.getClass().getName()+"(ver."+serialVersionUID+") にて保存しました.");
			saved = true;
		} catch (Exception e) {
			// A failure while opening or writing shows an error dialog with the exception message,
			// and saved stays false.
			JOptionPane.showMessageDialog(this, "書き込みに失敗\n"+e.getMessage(), "保存", JOptionPane.ERROR_MESSAGE);
		}
		finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception ignored) {} finally {
					fos = null;
					// The success dialog sits in the close block's finally. It appears only when
					// the stream was opened and storeToXML finished, whether or not close then
					// succeeded.
					if (saved)
						JOptionPane.showMessageDialog(this, "保存しました.", "保存", JOptionPane.INFORMATION_MESSAGE);
				}
			}
		}
	}
	/**
	 * 本プログラムのメインルーチン
	 * @param args 起動パラメータ
	 *
	 * 引数　:   起動パラメータ
	 *
	 * 引数[0]     :   log4jの設定ファイル名.
	 */
	public static void main(String[] args) {
		// log4j
		DOMConfigurator.configure(args[0]);
		// 表示
		EventQueue.invokeLater(new Runnable() {
			// The frame is built on the event dispatch thread.
			public void run() {
				createAndShowGUI();
			}
		});
	}
	/**
	 * GUI生成処理
	 */
	public static void createAndShowGUI() {
		//Create and set up the window.
		MailConfig frame = new MailConfig();
		// The frame is packed and shown; windowOpened then fills every field from the loaded
		// settings.
		frame.pack();
		frame.setVisible(true);
	}

}
