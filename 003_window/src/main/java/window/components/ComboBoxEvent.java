/*
 * Combo box that forwards each item state change to its parent frame when that frame implements
 * IComboBoxEvent, and otherwise only logs it.
 */
package window.components;

import java.awt.Container;
import java.awt.event.ItemEvent;

import org.apache.log4j.Logger;

import window.IComboBoxEvent;
import window.components.common.CommonAttribute;

/**
 * イベントハンドラ付きコンボボックス<br>
 * アイテム選択時にイベントを登録できる
 * 
 */
public class ComboBoxEvent extends ComboBoxBase implements ComboBoxEx {
	private final Logger logger;

	private static final long serialVersionUID = 6568061634454962030L;

	/**
	 * コンストラクタ 自身のロガー初期化
	 */
	public ComboBoxEvent() {
		super();
		logger = Logger.getLogger("ComboBoxEvent");
	}

	/**
	 * 自身の GUI 属性をセットし、自身をアイテムリスナーとして登録する
	 * 
	 * @param attr
	 *            ui 属性
	 * @param container
	 *            設定対象のコンポーネントを保有するコンテナ（パネルやパーツetc)
	 */
	@Override
	public void setComponentCommonAttr(CommonAttribute attr, Container container) {
		super.setComponentCommonAttr(attr, container);
		// The listener is added after the base setup, so items loaded from attributes there raise
		// no events here; call this once per instance, since each call registers the listener
		// again.
		addItemListener(this);	
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		if (logger.isDebugEnabled()) {
			logger.debug(e.toString());
		}
		// A selection change in a JComboBox produces a DESELECTED and a SELECTED event, so the
		// frame can be called twice and should check e.getStateChange().
		if (parentFrame instanceof IComboBoxEvent) {
			((IComboBoxEvent) parentFrame).ItemChangedEvent(e);
		}
		else {
			if (logger.isInfoEnabled())
				logger.info("parent frame has not implement the IComboBox interface");
		}
	}

}
