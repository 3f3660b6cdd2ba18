/*
 * Builds a status bar panel. setComponentCommonAttr applies the shared attributes and gives the
 * panel a lowered bevel border and left-aligned flow layout. It also adds one label showing
 * "status bar". updateString then replaces that label's text. Resize callbacks are joined only for
 * windowResize "catch", and the callback just writes a debug line.
 */
package window.components;

import java.awt.Container;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

import org.apache.log4j.Logger;

import window.FrameEx;
import window.components.common.CommonAttribute;
import window.components.common.ComponentCommon;
import window.components.common.WindowResizedEvent;

import yks.common.csv.CSVData;

public class StatusBarBase extends JPanel implements StatusBarEx {
	/** @see window.FrameEx */
	protected FrameEx parentFrame;
	
	/**
	 * ステータスバーの定義情報<br>
	 * 　コンポーネントクラスの設定のパラメータに定義.
	 */
	protected String[] params = null;
	
	/**
	 * Captured after the common attributes are applied, so the resize log uses the name current at
	 * that point.
	 */
	protected String myName;
	
	/**
	 * Created only in setComponentCommonAttr, so updateString needs that call first; a second call
	 * adds another label and points this field at the new one.
	 */
	protected JLabel status;

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1000L;

	/**
	 * ログ
	 */
	private Logger logger = Logger.getLogger("StatusBar");
	
	
	/**
	 * コンポーネントの設定属性を設定
	 */
	public void setComponentCommonAttr(CommonAttribute attr, Container container) {
		ComponentCommon.setCommonAttr(this, attr, container);
		
		// 自分の名前をプリントするため
		this.myName = getName();
		
		// 枠線
		setBorder(new BevelBorder(BevelBorder.LOWERED));
		
		// ステータス表示・ラベル
		status = new JLabel("status bar");
		
		// ステータス用レイアウト
		setLayout(new FlowLayout(FlowLayout.LEFT));
		
		// ラベルをステータスバーへ付加
		add(status);
		
		// ウィンドウリサイズリスナ
		String winResizeAttr = attr.windowResize;
		if (winResizeAttr != null) {
			if ("catch".equals(winResizeAttr)) {
				// This uses parentFrame, so setParent must come first.
				parentFrame.addWindowResizedListener(this);
			}
		}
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

	@Override
	public void windowResized(WindowResizedEvent evt) {
		if (logger.isDebugEnabled()) {
			String name = (myName == null) ? getName() : myName;
			name = (name == null) ? "(" + getClass().getSimpleName() + ")" : name;
			logger.debug(name + " : resized");
		}
	}

	public void updateString(String str) {
		status.setText(str);
	}
}
