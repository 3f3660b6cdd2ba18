/*
 * Marker type for viewports; it adds no members to ComponentEx.
 */
package window.components;

public interface ViewportEx extends ComponentEx {
}
