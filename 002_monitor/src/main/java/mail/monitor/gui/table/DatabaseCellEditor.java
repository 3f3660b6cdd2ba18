/*
 * Supplies the Swing cell editors for the forwarding-address table, picking a text field, a
 * two-item combo box or a delete button for each cell. It picks by asking the table model's
 * TableCellMapping for the cell's DatabaseCellMapping.MappingInfo. The chosen component is kept in
 * activeComponent. getCellEditorValue later reads that field to return the edited value, so it
 * must be called only after getTableCellEditorComponent has set it. Choosing a combo item or
 * releasing the delete button fires editingStopped to the registered CellEditorListeners, so the
 * table commits the value at once. If the table, model or mapping is not of the expected kind, no
 * editor component is returned and the reason is logged.
 */
package mail.monitor.gui.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.EventListenerList;
import javax.swing.table.TableCellEditor;

import org.apache.log4j.Logger;

import window.components.ComboBoxBase;
import window.components.TableBase;
import window.components.TableCellMapping;
import window.components.TableModelEx;

import yks.common.dataID.TitleLongList;

public class DatabaseCellEditor implements TableCellEditor {
    
    /**
     * Cell Editor種別
     */
    public enum CellEditors {
        /**
         * None makes getTableCellEditorComponent return null, so the cell gets no editing
         * component.
         */
        None,
        Text,
        ComboBox,
        DeleteButton,
    }
    
    
    /**
     * テキストボックス
     */
    protected JTextField textEditor = new JTextField();
    
    /**
     * コンボボックス
     */
    protected ComboBoxBase comboEditor = new ComboBoxBase();
    
    /**
     * 削除ボタン
     */
    private JButton deleteButtonEditor = new JButton("Ｘ");
    
    /**
     * リスナーリスト
     */
    protected EventListenerList listenerList = new EventListenerList();
    
    /**
     * 編集コンポーネント
     */
    protected JComponent activeComponent = null;
    
    /**
     * ChangeEvent
     */
    protected ChangeEvent changeEvent = new ChangeEvent(this);
    
    /**
     * ロガー
     */
    private Logger logger = Logger.getLogger("DatabaseCellEditor");
    
    //
    //  CellEditorに関する定数
    //
    
    /**
     * 転送制御値表示用文字列
     */
    public static final String[] forwardControlString = {
    	DatabaseRecord.MailForwarding,
    	DatabaseRecord.MailNoForwarding
    };
    
    /**
     * 編集コンポーネントの背景色
     */
    public static final Color editBackgroundColor = Color.LIGHT_GRAY;
    
    
    /**
     * コンストラクタ
     */
    public DatabaseCellEditor(){
        initUI();
    }
    
