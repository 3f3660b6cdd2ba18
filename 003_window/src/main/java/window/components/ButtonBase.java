/*
 * Base Swing button that applies the shared component attributes, an optional caption and optional
 * icons, and keeps the owning frame and the comma-split parameters for subclasses. Its own action
 * handler only writes a debug log; ButtonEvent overrides it to forward clicks.
 */
package window.components;

import java.awt.Container;
import java.awt.event.ActionEvent;

import javax.swing.JButton;

import org.apache.log4j.Logger;

import window.FrameEx;
import window.components.common.CommonAttribute;
import window.components.common.ComponentCommon;

import yks.common.csv.CSVData;

/**
 * 各種ボタン系クラスのスーパークラス。<br>
 * アイコンをボタンに張り付けるメソッドを持つ親クラスとなる
 * 
 */
public class ButtonBase extends JButton implements ButtonEx {
	/**
	 * Set by setParent; subclasses use it to deliver events to the frame.
	 */
	protected FrameEx parentFrame;
	protected String[] params = null;
	
	/* Generated serial version */
	private static final long serialVersionUID = 1000;
	/* 自身のロガ - */
	private Logger logger = Logger.getLogger("ButtonBase");

	/*-------------------------------------------------------------------------*/
	/*
	 * アクションイベント受信時の処理（デバッグログ出力のみ）
	 */
	@Override
	public void actionPerformed(ActionEvent evt) {
		if (logger.isDebugEnabled())
			logger.debug("at actionPerformed:" + evt.toString());
	}
	/*-------------------------------------------------------------------------*/
	/*
	 * 自身の GUI 属性をセットする P[public] S attr ui 属性 S container 設定対象のコンポーネントを保有するコンテナ
	 * （パネルやパーツetc)
	 */
	@Override
	public void setComponentCommonAttr(CommonAttribute attr, Container container) {
		ComponentCommon.setCommonAttr(this, attr, container);
		if (attr.caption != null) {
			setText(attr.caption);
		}
		if (attr.iconPath != null) {
			ComponentCommon cc = new ComponentCommon();
			/* ",(カンマ)"を区切りでアイコン画像イメージファイルパスを保有する */
			String[] paths = CSVData.getCommaData(attr.iconPath);
			// The first path is always the normal icon. Only exactly three paths also set rollover
			// and pressed icons, so with two paths, or four or more, just the first is used.
			setIcon(cc.createImageIcon(paths[0]));
			/* イメージパスが３つ整備されていたら、各ライフサイクルに対して設定する */
			if (paths.length == 3) {
				/* ロールオーバー時と押下時のアイコンを設定する */
				setRolloverIcon(cc.createImageIcon(paths[1]));
				setPressedIcon(cc.createImageIcon(paths[2]));
			}
		}
	}
	@Override
	public void setParent(FrameEx parent) {
		parentFrame = parent;
	}
	@Override
	public void setParams(String vals) {
		// Stores the comma-split values, which subclasses read by index.
		params = CSVData.getCommaData(vals);
	}
}
