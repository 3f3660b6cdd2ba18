package window.components;

/**
 * A model must implement this for TableBase to attach the configured TableCellMapping.
 */
public interface TableModelEx {

	/**
	 * @return the tableCellMapping
	 */
	public TableCellMapping getTableCellMapping();

	/**
	 * @param model the tableCellMapping to set
	 */
	public void setTableCellMapping(TableCellMapping model);
}
