/*
 * Looks up a mapping object for a table cell by row and column.
 */
package window.components;

public interface TableCellMapping {

	public Object getMapping(int row, int column);

}
