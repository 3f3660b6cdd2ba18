/*
 * Shows the mail-forwarding database entries in an editable table and writes them back to
 * Config/database.xml, a Properties XML file. In that file the key is the first column, and the
 * value is the other two columns joined by a comma. setComponentCommonAttr must be called first:
 * it attaches the row-delete mouse handler, loads the file through initData, and then sizes the
 * row header to the loaded rows. save2File writes the current view rows back to the same path and
 * reports success as a boolean, leaving all validation to the caller.
 */
package mail.monitor.gui;

import java.awt.Container;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Properties;

import javax.swing.JOptionPane;

import mail.monitor.gui.table.DatabaseRecord;
import mail.monitor.gui.table.DatabaseUpdateTableModel;

import org.apache.log4j.Logger;

import window.components.ScrollPaneBase;
import window.components.TableBase;
import window.components.common.CommonAttribute;

import yks.common.csv.CSVData;

/**
 * Databaseレコードを管理するテーブル.
 *
 */
public class DatabaseTable extends TableBase {
	private static final long serialVersionUID = 1000L;
	/** <code>Logger</code> インスタンス */
	private Logger logger = Logger.getLogger("DatabaseTable");

	/**
	 * 設定ファイルの情報を表示.
	 * パラメータにて渡された共通属性を対象Componentに設定.
	 * また行削除イベントを定義
	 * @param attr 共通属性
	 * @param container 対象部品
	 */
	public void setComponentCommonAttr(CommonAttribute attr,Container container) {
		// ComponentのgetLocation()により座標を求めて、
		// 共通属性内の座標/大きさを変更
		super.setComponentCommonAttr(attr,container);
		// イベントリスナー追加
		this.addMouseListener(new MouseAdapter() {
			// A release over the delete-button column asks for confirmation, naming the row by its
			// MailFrom cell, and removes that model row only when OK is chosen.
			public void mouseReleased(MouseEvent e) {
				if (logger.isTraceEnabled()) {
					logger.trace("mouseReleased : "+e.toString());
				}
				Point pos = e.getPoint();
				// The column is mapped to model order so the delete column is still recognised if
				// columns were reordered; the row index is used as the view returns it.
				int colIndex = DatabaseTable.this.convertColumnIndexToModel(DatabaseTable.this.columnAtPoint(pos));
				int rowIndex = DatabaseTable.this.rowAtPoint(pos);
				if (logger.isTraceEnabled()) {
					logger.trace("Point : "+pos.x+","+pos.y+" -> row, col;"+rowIndex+","+colIndex);
				}
				if (colIndex == DatabaseUpdateTableModel.RecordDeleteButtonColumnIndex) {
					DatabaseUpdateTableModel model = (DatabaseUpdateTableModel)DatabaseTable.this.getModel();
					int opt = JOptionPane.showConfirmDialog(parentFrame, "送信元情報 ( "+((String)model.getValueAt(rowIndex, DatabaseUpdateTableModel.MailFromColumnIndex))+" ) を削除します."
							, "削除確認", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
					if (opt == JOptionPane.OK_OPTION) {
						model.removeRow(rowIndex);
						if (logger.isTraceEnabled()) {
							logger.trace("removeRow : "+rowIndex);
						}
						// After a removal the row header numbering is rebuilt for the new row
						// count and repainted. The table sits in a viewport whose parent is the
						// ScrollPaneBase, hence the two getParent calls.
						getRowHeaderRenderer().makeRowHeaderModel(model.getRowCount());
						ScrollPaneBase sp = (ScrollPaneBase)DatabaseTable.this.getParent().getParent();
						sp.getRowHeader().repaint();
					}
				}
			}
		});
		// データの初期化
		initData();
		// 行ヘッダーのモデル作成
		getRowHeaderRenderer().makeRowHeaderModel(this.getRowCount());
	}
	/**
	 * ファイルからDatabase情報を取得して、テーブル描画.
	 */
	private void initData() {
		DatabaseUpdateTableModel model = (DatabaseUpdateTableModel)this.getModel();
		String dbName = "Config/database.xml";
		FileInputStream fis = null;
		try {
			Properties database = new Properties();
			fis = new FileInputStream(dbName);
			database.loadFromXML(fis);
			// Properties is hash-based, so rows are added in no particular key order.
			Iterator<Object> iterator = database.keySet().iterator();
			while (iterator.hasNext()) {
				String name = (String)iterator.next();
				// Each value is split as CSV, and its first two fields become the record's second
				// and third columns; key "k" with value "v1,v2" gives the row k | v1 | v2.
				String[] val = CSVData.getCommaData(database.getProperty(name));
				DatabaseRecord rec = new DatabaseRecord(name,val[0],val[1]);
				model.addDatabaseRecord(rec);
			}
		}
		catch(Exception e) {
			// Any failure, such as a missing file or a value with fewer than two fields, is only
			// logged; rows added before the failure stay in the model.
			logger.error(dbName+" read fail : " + e.getMessage().toString());
		}
		finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception ignored) {}
				fis = null;
			}
		}
	}
	/**
	 * 画面にて修正したDatabase情報をファイル出力.
	 */
	public boolean save2File() {
		Properties prop = new Properties();
		int recSize = this.getRowCount();
		for (int loop=0;loop<recSize;loop++) {
			// Cells are read by view column 0 to 2 and trimmed, so the row k | v1 | v2 becomes key
			// k with value "v1,v2", the reverse of initData. A repeated key overwrites the earlier
			// row, so callers check for duplicates first.
			String value = ((String)getValueAt(loop, 1)).trim()+","+((String)getValueAt(loop, 2)).trim();
			prop.setProperty(((String)getValueAt(loop, 0)).trim(), value);
		}
		String dbName = "Config/database.xml";
		FileOutputStream fos = null;
		boolean isOK = false;
		try {
			fos = new FileOutputStream(dbName);
			prop.storeToXML(fos, "メール転送設定プログラムにより更新.");
			// isOK becomes true only after storeToXML returns; a later close failure is logged but
			// does not change the result.
			isOK = true;
		} catch (FileNotFoundException e) {
			logger.error(dbName + " is error : " + e.toString());
		} catch (IOException e) {
			logger.error(dbName + " is store error : " + e.toString());
		}
		finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception e) {
					logger.error(dbName + " close error : "+e.toString());
				}
				fos = null;
			}
		}
		return isOK;
	}

}
