/*
 * Marker type for tabbed panes; it adds no members to ComponentEx.
 */
package window.components;

public interface TabbedPaneEx extends ComponentEx {

}
