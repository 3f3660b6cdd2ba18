/*
 * Base check box that applies the shared attributes and an optional caption, and stores its owning
 * frame and comma-split parameters for subclasses. It registers no listeners, so it raises no
 * events of its own.
 */
package window.components;

import java.awt.Container;

import javax.swing.JCheckBox;

import window.FrameEx;
import window.components.common.CommonAttribute;
import window.components.common.ComponentCommon;

import yks.common.csv.CSVData;

/**
 * チェックボックス系クラスのスーパークラス
 * 
 */
public class CheckBoxBase extends JCheckBox implements CheckBoxEx {
	protected FrameEx parentFrame;
	protected String[] params = null;

	/* Generated serial version */
	private static final long serialVersionUID = 1000;

	/*-------------------------------------------------------------------------*/
	/**
	 * 自身の GUI 属性をセットする
	 * 
	 * @param attr
	 *            ui 属性
	 * @param container
	 *            設定対象のコンポーネントを保有するコンテナ（パネルやパーツetc)
	 */
	@Override
	public void setComponentCommonAttr(CommonAttribute attr, Container container) {
		ComponentCommon.setCommonAttr(this, attr, container);
		// A null caption keeps whatever text the box already has.
		if (attr.caption != null) {
			setText(attr.caption);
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
}
