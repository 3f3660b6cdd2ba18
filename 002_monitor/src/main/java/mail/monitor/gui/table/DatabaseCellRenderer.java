/*
 * Draws each table cell as either a text label or a delete button. It looks up the same
 * DatabaseCellMapping.MappingInfo that the editor uses, through the model's TableCellMapping. One
 * JLabel and one JButton are reused for every cell, so alignment, text and border are set on each
 * call to overwrite what the previous cell left. If the table, model or mapping is not of the
 * expected kind, the reason is logged and null is returned.
 */
package mail.monitor.gui.table;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

import org.apache.log4j.Logger;

import window.components.TableBase;
import window.components.TableCellMapping;
import window.components.TableModelEx;

import yks.common.dataID.TitleLongList;

public class DatabaseCellRenderer implements TableCellRenderer {
    
    /**
     * セルレンダラ種別
     */
    public enum CellRenderers {
        Label, 
        DeleteButton, 
    }
    
    
    /**
     * ラベル (テキストを表示)
     */
    private JLabel labelRenderer = new JLabel();
    
    /**
     * 削除ボタン (セル上でボタンルックを保つ)
     */
    private JButton deleteButtonRenderer = new JButton("Ｘ");
        
    /**
     * テーブルに表示するときのボーダ
     */
    public static final Border leftSpaceBorder = BorderFactory.createEmptyBorder(0, 5, 0, 0);
    
    /**
     * ロガー
     */
    private Logger logger = Logger.getLogger("DatabaseCellRenderer");
    
    
    /**
     * コンストラクタ
     */
    public DatabaseCellRenderer(){
        initUI();
    }
    
    /**
     * 初期化
     */
    private void initUI(){
        // The label is not opaque, so it paints no background of its own and isSelected is not
        // used to color it.
        labelRenderer.setOpaque(false);
        
        deleteButtonRenderer.setBorder(BorderFactory.createEmptyBorder());
        deleteButtonRenderer.setFocusPainted(false);
    }
    
    
    
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus,
            int row, int column) {
        if(logger.isDebugEnabled()){
            logger.debug(new StringBuilder("CellRenderer : ")
                    .append(row)
                    .append(", ")
                    .append(column)
                    .append("(")
                    .append(value == null ? "null" : value.toString())
                    .append(")").toString());
        }
        
        // Stays null unless the whole table, model and mapping lookup succeeds.
        Component comp = null;
        if(table instanceof TableBase){
            Object obj = table.getModel();
            if(obj instanceof TableModelEx){
                TableCellMapping mapping = ((TableModelEx)obj).getTableCellMapping();
                if(mapping != null){
                    DatabaseCellMapping.MappingInfo info = null;
                    info = (DatabaseCellMapping.MappingInfo)mapping.getMapping(row, column);
                    
                    // Label and any renderer type not handled separately both reach the label
                    // branch. A type other than Label also writes an info log line.
                    switch(info.rendererType) {
                    case DeleteButton:
                        comp = deleteButtonRenderer;
                        break;
                    case Label:
                    default:
                        if(info.rendererType != CellRenderers.Label && logger.isInfoEnabled()){
                            logger.info(info.rendererType + " is not implemented");
                        }
                        // ラベル編集 コンボボックス コンボボックスの場合、表示用にRenderer
                        labelRenderer.setHorizontalAlignment(info.horizontalAlignment);
                        // Null shows as an empty cell. A TitleLongList.TitleLong shows its title,
                        // and any other value shows its toString.
                        String text = "";
                        if(value != null) {
                            if(value instanceof TitleLongList.TitleLong){
                                text = ((TitleLongList.TitleLong)value).getTitle();
                            } else {
                                text = value.toString();
                            }
                        }
                        labelRenderer.setText(text);
                        // Only left-aligned columns get the five-pixel left inset. The null border
                        // for other alignments clears an inset left on the shared label by an
                        // earlier left-aligned cell; for example, the centered forwarding column
                        // gets no border.
                        Border border = null;
                        if(info.horizontalAlignment == JLabel.LEFT) {
                            border = DatabaseCellRenderer.leftSpaceBorder;
                        }
                        labelRenderer.setBorder(border);
                        comp = labelRenderer;
                    }                        
                } else {
                    if(logger.isInfoEnabled()){
                        logger.info("no mapping ??");
                    }
                }
            } else {
                if(logger.isInfoEnabled()){
                    logger.info(new StringBuilder(obj.getClass().getName())
                            .append(" is not implements ")
                            .append(TableModelEx.class.getName())
                            .toString());
                }
            }
        } else {
            if(logger.isInfoEnabled()){
                logger.info(new StringBuilder(table.getClass().getName())
                        .append(" is not extends ")
                        .append(TableBase.class.getName())
                        .toString());
            }
        }
        // As in the editor, the table's font is applied and the component's UI is refreshed before
        // it is returned.
        if(comp != null){
            comp.setFont(table.getFont());
            SwingUtilities.updateComponentTreeUI(comp);
        }
        return comp;
    }
}
