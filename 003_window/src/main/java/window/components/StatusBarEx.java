/*
 * Status bar contract: common component setup plus window-resize callbacks.
 */
package window.components;

import window.components.common.WindowResizedListener;

public interface StatusBarEx extends ComponentEx, WindowResizedListener {
}
