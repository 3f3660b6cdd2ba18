/*
 * Test subclass of FrameEx. It stores the button click, combo selection and window-opened events
 * it receives in package-private fields that FrameExTest reads. It also supplies nested helper
 * classes that the tests look for: a panel that counts resizes, a three-row table model and a cell
 * mapping.
 */
package window;

import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;

import javax.swing.table.AbstractTableModel;

import window.components.ButtonEvent;
import window.components.PanelBase;
import window.components.TableCellMapping;
import window.components.TableModelEx;
import window.components.common.WindowResizedEvent;

/**
 * テスト用フレーム。Config/TestFrame.xml と Config/TestFrame.lyt から構築され、届いたイベントを記録する。
 */
public class TestFrame extends FrameEx implements IButtonEvent, IComboBoxEvent {
	private static final long serialVersionUID = 1L;

	ButtonEvent clicked;
	Object selectedItem;
	boolean opened;

	public void ButtonClickEvent(ButtonEvent compo) {
		clicked = compo;
	}

	public void ItemChangedEvent(ItemEvent e) {
		// Only SELECTED is kept, so the deselect event for the previous item cannot overwrite the
		// new one.
		if (e.getStateChange() == ItemEvent.SELECTED) {
			selectedItem = e.getItem();
		}
	}

	@Override
	public void windowOpened(WindowEvent e) {
		opened = true;
	}

	/** リサイズ通知を数えるパネル */
	public static class ResizePanel extends PanelBase {
		private static final long serialVersionUID = 1L;
		/**
		 * volatile because the count is raised on the event thread and polled from the test
		 * thread.
		 */
		volatile int resized;

		@Override
		public void windowResized(WindowResizedEvent evt) {
			resized++;
		}
	}

	/** 3 行 2 列のテーブル モデル */
	public static class RowsModel extends AbstractTableModel implements TableModelEx {
		private static final long serialVersionUID = 1L;
		private TableCellMapping mapping;

		public int getRowCount() {
			return 3;
		}

		public int getColumnCount() {
			return 2;
		}

		public Object getValueAt(int row, int column) {
			// For example, cell (1, 0) holds "1-0".
			return row + "-" + column;
		}

		public TableCellMapping getTableCellMapping() {
			return mapping;
		}

		public void setTableCellMapping(TableCellMapping model) {
			mapping = model;
		}
	}

	/** 列番号を返すセル マッピング */
	public static class Mapping implements TableCellMapping {
		public Object getMapping(int row, int column) {
			// Returns only the column index, so every row maps to the same value.
			return column;
		}
	}

	/** Config ファイルのないフレーム */
	public static class NoConfigFrame extends FrameEx {
		private static final long serialVersionUID = 1L;
	}
}
