/*
 * Marker type for radio buttons; it adds no members to ComponentEx.
 */
package window.components;

public interface RadioButtonEx extends ComponentEx {

}
