package window.components;

import java.awt.event.MouseListener;

/**
 * イベントデータ無しのラベル用共通メソッドインターフェース
 * 
 */
public interface LabelEx extends ComponentEx, MouseListener {
}
