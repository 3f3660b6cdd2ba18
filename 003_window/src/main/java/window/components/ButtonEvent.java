/*
 * Button that forwards each click to its parent frame when that frame implements IButtonEvent,
 * passing itself so the handler can tell which button fired.
 */
package window.components;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

import window.IButtonEvent;

/**
 * アクションイベントを実装し、{@link IButtonEvent}のButtonClickEventが実行される。<br>
 * 
 */
public class ButtonEvent extends ButtonBase implements ButtonEx {
	
	/* Generated serial version */
	private static final long serialVersionUID = 1000;
	/* 自身のロガー */
	private final Logger logger = Logger.getLogger("ButtonEvent");

	/*-------------------------------------------------------------------------*/
	/**
	 * コンストラクタ<br>
	 * 自身をアクションリスナーとして登録する
	 */
	public ButtonEvent() {
		super();
		// Registering itself is what routes clicks to the actionPerformed override below.
		addActionListener(this);
	}
	/*-------------------------------------------------------------------------*/
	/**
	 * 親フレームが {@link IButtonEvent} を実装していれば、クリックイベントを通知する
	 * 
	 * @param evt
	 *            イベントデータ
	 */
	@Override
	public void actionPerformed(ActionEvent evt) {
		if (logger.isDebugEnabled())
			logger.debug(this.getName());
		// instanceof is false for null, so a button never given a parent only writes the info log
		// instead of throwing.
		if (parentFrame instanceof IButtonEvent) {
			((IButtonEvent) parentFrame).ButtonClickEvent(this);
		}
		else {
			if (logger.isInfoEnabled())
				logger.info("parent frame has not implement the IButton interface");
		}
	}
	/*-------------------------------------------------------------------------*/
}
