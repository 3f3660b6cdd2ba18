package window.components;

/**
 * コントロールに使うの属性定義の為のインタフェース
 * 
 */
public interface ListEx extends ComponentEx {
}
