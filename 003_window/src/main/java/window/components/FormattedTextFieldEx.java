package window.components;

/**
 * イベントデータ無しのテキストフィールド用共通メソッドインターフェース
 * 
 */
public interface FormattedTextFieldEx extends ComponentEx {
}
