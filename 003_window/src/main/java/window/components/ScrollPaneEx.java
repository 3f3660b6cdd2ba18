/*
 * Marker type for scroll panes; it adds no members to ComponentEx.
 */
package window.components;

public interface ScrollPaneEx extends ComponentEx {

}
