/*
 * Configures a JViewport: after the common attributes are applied, it logs the preferred size at
 * debug level. It then installs a new ImagePanel as the view. Each later call replaces the earlier
 * view with another fresh ImagePanel.
 */
package window.components;

import java.awt.Container;
import java.awt.Dimension;

import javax.swing.JViewport;

import org.apache.log4j.Logger;

import window.FrameEx;
import window.components.common.CommonAttribute;
import window.components.common.ComponentCommon;

import yks.common.csv.CSVData;

public class ViewportBase extends JViewport implements
		ViewportEx {
	/** @see window.FrameEx */
	protected FrameEx parentFrame;
	
	/**
	 * ビューポートの定義情報<br>
	 * 　コンポーネントクラスの設定のパラメータに定義.
	 */
	protected String[] params = null;
	
	private ImagePanel viewComp;
	
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1000L;
	
	/**
	 * ログ
	 */
	private Logger logger = Logger.getLogger("ViewportBase");


	public ViewportBase() {
		if (logger.isInfoEnabled()) {
			logger.info("★★このコンポーネントは、現状開発途中★★");
		}
	}

	@Override
	public void setComponentCommonAttr(CommonAttribute attr, Container container) {
		ComponentCommon.setCommonAttr(this, attr, container);
		// This is read before setView, so the logged size is the one before the ImagePanel is
		// installed.
		Dimension size = getPreferredSize();
		if (logger.isDebugEnabled()) {
			logger.debug("\tview size w:" + size.width + ", h : " + size.height);
		}
		// Kept in a field so the viewport holds its own reference to the current view.
		viewComp = new ImagePanel();
		setView(viewComp);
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

	/**
	 * このコンポーネントの親を変更
	 */
	@Override
	public void setParent(FrameEx parent) {
		this.parentFrame = parent;
	}

}
