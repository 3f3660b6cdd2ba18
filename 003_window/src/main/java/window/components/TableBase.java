/*
 * Configures a JTable from class names in a CommonAttribute. Each name is loaded and instantiated
 * reflectively through loadComponentClass and installed only if it has the expected type: table
 * model, cell mapping, default cell renderer, default cell editor, and row-header renderer. Any
 * failure is logged and skipped, leaving the table's previous setting in place. The cell mapping
 * is handled inside loadTableModel because it is pushed into the model just accepted. setParams
 * separately turns definition tokens into auto-resize and header settings.
 */
package window.components;

import java.awt.Container;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import org.apache.log4j.Logger;

import window.FrameEx;
import window.components.common.CommonAttribute;
import window.components.common.ComponentCommon;

import yks.common.csv.CSVData;

/**
 * Table(JTable)を拡張した基本クラス.
 * 
 */
public class TableBase extends JTable implements TableEx {
	/** @see window.FrameEx */
	protected FrameEx parentFrame;

	/**
	 * テーブルの定義情報<br>
	 * 　コンポーネントクラスの設定のパラメータに定義.
	 */
	protected String[] params = null;
	
	/**
	 * コンポーネントのオブジェクト名
	 * 　ログ出力用
	 */
	private String myName;
	
	/**
	 * Null until setTableRowHeader installs one, and getRowHeaderRenderer returns null in that
	 * case.
	 */
	private TableRowHeaderRenderer rowHeaderRenderer = null;

	/**
	 * ログ
	 */
	private Logger logger = Logger.getLogger("TableBase");

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1000L;

	/**
	 * コンポーネントの設定属性を設定
	 */
	@Override
	public void setComponentCommonAttr(CommonAttribute attr, Container container) {
		ComponentCommon.setCommonAttr(this, attr, container);
		
		// 自分の名前をプリントするため
		this.myName = getName();
		
		// テーブルモデル
		loadTableModel(attr.tableModel, attr.tableCellMapping);

		// TableCellRenderer
		setTableCellRenderer(attr.tableCellRenderer);
		
		// TableCellEditor
		setTableCellEditor(attr.tableCellEditor);
		
		// TableRowHeaderRenderer
		setTableRowHeader(attr.tableRowHeader);
		
		// 行の高さ
		if (attr.tableRowHeight != null) {
			// The row height is changed only when the attribute is present; otherwise JTable's
			// default height stays.
			this.setRowHeight(attr.tableRowHeight);
		}
	}

	/**
	 * テーブルモデルのクラスを読み込んで設定
	 */
	private void loadTableModel(String model, String mapping) {
		// A null model name is not an error: the current model stays and the mapping is never
		// examined.
		if (model != null) {
			Object obj = loadComponentClass(model);
			if (obj == null) {
				logger.error(myName + ": can not find ( " + model + " )");
			} else {
				if (obj instanceof TableModel) {
					// The mapping step follows so it can attach to this new model.
					this.setModel((TableModel) obj);
					if (logger.isInfoEnabled()) {
						logger.info("\t" + myName + ": set " + model);
					}
					// TableCellMapping
					setCellMapping(mapping);
				} else {
					logger.error(myName + ": " + model + " not implement Table Model");
				}
			}
		} else {
			if (logger.isInfoEnabled()) {
				logger.info(myName + ": no table model");
			}
		}
	}

	/**
	 * セルのマッピングのクラスを読み込んでテーブルモデルへ設定
	 */
	private void setCellMapping(String mapping) {
		if (mapping != null) {
			Object objMap = loadComponentClass(mapping);
			if (objMap == null) {
				logger.error(myName + ": can not find ( " + mapping + " )");
			} else {
				if (objMap instanceof TableCellMapping) {
					Object objModel = this.getModel();
					if (objModel != null) {
						// The mapping is stored in the model, not the table, so a model lacking
						// TableModelEx cannot take one and this is only logged at info level.
						if (objModel instanceof TableModelEx) {
							TableModelEx model = (TableModelEx) objModel;
							model.setTableCellMapping((TableCellMapping) objMap);
							if (logger.isInfoEnabled()) {
								logger.info("\t" + myName + ": set " + mapping);
							}
						} else {
							if (logger.isInfoEnabled()) {
								logger.info(myName + ": not implement TableCellMapping then can not set to " + mapping);
							}
						}
					} else {
						if (logger.isInfoEnabled()) {
							logger.info(myName + " has not table model then can not set to " + mapping);
						}
					}
				} else {
					logger.error(myName + ": " + mapping + " not extend TableCellMapping class");
				}
			}
		} else {
			if (logger.isInfoEnabled()) {
				logger.info(myName + ": no table cell mapping");
			}
		}
	}

	private void setTableCellRenderer(String className) {
		if (className != null) {
			Object obj = loadComponentClass(className);
			if (obj == null) {
				logger.error(myName + ": can not find ( " + className + " )");
			} else {
				if (obj instanceof TableCellRenderer) {
					// Registered for Object.class, so it becomes the fallback for any column class
					// that has no more specific renderer.
					this.setDefaultRenderer(Object.class, (TableCellRenderer) obj);
					if (logger.isInfoEnabled()) {
						logger.info("\t" + myName + ": setDefaultRenderer(" + className + ")");
					}
				} else {
					logger.error(myName + ": " + className + " not implement TableCellRenderer");
				}
			}
		} else {
			if (logger.isInfoEnabled()) {
				logger.info(myName + ": no table cell renderer");
			}
		}
	}

