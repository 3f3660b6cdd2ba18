/*
 * Gives each table column a fixed MappingInfo that tells DatabaseCellRenderer and
 * DatabaseCellEditor how to show and edit that column's cells. Four entries are built once, with
 * the MappingInfo defaults and per-column overrides: left-aligned text for the sender and comment
 * columns, a combo editor for forwarding control, and a delete button for the last column. The row
 * index plays no part in the choice.
 */
package mail.monitor.gui.table;

import javax.swing.JLabel;

import mail.monitor.gui.table.DatabaseCellEditor.CellEditors;
import mail.monitor.gui.table.DatabaseCellRenderer.CellRenderers;

import org.apache.log4j.Logger;

import window.components.TableCellMapping;

public class DatabaseCellMapping implements TableCellMapping {
    
	/**
	 * セルレンダラ・エディタマッピング情報
	 */
    private MappingInfo[] mapping = new MappingInfo[4];
    
    /**
     * ロガー
     */
	private Logger logger = Logger.getLogger("DatabaseCellMapping");
    
    
    /**
     * コンストラクタ
     */
    public DatabaseCellMapping(){
        // Array slots 0 to 3 line up with the column constants translated in getMapping. Fields
        // not set here keep the MappingInfo defaults.
        mapping[0] = new MappingInfo();
        mapping[0].horizontalAlignment = JLabel.LEFT;
        mapping[1] = new MappingInfo();
        mapping[1].cellEditor = CellEditors.ComboBox;
        mapping[2] = new MappingInfo();
        mapping[2].horizontalAlignment = JLabel.LEFT;
        mapping[3] = new MappingInfo();
        mapping[3].rendererType = CellRenderers.DeleteButton;
        mapping[3].cellEditor = CellEditors.DeleteButton;
    }
    
    
    
    /**
     * Only the column picks the entry, so every row of a column shares one MappingInfo instance.
     * Any column outside the four constants is logged as an error and yields null.
     */
    public Object getMapping(int rowIndex, int columnIndex){
        int idx = -1;
        switch (columnIndex) {
        case DatabaseUpdateTableModel.MailFromColumnIndex:
            idx = 0;
            break;
        case DatabaseUpdateTableModel.ForwardControlColumnIndex:
            idx = 1;
            break;
        case DatabaseUpdateTableModel.CommentColumnIndex:
            idx = 2;
            break;
        case DatabaseUpdateTableModel.RecordDeleteButtonColumnIndex:
        	idx = 3;
        	break;
        default:
        }
        if(idx >= 0){
            return mapping[idx];
        } else {
            logger.error(new StringBuilder("[")
                    .append(rowIndex)
                    .append(",")
                    .append(columnIndex)
                    .append("] is out of range")
                    .toString());
            return null;
        }
    }
    
    
    
    /**
     * セルレンダラ・セルエディタのマッピング情報
     */
    public class MappingInfo {
        /**
         * The defaults are a centered label with a text editor. The constructor overrides only the
         * fields that differ for each column.
         */
        public int horizontalAlignment = JLabel.CENTER;
        public CellRenderers rendererType = CellRenderers.Label;
        public CellEditors cellEditor = CellEditors.Text;
    }
}
