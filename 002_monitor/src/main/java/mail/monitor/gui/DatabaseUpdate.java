/*
 * Frame for editing the database table. The add button appends a blank row and scrolls to it. The
 * save button validates the table and then writes it through DatabaseTable.save2File. Saving stops
 * at the first failing check, with required cells checked before duplicate MailFrom values; either
 * failure beeps, shows a warning and opens the offending cell for editing. main expects a log4j
 * configuration file as its first argument and builds the window on the event dispatch thread;
 * column widths are applied once the window has opened.
 */
package mail.monitor.gui;

import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;
import javax.swing.JTable;

import mail.monitor.gui.table.DatabaseRecord;
import mail.monitor.gui.table.DatabaseUpdateTableModel;

import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;

import window.FrameEx;
import window.IButtonEvent;
import window.components.ButtonEvent;
import window.components.ScrollPaneBase;

/**
 *   Databaseレコードを変更する.
 *
 */
public class DatabaseUpdate extends FrameEx implements IButtonEvent {
	private static final long serialVersionUID = 1000L;
	/** [部品名:DATABASE登録]ボタン */
	public final static String addRecButton = "addRec";
	/** [部品名:DATABASE保存]ボタン */
	public final static String save2FileButton = "save2File";
	/** [部品名:DatabaseTable]dataテーブル */
	public final static String DBTable = "dbUpdate";

	/** <code>Logger</code> インスタンス */
	private Logger logger = Logger.getLogger("DatabaseUpdate");

