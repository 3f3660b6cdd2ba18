/*
 * A DefaultTableModel with a fixed four-column layout taken from columnArray. It answers column
 * count, name, class and editability from that array, and marks which columns are input-checked.
 * It also holds the TableCellMapping that DatabaseCellEditor and DatabaseCellRenderer read. The
 * column index constants must match both the array order and the switch in
 * DatabaseCellMapping.getMapping. addDatabaseRecord turns a DatabaseRecord into a row in that same
 * order.
 */
package mail.monitor.gui.table;

import javax.swing.table.DefaultTableModel;

import window.components.TableCellMapping;
import window.components.TableModelEx;

public class DatabaseUpdateTableModel extends DefaultTableModel implements TableModelEx {

	private static final long serialVersionUID = 1L;

	/**
     * テーブル変換マップ
     */
    private TableCellMapping mapping = null;

    
    //
    // カラムのインデックスに関する定数
    //
    
    /**
     * 送信元メールアドレスカラムインデックス
     */
    public static final int MailFromColumnIndex = 0;
    
    /**
     * 転送制御カラムインデックス
     */
    public static final int ForwardControlColumnIndex = 1;
    
    /**
     * コメントカラムインデックス
     */
    public static final int CommentColumnIndex = 2;
    
    /**
     * レコード削除カラムインデックス
     */
    public static final int RecordDeleteButtonColumnIndex = 3;

    
    //
    // カラムに関する定数
    //
    
    /**
     * カラム構成情報配列
     */
    private final ColumnContext[] columnArray = new ColumnContext[] {
        new ColumnContext("送信元メールアドレス", String.class, true, true),
        new ColumnContext("転送実行", String.class, true, false),
        new ColumnContext("コメント（転送メール本文）", String.class, true, true),
        new ColumnContext("削除", String.class, true, false),
    };
    
    
    /**
     * セルのマッピングを返却する
     * 
     * @return マッピング
     */
    public TableCellMapping getTableCellMapping(){
        // Null until setTableCellMapping is called, and while it is null the editor and renderer
        // log the fact and return no component.
        return mapping;
    }
    
    
    /**
     * セルマッピングを設定する
     * 
     * @param mapping セルマッピング
     */
    public void setTableCellMapping(TableCellMapping mapping){
        this.mapping = mapping;
    }
    
    /**
     * カラム数を取得します
     * 
     * @return フレームに定義されているカラム数
     */
    @Override
    public int getColumnCount() {
        return columnArray.length;
    }

    
    @Override
    public String getColumnName(int columnIndex){
        return columnArray[columnIndex].columnName;
    }

    
    /**
     * セルが編集可能かどうか
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every ColumnContext is built with isEditable true, so each column reports editable.
        // Whether editing actually starts is decided by the cell editor's isCellEditable and its
        // MappingInfo.
        return columnArray[columnIndex].isEditable;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return columnArray[columnIndex].columnClass;
    }

    
    /**
     * 入力チェック対象のカラムかどうか
     */
    public boolean isInputCheck(int columnIndex){
        // Only the sender-address and comment columns are marked for input checking.
        return columnArray[columnIndex].isInputCheck;
    }
    
    /**
     * カラムの構成情報
     */
    private class ColumnContext {
        
        /**
         * カラム名
         */
        public final String columnName;
        
        /**
         * カラムクラス
         */
        public final Class<?> columnClass;
        
        /**
         * 編集可能
         */
        public final boolean isEditable;
        
        /**
         * 入力チェック対象
         */
        public final boolean isInputCheck;
        
        
        /**
         * コンストラクタ
         */
        public ColumnContext(String columnName, Class<?> columnClass, boolean isEditable, boolean isInputCheck){
            this.columnName = columnName;
            this.columnClass = columnClass;
            this.isEditable = isEditable;
            this.isInputCheck = isInputCheck;
        }
    }

    
    /**
     * The row array is sized from getColumnCount and filled by the index constants. The delete
     * column gets an empty string because its cell only hosts the button.
     */
    public void addDatabaseRecord(DatabaseRecord rec) {
    	Object[] obj = new Object[this.getColumnCount()];
    	obj[MailFromColumnIndex] = rec.getMailFrom();
    	obj[ForwardControlColumnIndex] = rec.getMailForwarding();
    	obj[CommentColumnIndex] = rec.getMailComment();
    	obj[RecordDeleteButtonColumnIndex] = "";
    	
    	super.addRow(obj);
    }
}
