package window.components;

import java.awt.event.ActionListener;

/**
 * ボタン用共通メソッドインタフェース
 */
public interface ButtonEx extends ActionListener, ComponentEx {
}
