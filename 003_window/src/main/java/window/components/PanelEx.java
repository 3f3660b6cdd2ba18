package window.components;

import java.awt.event.ComponentListener;

import window.components.common.WindowResizedListener;

/**
 * JPanelを拡張するためのインターフェース.
 * 
 * @see window.FrameEx
 */
public interface PanelEx extends ComponentEx, ComponentListener,
	WindowResizedListener {
}