	/** 画面構築後イベント.画面部品の設定  */
	public void windowOpened(WindowEvent e) {
		JTable table;
		// 部品参照
		table = (JTable)getComponent(DBTable);
		// テーブル書式設定
		table.getColumnModel().getColumn(0).setPreferredWidth(200);
		// These are preferred widths only, set by view column position at the time the window
		// opens.
		table.getColumnModel().getColumn(1).setPreferredWidth(80);
		table.getColumnModel().getColumn(2).setPreferredWidth(200);
		table.getColumnModel().getColumn(3).setPreferredWidth(50);
	}
	/**
	 * ボタン押下イベント.押下ボタンに応じた処理を行う.
	 * @param comp ボタンイベント
	 */
	public void ButtonClickEvent(ButtonEvent comp) {
		// Buttons are told apart by component name; a click from any other name does nothing.
		if (addRecButton.equals(comp.getName())) {
			addDBRecord();
		}
		else if (save2FileButton.equals(comp.getName())) {
			save2File();
		}
	}
	/**
	 * 新規行の追加.
	 * モデルに行の追加.その上で、行追加指定を行う
	 */
	private void addDBRecord() {
		DatabaseTable table = (DatabaseTable)getComponent(DBTable);
		DatabaseUpdateTableModel model = (DatabaseUpdateTableModel)table.getModel();
		// The new row starts with empty first and third cells, so it fails any required-input
		// check on those columns until it is filled in.
		DatabaseRecord rec = new DatabaseRecord("","no report","");
		model.addDatabaseRecord(rec);
		// 行ヘッダーのモデル作成
		int lastRow = model.getRowCount();
		table.getRowHeaderRenderer().makeRowHeaderModel(lastRow);
		ScrollPaneBase sp = (ScrollPaneBase)table.getParent().getParent();
		sp.getRowHeader().repaint();
		// 追加した行を表示領域にする
		Rectangle rect = table.getCellRect(lastRow-1, table.getColumnCount()-1, false);
		if (rect !=null) table.scrollRectToVisible(rect);
	}
	/**
	 * Databaseレコードを修正する（ファイルを更新する）.
	 * 画面中の各Databaseレコードをまとめて、ファイルとして出力
	 */
	private void save2File() {
		String msg;
		int msgType;
		DatabaseTable table = (DatabaseTable)getComponent(DBTable);
		DatabaseUpdateTableModel model = (DatabaseUpdateTableModel)table.getModel();
		// 未入力確認
		if (!isInputed(model)) return;
		// 送信元メールアドレスの重複確認
		if (isDuplicated(model)) return;

		// The error message is the default and is replaced only when save2File reports true.
		msgType = JOptionPane.ERROR_MESSAGE;
		msg = "保存に失敗しました.";
		if (table.save2File()) {
			msgType = JOptionPane.INFORMATION_MESSAGE;
			msg = "変更内容を保存しました";
		}
		// 情報メッセージ表示
    	JOptionPane.showMessageDialog(this, msg, "保存", msgType);
	}
	/**
	 * 未入力項目確認.
	 * @param model テーブルモデル
	 * @return 必須項目がすべて入力済みの場合 true
	 */
	private boolean isInputed(DatabaseUpdateTableModel model) {
		// 未入力確認
		int recSize = model.getRowCount();
		int propSize = model.getColumnCount();
		int r=0,c=0;
		boolean inputed = true;
		// The scan goes row by row and then column by column, over the columns the model marks for
		// checking. A null or whitespace-only cell stops both loops, so r and c still name the
		// first empty cell. With row 0 complete and checked column 2 blank in row 1, the loops end
		// at r=1, c=2.
		for (r=0; r<recSize; r++) {
			for (c=0; c<propSize;c++) {
				// 未入力確認に対する Column の場合のみ確認
				if (!model.isInputCheck(c)) continue;
				String c1 = (String)model.getValueAt(r, c);
				if (c1 == null) {
					inputed = false;
					break;
				}
				if ("".equals(c1.trim())) {
					inputed = false;
					break;
				}
			}
			// データが入力されていない場所あり
			if (!inputed) break;
		}
		// 入力されていない場合の処理
		if (!inputed) {
			Toolkit.getDefaultToolkit().beep();
	    	JOptionPane.showMessageDialog(this, "未入力箇所があります."
	    			, "入力確認", JOptionPane.WARNING_MESSAGE);
	    	// This runs only when a gap was found, so r and c are within the table here.
	    	editCell(r, c);
		}
		return inputed;
	}
	/**
	 * 重複確認.
	 * @param model テーブルモデル
	 * @return 送信元メールアドレスが重複している場合 true
	 */
	private boolean isDuplicated(DatabaseUpdateTableModel model) {
		int recSize = model.getRowCount();
		String c1;
		String c2;
		int propIndex = DatabaseUpdateTableModel.MailFromColumnIndex;
		// Every ordered pair of distinct rows is compared after trimming, using case-sensitive
		// equals, and the method returns at the first match. If rows 0 and 2 are equal, the match
		// is found at loop1=0, loop2=2, and row 2 is opened for editing.
		for (int loop1=0; loop1<recSize; loop1++) {
			c1 = ((String)model.getValueAt(loop1, propIndex)).trim();
			for (int loop2=0; loop2<recSize; loop2++) {
				// 同じ行の場合は対象外
				if (loop1 == loop2) continue;
				// 内容を比較して、重複の場合は、編集中に移行
				c2 = ((String)model.getValueAt(loop2, propIndex)).trim();
				if (c1.equals(c2)) {
					// エラーメッセージ
					Toolkit.getDefaultToolkit().beep();
			    	JOptionPane.showMessageDialog(this, "送信元メールアドレスが重複しています.("+c1+")"
			    			, "重複確認", JOptionPane.WARNING_MESSAGE);
					// 編集状態に移行してエラー行の移動
			    	editCell(loop2,propIndex);
			    	return true;
				}
			}
		}
		return false;
	}
	/**
	 * 対象セルが編集状態になるようにする.
	 * @param r 対象行
	 * @param c 対象列
	 */
	private void editCell(int r,int c) {
		DatabaseTable table = (DatabaseTable)getComponent(DBTable);
		// Focus is moved to the table before editCellAt is called with a synthetic ActionEvent.
		// The logged result is false when the cell could not be put into editing.
		ActionEvent actionEvent = new ActionEvent(this,ActionEvent.ACTION_PERFORMED,this.getClass().getName());
		table.requestFocusInWindow();
		boolean ret = table.editCellAt(r, c, actionEvent);
		if (logger.isDebugEnabled()) {
			logger.debug("editCellAt("+r+","+c+")="+ret);
		}
	}

	/**
	 * 本プログラムのメインルーチン
	 * @param args 起動パラメータ
	 *
	 * 引数　:   起動パラメータ
	 *
	 * 引数[0] : log4j の設定ファイル名.
	 */
	public static void main(String[] args) {
		// log4j
		DOMConfigurator.configure(args[0]);
		// 表示
		EventQueue.invokeLater(new Runnable() {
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
		DatabaseUpdate frame = new DatabaseUpdate();
		// pack sizes the frame to its components' preferred sizes before it is shown; windowOpened
		// runs after this and applies the column widths.
		frame.pack();
		frame.setVisible(true);
	}

}
