/*
 * Configures a JRadioButton from a CommonAttribute: shared attributes, caption text, optional
 * normal and selected icons, and membership in a ButtonGroup obtained from the parent frame by the
 * group attribute. The group lookup dereferences parentFrame, so setParent must precede
 * setComponentCommonAttr.
 */
package window.components;

import java.awt.Container;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

import window.FrameEx;
import window.components.common.CommonAttribute;
import window.components.common.ComponentCommon;

import yks.common.csv.CSVData;

public class RadioButtonBase extends JRadioButton implements
		RadioButtonEx {
	/** @see window.FrameEx */
	protected FrameEx parentFrame;

	/**
	 * ラジオボタンの定義情報<br>
	 * 　コンポーネントクラスの設定のパラメータに定義.
	 */
	protected String[] params = null;

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1000L;

	public RadioButtonBase() {
	}

	/**
	 * コンポーネントの設定属性を設定
	 */
	public void setComponentCommonAttr(CommonAttribute attr, Container container) {
		ComponentCommon.setCommonAttr(this, attr, container);

		// ラベル
		if (attr.caption != null) {
			setText(attr.caption);
		}
		
		// アイコン
		if (attr.iconPath != null) {
			// "on.png,off.png" sets on.png as the normal icon and off.png as the selected icon;
			// each path is trimmed, and extra fields are ignored.
			String[] wk = attr.iconPath.split(",");
			ComponentCommon cc = new ComponentCommon();
			setIcon(cc.createImageIcon(wk[0].trim()));
			if (wk.length > 1) {
				setSelectedIcon(cc.createImageIcon(wk[1].trim()));
			}
		}

		// ラジオボタングループ
		ButtonGroup group = parentFrame.getRadioButtonGroup(attr.group);
		group.add(this);
	}

	/**
	 * このコンポーネントの親を変更
	 */
	@Override
	public void setParent(FrameEx parent) {
		this.parentFrame = parent;
	}
	/**
	 * このコンポーネントの固有定義パラメータを変更<br>
	 * @param vals
	 * 			変更後のパラメータの値
	 */
	@Override
	public void setParams(String vals) {
		this.params = CSVData.getCommaData(vals);
	}
}
