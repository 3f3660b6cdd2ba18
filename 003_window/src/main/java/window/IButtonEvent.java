package window;

import window.components.ButtonEvent;

/**
 * このインタフェースを実装することでボタン系コンポーネントのクリックイベントを受け取ることができる。<br>
 * このフレームに存在するボタン（ButtonEvent）がクリックされると、イベントが発生したコンポーネントが渡される。
 */
public interface IButtonEvent {
	/**
	 * ボタン系コンポーネントクリック時にコールバックされる。
	 * 
	 * @param compo
	 *            イベントが発生したコンポーネント
	 */
	public void ButtonClickEvent(ButtonEvent compo);
}
