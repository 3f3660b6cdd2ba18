/*
 * Configures a JPanel from a CommonAttribute and logs its component events. setComponentCommonAttr
 * applies the shared attributes and records the panel's name. It then chooses an optional border
 * from the comma-separated border attribute and registers with the parent frame for window-resize
 * callbacks when asked. Last, it adds the panel as its own ComponentListener. Each callback only
 * writes a debug line tagged with the recorded name. When the resize attribute is "catch",
 * setParent must come before setComponentCommonAttr.
 */
package window.components;

import java.awt.Color;
import java.awt.Container;
import java.awt.event.ComponentEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

import org.apache.log4j.Logger;

import window.FrameEx;
import window.components.common.CommonAttribute;
import window.components.common.ComponentCommon;
import window.components.common.WindowResizedEvent;

import yks.common.csv.CSVData;

/**
 * JPanelを拡張した基本クラス.
 *
 */
public class PanelBase extends JPanel implements PanelEx {
	/** @see window.FrameEx */
	protected FrameEx parentFrame;

	/**
	 * パネルの定義情報<br>
	 * 　コンポーネントクラスの設定のパラメータに定義.
	 */
	protected String[] params = null;
	
	/**
	 * Read once in setComponentCommonAttr; while it is null, the log lines fall back to the
	 * current name and then to the simple class name.
	 */
	protected String myName;

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1000L;

	/**
	 * ログ
	 */
	private Logger logger = Logger.getLogger("PanelBase");

	/**
	 * コンポーネントの設定属性を設定
	 */
	public void setComponentCommonAttr(CommonAttribute attr, Container container) {
		ComponentCommon.setCommonAttr(this, attr, container);

		// 自分の名前をプリントするため
		this.myName = getName();
		
		// 枠線
		if (attr.border != null) {
			// Only the trimmed first field selects the type, so " line ,0xFF0000" still gives a
			// line border; an unlisted type leaves the border unchanged.
			String[] wk = attr.border.split(",");
			String type = wk[0].trim();
			if (type != null) {
				if ("line".equals(type)) {
					// The whole attribute string is passed, because makeLineBorder splits it again
					// to find the colour field.
					this.setBorder(makeLineBorder(attr.border));
				} else if ("loweredBebel".equals(type)) {
					this.setBorder(BorderFactory.createLoweredBevelBorder());
				} else if ("loweredEtched".equals(type)) {
					this.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
				} else if ("raisedBebel".equals(type)) {
					this.setBorder(BorderFactory.createRaisedBevelBorder());
				} else if ("raisedEtched".equals(type)) {
					this.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
				}
			}
		}
		
		// ウィンドウリサイズリスナ
		String winResizeAttr = attr.windowResize;
		if (winResizeAttr != null) {
			if ("catch".equals(winResizeAttr)) {
				// This uses parentFrame, so setParent must already have run.
				parentFrame.addWindowResizedListener(this);
			}
		}
		
		// コンポーネントリスナ
		this.addComponentListener(this);
	}

	/**
	 * 枠線パラメータの変換<br>
	 * 　枠線属性のパラメータから、線枠線と線の色を分解, 設定
	 * 
	 * @param attr
	 * 			枠線属性
	 * @return
	 * 			変換後の BorderFactory.createLineBorder(color);
	 */
	private Border makeLineBorder(String attr) {
		// Black stays whenever the colour is absent or malformed, or the string has other than two
		// fields; for example, "line,0x00FF00,2" stays black.
		Color color =Color.BLACK;
		String[] wk = attr.split(",");
		if (wk.length == 2) {
			try {
				// Integer.decode takes decimal, 0x or # hex, or leading-zero octal; "0x00FF00"
				// gives 65280, which Color reads as RGB 0,255,0. The field is not trimmed, so
				// "line, 0x00FF00" fails and is only logged.
				int code = Integer.decode(wk[1]);
				color = new Color(code);
			} catch (Exception e) {
				if (logger.isInfoEnabled()) {
					logger.info("line border color error : " + attr);
				}
			}
		}
		return BorderFactory.createLineBorder(color);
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
	
	//--- ComponentListener のAPI, ログプリント ---
	@Override
	public void componentHidden(ComponentEvent evt) {
		if (logger.isDebugEnabled()) {
			// For an unnamed panel the tag becomes "(PanelBase)", or the subclass's simple name.
			String name = (myName == null) ? evt.getComponent().getName() : myName;
			name = (name == null) ? "(" + evt.getComponent().getClass().getSimpleName() + ")" : name;
			logger.debug(name + " : " + evt.toString());
		}
	}

	// ComponentListener
	@Override
	public void componentMoved(ComponentEvent evt) {
		if (logger.isDebugEnabled()) {
			String name = (myName == null) ? evt.getComponent().getName() : myName;
			name = (name == null) ? "(" + evt.getComponent().getClass().getSimpleName() + ")" : name;
			logger.debug(name + " : " + evt.toString());
		}
	}

	// ComponentListener
	@Override
	public void componentResized(ComponentEvent evt) {
		if (logger.isDebugEnabled()) {
			String name = (myName == null) ? evt.getComponent().getName() : myName;
			name = (name == null) ? "(" + evt.getComponent().getClass().getSimpleName() + ")" : name;
			logger.debug(name + " : " + evt.toString());
		}
	}

	// ComponentListener
	@Override
	public void componentShown(ComponentEvent evt) {
		if (logger.isDebugEnabled()) {
			String name = (myName == null) ? evt.getComponent().getName() : myName;
			name = (name == null) ? "(" + evt.getComponent().getClass().getSimpleName() + ")" : name;
			logger.debug(name + " : " + evt.toString());
		}
	}

	@Override
	public void windowResized(WindowResizedEvent evt) {
		if (logger.isDebugEnabled()) {
			// Uses this panel rather than an event source, since the window event is not a
			// ComponentEvent.
			String name = (myName == null) ? getName() : myName;
			name = (name == null) ? "(" + getClass().getSimpleName() + ")" : name;
			logger.debug(name + " : resized");
		}
	}
}
