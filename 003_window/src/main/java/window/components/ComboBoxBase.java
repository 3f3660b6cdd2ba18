/*
 * Base combo box whose entries come from a TitleLongList: each title is shown as an item and its
 * long ID stays in valList at the same index. setListItems fills the box, either from list data in
 * the UI attributes or from callers, and getSelectedID and getSelectedTitleLong map the selected
 * index back into that list. Its item listener only logs; ComboBoxEvent overrides it to forward
 * changes.
 */
package window.components;

import java.awt.Container;
import java.awt.event.ItemEvent;

import javax.swing.JComboBox;

import org.apache.log4j.Logger;

import window.FrameEx;
import window.components.common.CommonAttribute;
import window.components.common.ComponentCommon;

import yks.common.csv.CSVData;
import yks.common.dataID.TitleLongList;

/**
 * コンボボックスのスーパークラス
 * 
 */
public class ComboBoxBase extends JComboBox implements ComboBoxEx {
	protected FrameEx parentFrame;
	protected String[] params = null;
	
	/**
	 * Index-aligned with the displayed items; null until setListItems runs.
	 */
	protected TitleLongList valList = null;

	/* Generated serial version */
	private static final long serialVersionUID = 1000;
	/* 自身のロガー */
	private Logger logger;
	
	/*-------------------------------------------------------------------------*/
	/**
	 * コンストラクタ 自身のロガー初期化
	 */
	public ComboBoxBase() {
		super();
		logger = Logger.getLogger("ComboBoxBase");
	}
	
	/*-------------------------------------------------------------------------*/
	/**
	 * 自身の GUI 属性をセットする<br>
	 * リストデータが指定されていれば表示項目として設定する
	 * 
	 * @param attr
	 *            ui 属性
	 * @param container
	 *            設定対象のコンポーネントを保有するコンテナ（パネルやパーツetc)
	 */
	@Override
	public void setComponentCommonAttr(CommonAttribute attr, Container container) {
		ComponentCommon.setCommonAttr(this, attr, container);
		if (attr.listData != null) {
			try {
				TitleLongList vals = new TitleLongList(attr.listData);
				setListItems(vals);
			} catch (Exception e) {
				// Errors in the list string are only logged, so attribute setup continues without
				// the new items.
				logger.error("list data error !! (" + attr.listData + ")");
			}
		}
	}
	
	@Override
	public void setParent(FrameEx parent) {
		parentFrame = parent;
	}
	@Override
	public void setParams(String vals) {
		params = CSVData.getCommaData(vals);
	}
	/*-------------------------------------------------------------------------*/
	/**
	 * アイテムリスナー（デバッグログ出力のみ）
	 * 
	 * @param e
	 *            アイテムイベント
	 */
	@Override
	public void itemStateChanged(ItemEvent e) {
		if (logger.isDebugEnabled()) {
			logger.debug(e.toString());
		}
	}
	
	/*-------------------------------------------------------------------------*/
	/**
	 * コンボボックスの表示項目をセットします
	 * 
	 * @param vals
	 *            表示項目とのそれに対応しているID(long)が含まれる {@link TitleLongList}
	 */
	@Override
	public void setListItems(TitleLongList vals) {
		// Clearing and refilling the model changes the selection, so a registered item listener
		// can receive events while this method runs.
		valList = null;
		removeAllItems();
		valList = vals;
		// Only titles go into the model while IDs stay in valList, so both must be replaced
		// together to keep indexes aligned; vals must not be null.
		for( TitleLongList.TitleLong item : valList.getList()){
			addItem(item.getTitle());
		}
		// コンボボックスを先頭＝選択状態にする
		if (getItemCount() > 0) {
			setSelectedIndex(0);
		}
	}
	
	/*-------------------------------------------------------------------------*/
	/**
	 * 選択されているIDを返す
	 * 
	 * @return 選択されているID。アイテムリストの指定がない場合やエラーの場合は -1 を返す
	 */
	public long getSelectedID() {
		if (valList == null) {
			return -1;
		}
		try {
			// Any exception from getLong is turned into -1, so a stored ID of -1 cannot be told
			// apart from an error.
			return valList.getLong(getSelectedIndex());
		} catch (Exception e) {
			return -1;
		}
	}

	/*-------------------------------------------------------------------------*/
	/**
	 * 選択されているアイテムを取得する
	 * 
	 * @return 選択されているアイテム。未選択の場合は null
	 */
	public TitleLongList.TitleLong getSelectedTitleLong() {
		int idx = getSelectedIndex(); // -1 の場合は未選択
		if (idx < 0) {
			return null;
		}
		// Requires the items to have come from setListItems, so that valList is set and matches
		// the model index for index.
		return valList.getList().get(idx);
	}
	/*-------------------------------------------------------------------------*/

}
