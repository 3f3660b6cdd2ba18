/*
 * An event object whose source is the FrameEx that was resized, passed to WindowResizedListener.
 */
package window.components.common;

import java.util.EventObject;

import window.FrameEx;

/**
 * リサイズを通知するためのイベント
 *
 */
public class WindowResizedEvent extends EventObject {

	private static final long serialVersionUID = 1000L;

	public WindowResizedEvent(FrameEx source) {
		super(source);
	}

}
