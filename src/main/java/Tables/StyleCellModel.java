package Tables;

import javax.swing.JLabel;

/**
 * A style for one cell: RowsFactory runs each one on the lateral title cell of every row.
 */
public interface StyleCellModel {
    /**
     * Returns the label to show; styles change the given label and return it.
     */
    JLabel setCellStyle(JLabel label);
}