    /**
     * 初期化
     */
    private void initUI(){
        // The text field and combo box share one empty border, so neither draws the default field
        // outline inside the cell.
        Border border = BorderFactory.createEmptyBorder();
        textEditor.setBorder(border);
        comboEditor.setBorder(border);
        // This left-space border replaces the empty one set just above. Edited text then starts at
        // the same inset as the renderer's left-aligned labels.
        textEditor.setBorder(DatabaseCellRenderer.leftSpaceBorder);
        // 背景をかえてみる
        textEditor.setBackground(DatabaseCellEditor.editBackgroundColor);
        comboEditor.setBackground(DatabaseCellEditor.editBackgroundColor);
        
        // The two items are added in the order of forwardControlString, so list index 0 holds the
        // first string and index 1 the second. getTableCellEditorComponent relies on that order
        // when it chooses the selected index.
        TitleLongList forwardingControl = new TitleLongList();
        forwardingControl.addTitleLongList(forwardControlString[0], 1L);
        forwardingControl.addTitleLongList(forwardControlString[1], 2L);
        comboEditor.setListItems(forwardingControl);
        
        // Any action on the combo ends editing at once. The table then stores the chosen title
        // through getCellEditorValue without waiting for Enter or a focus change.
        comboEditor.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt) {
                fireEditingStopped();
            }});
        
        deleteButtonEditor.setBorder(BorderFactory.createEmptyBorder());
        deleteButtonEditor.setFocusPainted(false);
        // Releasing the mouse on the delete button ends editing. The value committed to the cell
        // is then the button's own text.
        deleteButtonEditor.addMouseListener(new MouseAdapter(){
            @Override
			public void mouseReleased(MouseEvent e) {
                fireEditingStopped();
            }});
    }
    
    
    /**
     * The lookup goes table, then model, then mapping, then MappingInfo. Only when every step
     * matches is a component chosen, and that component is both returned and remembered in
     * activeComponent.
     */
    public Component getTableCellEditorComponent(
            JTable table,
            Object value,
            boolean isSelected,
            int row,
            int column) {
        if(logger.isDebugEnabled()){
            logger.debug(new StringBuilder("getTableCellEditorComponent : ")
                    .append(row)
                    .append(", ")
                    .append(column)
                    .toString());
        }
        
        // Cleared first so that any failed lookup below leaves no stale editor from an earlier
        // cell and returns null.
        activeComponent = null;
        if(table instanceof TableBase){
            Object obj = table.getModel();
            if(obj instanceof TableModelEx){
                TableCellMapping mapping = ((TableModelEx)obj).getTableCellMapping();
                if(mapping != null){
                    DatabaseCellMapping.MappingInfo info = null;
                    // The mapping returns Object, so it must hand back
                    // DatabaseCellMapping.MappingInfo instances for this cast to hold.
                    info = (DatabaseCellMapping.MappingInfo)mapping.getMapping(row, column);
                    switch (info.cellEditor) {
                    case None:
                        break;
                    case ComboBox:{
                        // 項目の選択状態を設定
                        // 先頭から0,1
                        int idx = 1;
                        if(DatabaseCellEditor.forwardControlString[0].equals(value)) {
                            idx = 0;
                        }
                        comboEditor.setSelectedIndex(idx);
                        activeComponent = comboEditor;
                        }break;
                    case DeleteButton:
                        activeComponent = deleteButtonEditor;
                        break;
                    default:
                        // Text and any other editor type fall through here. The value is cast to
                        // String, which matches the String column classes declared by
                        // DatabaseUpdateTableModel.
                        textEditor.setText((String)value);
                        activeComponent = textEditor;
                    }
                } else {
                	// モデルに変換マッピングが設定されていない
                    if(logger.isInfoEnabled()){
                        logger.info(new StringBuilder(table.getClass().getName())
                                .append(" is no mapping information")
                                .toString());
                    }
                }
            } else {
                // モデルが、TableModelExを実装していない
                if(logger.isInfoEnabled()){
                    logger.info(new StringBuilder(table.getClass().getName())
                            .append(" is not implement ")
                            .append(TableModelEx.class.getName())
                            .toString());
                }
            }
        } else {
            // テーブルが TableBaseを拡張していない
            if(logger.isInfoEnabled()){
                logger.info(new StringBuilder(table.getClass().getName())
                        .append(" is not extend ")
                        .append(TableBase.class.getName())
                        .toString());
            }
        }
        // The table's font is copied on each call, and the component tree UI is refreshed so the
        // editor follows the current look and feel.
        if(activeComponent != null) {
            activeComponent.setFont(table.getFont());
            SwingUtilities.updateComponentTreeUI(activeComponent);
        }
        return activeComponent;
    }
    
    /**
     * Listeners are stored under CellEditorListener.class, which is the key that
     * fireEditingStopped and fireEditingCanceled look for.
     */
    public void addCellEditorListener( CellEditorListener listener) {
        listenerList.add(
                CellEditorListener.class,
                listener);
        if(logger.isDebugEnabled()){
            logger.debug(new StringBuilder("addCellEditorListener : ")
                    .append(listener.toString())
                    .append("\n")
                    .append(listenerList.toString())
                    .toString());
        }
    }
    
    public void removeCellEditorListener( CellEditorListener listener) {
        listenerList.remove(
                CellEditorListener.class,
                listener);
        // Once the last listener is gone, the stored editor is dropped, because editing is taken
        // as finished.
        if(listenerList.getListenerCount() == 0){
            // リスナーが0ってことは、編集は終了しているとみなす
            activeComponent = null;
        }
        if(logger.isDebugEnabled()){
            logger.debug(new StringBuilder("removeCellEditorListener : ")
                    .append(listener.toString())
                    .append("\n")
                    .append(listenerList.toString())
                    .toString());
        }
    }
    
    /**
     * EventListenerList keeps entries as pairs of class and listener, so the loop steps by two and
     * checks each class slot before casting the next slot. One shared changeEvent, with this
     * editor as its source, is passed to every listener.
     */
    protected void fireEditingStopped(){
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();
        // Notify the listeners that are interested in this event
        for(int idx = 0; idx < listeners.length; idx += 2){
            if( listeners[idx] == CellEditorListener.class){
                CellEditorListener listener = (CellEditorListener)listeners[idx + 1];
                listener.editingStopped( changeEvent );
            }
        }
    }
    
    protected void fireEditingCanceled(){
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();
        // Notify the listeners that are interested in this event
        for(int idx = 0; idx < listeners.length; idx += 2){
            if( listeners[idx] == CellEditorListener.class){
                CellEditorListener listener = (CellEditorListener)listeners[idx + 1];
                listener.editingCanceled( changeEvent );
            }
        }
    }
    
    public void cancelCellEditing(){
        if(logger.isDebugEnabled()){
            logger.debug("cancelCellEditing");
        }
        fireEditingCanceled();
    }
    
    /**
     * The value depends on which component getTableCellEditorComponent chose. The combo returns
     * its selected title, which is one of forwardControlString, so the next edit of that cell
     * reselects the same item.
     */
    public Object getCellEditorValue(){
        if(logger.isDebugEnabled()){
            logger.debug("getCellEditorValue");
        }
        if(activeComponent.equals(textEditor)) {
            return textEditor.getText();
        } else if(activeComponent.equals(comboEditor)) {
            return comboEditor.getSelectedTitleLong().getTitle();
        } else if(activeComponent.equals(deleteButtonEditor)) {
        	// 削除ボタンの文字列
            return deleteButtonEditor.getText();
        } else {
            if(logger.isInfoEnabled()){
                logger.info("????");
                }
        	return null;
        }
    }
    
    /**
     * A mouse event starts editing only on a double click. An ActionEvent starts editing only when
     * it is ACTION_PERFORMED. Any other event type, including key events, returns false.
     */
    public boolean isCellEditable(EventObject evt){
        if(evt instanceof MouseEvent){
            MouseEvent mouse = (MouseEvent)evt;
            if(logger.isDebugEnabled()){
                logger.debug(new StringBuilder("isCellEditable : ").append(mouse.paramString()).toString());
            }
            if(mouse.getClickCount() == 2)
                return true;
        } else if(evt instanceof ActionEvent){
            ActionEvent action = (ActionEvent)evt;
            if(logger.isDebugEnabled()){
                logger.debug(new StringBuilder("isCellEditable : ").append(action.paramString()).toString());
            }
            if(action.getID() == ActionEvent.ACTION_PERFORMED){
                return true;
            }
        } else {
            if(logger.isDebugEnabled()){
                logger.debug(new StringBuilder("isCellEditable : ").append(evt).toString());
            }
        }
        return false;
    }
    
    /**
     * Always true, so the clicked cell is still selected whether or not editing starts.
     */
    public boolean shouldSelectCell(EventObject evt){
        if(logger.isDebugEnabled()){
            logger.debug(new StringBuilder("shouldSelectCell : ").append(evt.toString()).toString());
        }
        return true;
    }
    
    /**
     * Edits are never rejected here. Listeners are told editing stopped, and true is returned so
     * the table goes on to read getCellEditorValue.
     */
    public boolean stopCellEditing(){
        if(logger.isDebugEnabled()){
            logger.debug("stopCellEditing");
        }
        fireEditingStopped();
        return true;
    }
}
