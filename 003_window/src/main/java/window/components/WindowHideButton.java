/*
 * A button that registers itself as its own action listener and, on each click, hides its parent
 * frame and logs a debug line.
 */
package window.components;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

public class WindowHideButton extends ButtonBase {

	private static final long serialVersionUID = 1000L;

	private final Logger logger = Logger.getLogger("WindowHideButton");

	public WindowHideButton() {
		this.addActionListener(this);
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		this.parentFrame.setVisible(false);

		if (logger.isDebugEnabled()) logger.debug("\t\t hide");
	}
}
