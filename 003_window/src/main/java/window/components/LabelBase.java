/*
 * Label that applies the shared attributes plus optional horizontal and vertical alignment,
 * caption and status-bar text. Alignment names are mapped to Swing constants through two static
 * tables that the first instance builds. Acting as its own mouse listener, it shows its status-bar
 * text in the parent frame while the pointer is over it and clears it on exit.
 */
package window.components;

import java.awt.Container;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JLabel;

import org.apache.log4j.Logger;

import window.FrameEx;
import window.components.common.CommonAttribute;
import window.components.common.ComponentCommon;
import window.components.common.ComponentConstant;

import yks.common.csv.CSVData;
import yks.common.dataID.StringInteger;

/**
 * ラベル
 * 
 */
public class LabelBase extends JLabel implements LabelEx {
	protected FrameEx parentFrame;

	/**
	 * Static tables, filled lazily by myInit in the first constructor call and shared by all
	 * labels.
	 */
	protected static ArrayList<StringInteger> lblHorzAttr = null; // LABEL のホリゾンタルアライン属性ID格納配列
	protected static ArrayList<StringInteger> lblVertAttr = null; // LABEL のヴァーティカルアライン属性ID格納配列
	protected String[] params = null;

	/**
	 * Shown in the parent frame's status bar on mouse enter; null disables the enter and exit
	 * handling.
	 */
	protected String statusBarStr = null;
	
	/* Generated serial version */
	private static final long serialVersionUID = 1000;
	/* 自身のロガ - */
	private Logger logger;

	public LabelBase() {
		super();
		/* デフォルトラベルの設定 */
		setText( getName() );
		logger = Logger.getLogger("LabelBase");
		myInit();
		// Registering itself is what makes the enter and exit handlers below run.
		addMouseListener(this);
	}
	private void myInit() {
		// 左寄せ/右寄せ/センタリングのハンドリング処理
		if (lblHorzAttr == null) {
			lblHorzAttr = new ArrayList<>();
			for (String list : ComponentConstant.LabelHorizontalAlignment) {
				lblHorzAttr.add(new StringInteger(list));
			}
		}
		if (lblVertAttr == null) {
			lblVertAttr = new ArrayList<>();
			for (String list : ComponentConstant.LabelVerticalAlignment) {
				lblVertAttr.add(new StringInteger(list));
			}
		}
	}

	// 自身のＧＵＩ属性をセットする
	@Override
	public void setComponentCommonAttr(CommonAttribute attr, Container container) {
		ComponentCommon.setCommonAttr(this, attr, container);
		// Alignment names are matched exactly; an unknown name is logged and the current alignment
		// stays.
		if (attr.horz != null) {
			int horz = getHorizontalAlignID(attr.horz);
			if (horz >= 0) {
				setHorizontalAlignment(horz);
			}
		}
		if (attr.vert != null) {
			int vert = getVerticalAlignID(attr.vert);
			if (vert >= 0) {
				setVerticalAlignment(vert);
			}
		}
		// A null caption keeps the current text.
		if (attr.caption != null) {
			setText(attr.caption);
		}
		if (attr.statusBar != null) {
			statusBarStr = attr.statusBar;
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
	
	private int getHorizontalAlignID(String horz) {
		// Returns the first exact, case-sensitive match, or -1 after logging when nothing matches;
		// getVerticalAlignID below works the same way.
		int ID = -1;
		for ( StringInteger lah : lblHorzAttr) {
			if (lah.key.equals(horz)) {
				ID = lah.id;
				return ID;
			}
		}
		logger.error("horz 属性の指定が間違っている。(" + horz + ")");
		return ID;
	}
	private int getVerticalAlignID(String vert) {
		int ID = -1;
		for ( StringInteger lah : lblVertAttr) {
			if (lah.key.equals(vert)) {
				ID = lah.id;
				return ID;
			}
		}
		logger.error("vert 属性の指定が間違っている。(" + vert + ")");
		return ID;
	}

	@Override
	public void mouseClicked(MouseEvent e) {	}
	public void mouseEntered(MouseEvent e) {
		if (statusBarStr != null) {
			// parentFrame must be set whenever statusBarStr is non-null, otherwise entering the
			// label throws NullPointerException.
			parentFrame.setStatusBarString(statusBarStr);
		}
	}
	public void mouseExited(MouseEvent e) {
		if (statusBarStr != null) {
			// Uses the same guard as mouseEntered, so labels without status text never clear the
			// bar.
			parentFrame.clearStatusBarString();
		}
	}
	public void mousePressed(MouseEvent e) {	}
	public void mouseReleased(MouseEvent e) { }

}
