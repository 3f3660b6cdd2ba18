/*
 * Serves a row header for a TableBase. makeRowHeaderModel supplies a list model of 1-based row
 * numbers, and one label styled by initUI renders every entry. initUI must run before rendering,
 * since cellRenderer is null until then.
 */
package window.components;

import java.awt.Component;

import javax.swing.AbstractListModel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.JTableHeader;

public class TableRowHeaderRenderer implements ListCellRenderer {
	
	protected Component cellRenderer;
	
	protected ListModel rowHeaderModel;
	
	protected int rowCount;
	
	/**
	 * A fixed 50 with no setter here; callers read it through getRowHeaderWidth.
	 */
	protected int rowHeaderWidth = 50;
	
	/**
	 * @param table
	 * 			行ヘッダの見た目を合わせるテーブル
	 */
	public void initUI(TableBase table) {
		
		LabelBase comp = new LabelBase();
		comp.setHorizontalAlignment(SwingConstants.CENTER);
		comp.setOpaque(false);
		
		JTableHeader header = table.getTableHeader();  
		comp.setBorder(UIManager.getBorder("TableHeader.cellBorder"));
		comp.setForeground(header.getForeground());
		comp.setBackground(header.getBackground());
		comp.setFont(header.getFont());
		
		cellRenderer = comp;
	}
	
	/**
	 * @param count
	 * 			行数
	 */
	public void makeRowHeaderModel(int count) {
		this.rowCount = count;
		this.rowHeaderModel = new AbstractListModel() {
			private static final long serialVersionUID = 1L;
			@Override
			public int getSize() {
				// Reads the field on each call, so a later makeRowHeaderModel also changes the
				// size of a previously returned model.
				return rowCount;
			}
			@Override
			public Object getElementAt(int index) {
				// Index 0 shows "1"; a count of 3 yields "1", "2", "3".
				return String.format("%d", index+1);
			}
		};
	}
	
	/**
	 * @return the rowHeaderModel
	 */
	public ListModel getRowHeaderModel() {
		return rowHeaderModel;
	}
	
	/**
	 * @return the rowHeaderWidth
	 */
	public int getRowHeaderWidth() {
		return rowHeaderWidth;
	}
	
	@Override
	public Component getListCellRendererComponent(
			JList list, Object value, int index,
			boolean isSelected, boolean cellHasFocus) {
		((LabelBase)cellRenderer).setText((value == null) ? "" : value.toString());  
		// The same label is reused for every row, and selection and focus are ignored.
		return cellRenderer;  
	}

}
