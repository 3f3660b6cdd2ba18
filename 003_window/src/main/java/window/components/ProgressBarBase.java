/*
 * Wraps a JProgressBar in the common component setup and adds one option: when the first
 * definition parameter is exactly "StringPaint", the bar paints its text. Because that option is
 * read inside setComponentCommonAttr, setParams must be called before it for the option to take
 * effect.
 */
package window.components;

import java.awt.Container;

import javax.swing.JProgressBar;

import window.FrameEx;
import window.components.common.CommonAttribute;
import window.components.common.ComponentCommon;

import yks.common.csv.CSVData;

public class ProgressBarBase extends JProgressBar implements ProgressBarEx {
	/** @see window.FrameEx */
	protected FrameEx parentFrame;
	
	/**
	 * プログレスバーの定義情報<br>
	 * 　コンポーネントクラスの設定のパラメータに定義.
	 */
	protected String[] params = null;
	
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1000L;

	public ProgressBarBase() {
		super();
	}

	@Override
	public void setComponentCommonAttr(CommonAttribute attr, Container container) {
		ComponentCommon.setCommonAttr(this, attr, container);

		// プログレスバー（文字表示）の付加 :
		if (params != null) {
			// Only params[0] is checked and the match is case-sensitive, so "stringpaint" or a
			// second-position "StringPaint" is ignored.
			if ("StringPaint".equals(params[0])) {
				this.setStringPainted(true);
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
