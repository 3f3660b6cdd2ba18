package window;

import java.awt.event.ItemEvent;

/**
 * このインタフェースを実装することでコンボボックスコンポーネントの ItemEvent を受け取ることができる。<br>
 * このフレームに存在するコンボボックス（ComboBoxEvent）のアイテムが変更されると、そのアイテムイベントが渡される。
 */
public interface IComboBoxEvent {
	/**
	 * コンボボック アイテム 変更時にコールバックされる。
	 * 
	 * @param e
	 *            イベント情報
	 */
	public void ItemChangedEvent(ItemEvent e);
}
