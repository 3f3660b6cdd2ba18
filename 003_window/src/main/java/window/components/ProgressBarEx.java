/*
 * Marker type for progress bars; it adds no members to ComponentEx.
 */
package window.components;

public interface ProgressBarEx extends ComponentEx {

}
