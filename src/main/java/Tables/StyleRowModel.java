package Tables;

/**
 * A style for a whole row: RowsFactory runs each one on every new row (or title row), in the
 * order they were added.
 */
public interface StyleRowModel {
    /**
     * Returns the row to show; styles change the given row and return it.
     */
    TableRow setStyleModel(TableRow row);
}
