/*
 * Wraps a JScrollPane so it takes part in the common component setup. It holds a parent frame
 * reference and the definition parameters. Its attribute handling delegates entirely to
 * ComponentCommon.setCommonAttr, with nothing specific to scrolling added.
 */
package window.components;

import java.awt.Container;

import javax.swing.JScrollPane;

import window.FrameEx;
import window.components.common.CommonAttribute;
import window.components.common.ComponentCommon;

import yks.common.csv.CSVData;

/**
 * JScrollPaneを拡張した基本クラス.
 * 
 */
public class ScrollPaneBase extends JScrollPane implements ScrollPaneEx {
	/** @see window.FrameEx */
	protected FrameEx parentFrame;

	/**
	 * スクロールペインの定義情報<br>
	 * 　コンポーネントクラスの設定のパラメータに定義.
	 */
	protected String[] params = null;


	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1000L;

	/**
	 * コンストラクタ.
	 */
	public ScrollPaneBase() {
	}

	/**
	 * コンポーネントの設定属性を設定
	 */
	public void setComponentCommonAttr(CommonAttribute attr, Container container) {
		ComponentCommon.setCommonAttr(this, attr, container);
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
		// Each call replaces the whole array rather than merging with earlier parameters.
		this.params = CSVData.getCommaData(vals);
	}
}
