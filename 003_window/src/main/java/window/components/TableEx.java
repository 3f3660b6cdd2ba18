package window.components;

/**
 * Table(JTable)を拡張するためのインターフェース.
 *
 */
public interface TableEx extends ComponentEx {
}