	private void setTableCellEditor(String className) {
		if (className != null) {
			Object obj = loadComponentClass(className);
			if (obj == null) {
				logger.error(myName + ": can not find ( " + className + " )");
			} else {
				if (obj instanceof TableCellEditor) {
					// Like the renderer, this is the Object.class fallback editor.
					this.setDefaultEditor(Object.class, (TableCellEditor) obj);
					if (logger.isInfoEnabled()) {
						logger.info("\t" + myName + ": setDefaultEditor(" + className + ")");
					}
				} else {
					logger.error(myName + ": " + className + " not implement TableCellEditor");
				}
			}
		} else {
			if (logger.isInfoEnabled()) {
				logger.info(myName + ": no table cell editor");
			}
		}
	}

	private void setTableRowHeader(String className) {
		if (className != null) {
			Object obj = loadComponentClass(className);
			if (obj == null) {
				logger.error(myName + ": can not find ( " + className + " )");
			} else {
				if (obj instanceof TableRowHeaderRenderer) {
					this.rowHeaderRenderer = (TableRowHeaderRenderer) obj;
					// initUI copies the header's font, colours and cell border from this table
					// into the row-header label.
					rowHeaderRenderer.initUI(this);
					if (logger.isInfoEnabled()) {
						logger.info("\t" + myName + ": TableRowHeaderRenderer(" + className + ")");
					}
				} else {
					logger.error(myName + ": " + className + " not extened TableRowHeaderRenderer");
				}
			}
		} else {
			if (logger.isInfoEnabled()) {
				logger.info(myName + ": no row header");
			}
		}
	}

	/**
	 * このコンポーネントの固有定義パラメータを変更<br>
	 * @param vals
	 * 			変更後のパラメータの値
	 */
	@Override
	public void setParams(String vals) {
		this.params = CSVData.getCommaData(vals);
		
		// If setParams runs before setComponentCommonAttr, myName is still null in these debug
		// lines.
		for (String param : params) {
			if (param.indexOf("AutoResize") >= 0) {
				int mode = getAutoResizeMode();
				// For "AutoResize=OFF", "AutoResize" is found at 0 and "OFF" at 11 (> 0), giving
				// AUTO_RESIZE_OFF. A token naming no known mode resets the current mode to itself.
				if (param.indexOf("OFF") > 0) {
					mode = JTable.AUTO_RESIZE_OFF;
				} else if (param.indexOf("NEXT_COLUMN") > 0){
					mode = JTable.AUTO_RESIZE_NEXT_COLUMN;
				} else if (param.indexOf("SUBSEQUENT_COLUMNS") > 0){
					mode = JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS;
				} else if (param.indexOf("LAST_COLUMN") > 0){
					mode = JTable.AUTO_RESIZE_LAST_COLUMN;
				} else if (param.indexOf("ALL_COLUMNS") > 0){
					mode = JTable.AUTO_RESIZE_ALL_COLUMNS;
				}
				setAutoResizeMode(mode);
			} else if (param.indexOf("ColumnReordering") >= 0) {
				// Only "false" changes the header; "ColumnReordering=true" leaves the current
				// setting untouched.
				if (param.indexOf("false") > 0) {
					getTableHeader().setReorderingAllowed(false);
					if (logger.isDebugEnabled()) {
						logger.debug("\t" + myName + ": Column Reordering : false");
					}
				}
			} else if (param.indexOf("ColumnResizing") >= 0) {
				if (param.indexOf("false") > 0) {
					getTableHeader().setResizingAllowed(false);
					if (logger.isDebugEnabled()) {
						logger.debug("\t" + myName + ": Column Resizing : false");
					}
				}
			}
		}
	}

	/**
	 * このコンポーネントの親を変更
	 */
	@Override
	public void setParent(FrameEx parent) {
		this.parentFrame = parent;
	}
	
	private Object loadComponentClass(String className) {
		Object obj = null;
		// Uses the class loader of this object's runtime class, so a subclass's loader can find
		// its own classes.
		ClassLoader ldr = this.getClass().getClassLoader();
		try {
			Class<?> cls = ldr.loadClass(className);
			// This needs an accessible no-argument constructor.
			obj = cls.newInstance();
		} catch (ClassNotFoundException e) {
			obj = null; 
			logger.error(myName + ": ClassNotFoundException : " + className);
		} catch (InstantiationException e) {
			obj = null; 
			logger.error(myName + ": InstantiationException : " + className);
		} catch (IllegalAccessException e) {
			obj = null; 
			logger.error(myName + ": IllegalAccessException : " + className);
		}
		// Null after any of the three caught failures. Callers treat null as "can not find" and
		// log again, so each failure yields two error lines.
		return obj;
	}

	public TableRowHeaderRenderer getRowHeaderRenderer() {
		return rowHeaderRenderer;
	}

}
