/*
 * A button that listens to its own clicks and disposes the inherited parentFrame. setParent must
 * have run before the first click.
 */
package window.components;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

/**
 * ウィンドウを閉じるボタン
 * 
 *
 */
public class WindowCloseButton extends ButtonBase {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1000L;
	
	/**
	 * ログ
	 */
	private final Logger logger = Logger.getLogger("WindowCloseButton");

	public WindowCloseButton() {
		// Self-registration is done in the constructor, so every instance reacts to clicks without
		// further setup.
		this.addActionListener(this);
	}
	
	//--- ActionListener ---//
	@Override
	public void actionPerformed(ActionEvent e) {
		if (logger.isDebugEnabled()) {
			logger.debug("\t\t dispose");
		}
		parentFrame.dispose();
	}

}
