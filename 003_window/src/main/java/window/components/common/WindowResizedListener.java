/*
 * Listener interface with one callback that receives a WindowResizedEvent.
 */
package window.components.common;

import java.util.EventListener;

/**
 * WindowResizedEvent を通知するためのイベントリスナー
 *
 */
public interface WindowResizedListener extends EventListener {

	public void windowResized(WindowResizedEvent event);
}
