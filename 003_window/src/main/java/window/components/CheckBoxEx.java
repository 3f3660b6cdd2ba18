package window.components;

/**
 * チェックボックス用共通メソッドインタフェース
 * 
 */
public interface CheckBoxEx extends ComponentEx {
}
