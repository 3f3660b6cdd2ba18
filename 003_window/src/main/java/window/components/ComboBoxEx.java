package window.components;

import java.awt.event.ItemListener;

import yks.common.dataID.TitleLongList;

/**
 * コンボボックス用共通メソッドインタフェース
 * 
 */
public interface ComboBoxEx extends ItemListener, ComponentEx {
	/**
	 * コンボボックスの表示項目をセットします
	 * 
	 * @param vals
	 *            表示項目とのそれに対応しているID(long)が含まれる {@link TitleLongList}
	 */
	public void setListItems(TitleLongList vals);
}
