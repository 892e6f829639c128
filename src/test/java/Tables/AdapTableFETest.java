/*
 * Tests drive AdapTableFE only through its setters and showAll, then check the Swing tree it
 * builds. Helpers read a row's labels from its first child container, find the title row by
 * walking the component tree for a TableRow missing from getRows(), and send synthetic mouse
 * events straight to a row. Each test builds its own table, so no state passes between tests.
 * Setters called before showAll only store their data; showAll builds the rows, and later setters
 * rebuild them at once.
 */
package Tables;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class AdapTableFETest {

    /**
     * Copies into an ArrayList because the table's setters take ArrayList, and Arrays.asList alone
     * gives a fixed-size list.
     */
    static ArrayList<String> list(String... values) {
        return new ArrayList<>(Arrays.asList(values));
    }

    /**
     * Wraps row lists into the nested ArrayList shape that setRows takes.
     */
    static ArrayList<ArrayList<String>> rows(ArrayList<String>... rows) {
        return new ArrayList<>(Arrays.asList(rows));
    }

    /** Every cell label the row shows, lateral title included. */
    static List<JLabel> cells(TableRow row) {
        List<JLabel> labels = new ArrayList<>();
        // Takes the row's first child as the container of its labels, lateral title first; any
        // child that is not a JLabel would fail the cast.
        for (Component c : ((Container) row.getComponent(0)).getComponents()) {
            labels.add((JLabel) c);
        }
        return labels;
    }

    static List<String> texts(TableRow row) {
        return cells(row).stream().map(JLabel::getText).toList();
    }

    /** The shown TableRow that is not a data row, or null. */
    static TableRow titleRow(AdapTableFE table) {
        return findTitle(table, table.getRows());
    }

    /**
     * Depth-first search that returns the first TableRow not held by dataRows, or null when the
     * table has no title row.
     */
    static TableRow findTitle(Container parent, List<TableRow> dataRows) {
        for (Component c : parent.getComponents()) {
            if (c instanceof TableRow && !dataRows.contains(c)) {
                return (TableRow) c;
            }
            if (c instanceof Container) {
                TableRow found = findTitle((Container) c, dataRows);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void press(TableRow row, int mask, int button) {
        // Sends both a press and a click at (5, 5) with click count 1, so listeners on either
        // event fire; the mask and button tell them which button it was.
        row.dispatchEvent(new MouseEvent(row, MouseEvent.MOUSE_PRESSED, 0, mask, 5, 5, 1, false, button));
        row.dispatchEvent(new MouseEvent(row, MouseEvent.MOUSE_CLICKED, 0, mask, 5, 5, 1, false, button));
    }

    static void leftClick(TableRow row) {
        press(row, InputEvent.BUTTON1_DOWN_MASK, MouseEvent.BUTTON1);
    }

    static void rightClick(TableRow row) {
        press(row, InputEvent.BUTTON3_DOWN_MASK, MouseEvent.BUTTON3);
    }

    /**
     * Sets titles before rows, then builds, the order most tests rely on.
     */
    static AdapTableFE shown(ArrayList<String> titles, ArrayList<ArrayList<String>> rows) {
        AdapTableFE table = new AdapTableFE();
        table.setTitles(titles);
        table.setRows(rows);
        table.showAll();
        return table;
    }

    @Test
    void showsTitleRowAboveDataRowsPaddedAndAlignedByColumn() {
        AdapTableFE table = shown(list("Name", "Age", "City"),
                rows(list("Ann", "30", "Paris"), list("Bob", "41"), list("Carla", "25", "Rome")));

        TableRow title = titleRow(table);
        assertEquals(List.of("Name", "Age", "City"), texts(title));
        Container north = title.getParent();
        // The title row's parent must sit in the NORTH slot of a BorderLayout, inside a
        // JScrollPane whose parent is the table itself.
        assertSame(north, ((BorderLayout) north.getParent().getLayout()).getLayoutComponent(BorderLayout.NORTH));
        assertSame(table, SwingUtilities.getAncestorOfClass(JScrollPane.class, north).getParent());

        List<TableRow> shownRows = table.getRows();
        assertEquals(3, shownRows.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(i, shownRows.get(i).getKey());
        }
        assertEquals(List.of("Ann", "30", "Paris"), texts(shownRows.get(0)));
        // The short row is padded with an empty cell up to the three title columns.
        assertEquals(List.of("Bob", "41", ""), texts(shownRows.get(1)));

        // Every cell of a column must share one width, derived from the widest text in that
        // column, title included.
        for (int col = 0; col < 3; col++) {
            double widest = 0;
            for (TableRow row : List.of(title, shownRows.get(0), shownRows.get(1), shownRows.get(2))) {
                widest = Math.max(widest, new JLabel(texts(row).get(col)).getPreferredSize().getWidth());
            }
            for (TableRow row : List.of(title, shownRows.get(0), shownRows.get(1), shownRows.get(2))) {
                JLabel cell = cells(row).get(col);
                // Worked case: if the widest label in a column is 40 pixels wide, every cell in it
                // is (int)(40 * 1.6 + 10) = 74 wide, at the default height of 30.
                assertEquals((int) (widest * 1.6 + 10), cell.getPreferredSize().width);
                assertEquals(30, cell.getPreferredSize().height);
            }
        }
    }

    @Test
    void lateralTitlesTakeLateralStylesNotRowStyles() {
        AdapTableFE table = new AdapTableFE();
        table.getFactory().addLateralStyle(label -> {
            label.setForeground(Color.RED);
            return label;
        });
        table.setTitles(list("Q1", "Q2"));
        table.setRows(rows(list("1", "2"), list("3", "4")));
        table.setLateralTitles(list("North", "South"));
        table.showAll();

        // With lateral titles, the title row gains an empty leading cell above the lateral column.
        assertEquals(List.of("", "Q1", "Q2"), texts(titleRow(table)));
        TableRow south = table.getRow(1);
        JLabel lateral = cells(south).get(0);
        assertEquals(List.of("South", "3", "4"), texts(south));
        assertEquals(Color.RED, lateral.getForeground());
        // The lateral label is left out of getDataLabels, so getCell(0) is the first data cell,
        // which keeps the default grey of the row style.
        assertFalse(south.getDataLabels().contains(lateral));
        assertEquals(new Color(120, 120, 120), south.getCell(0).getForeground());
    }

    @Test
    void addedStylesRunAfterTheDefaultOnes() {
        AdapTableFE table = new AdapTableFE();
        table.getFactory().addRowStyle(row -> {
            row.setTextColor(Color.BLUE);
            return row;
        });
        table.getFactory().addTitleStyle(row -> {
            row.setTextColor(Color.GREEN);
            return row;
        });
        table.setTitles(list("A"));
        table.setRows(rows(list("x")));
        table.showAll();

        JLabel titleCell = titleRow(table).getCell(0);
        // Added styles change only what they set: the title colour is overridden, but the bold
        // from the default title style stays.
        assertEquals(Color.GREEN, titleCell.getForeground());
        assertTrue(titleCell.getFont().isBold());
        JLabel cell = table.getRow(0).getCell(0);
        assertEquals(Color.BLUE, cell.getForeground());
        // The default row font (size 18, plain) survives the added colour style.
        assertEquals(18, cell.getFont().getSize());
        assertEquals(Font.PLAIN, cell.getFont().getStyle());
    }

    @Test
    void clickEventsFollowTheirButtons() {
        AdapTableFE table = new AdapTableFE();
        List<TableRow> left = new ArrayList<>();
        List<TableRow> right = new ArrayList<>();
        table.getFactory().addLeftClickEvnt(left::add);
        table.getFactory().addRightClickEvnt(right::add);
        table.setRows(rows(list("a"), list("b")));
        table.showAll();

        // A left click reaches only the left handlers, and a right click only the right ones.
        leftClick(table.getRow(1));
        assertEquals(List.of(table.getRow(1)), left);
        assertTrue(right.isEmpty());
        rightClick(table.getRow(0));
        assertEquals(1, left.size());
        assertEquals(List.of(table.getRow(0)), right);

        AdapTableFE general = new AdapTableFE();
        List<TableRow> any = new ArrayList<>();
        general.getFactory().addGralClickEvnt(any::add);
        general.setRows(rows(list("a")));
        general.showAll();
        // The general handler fires on a right click as well.
        rightClick(general.getRow(0));
        assertEquals(List.of(general.getRow(0)), any);
    }

    @Test
    void clickSelectsThenDeselectsAndIndexesSelect() {
        AdapTableFE table = new AdapTableFE();
        List<TableRow> selected = new ArrayList<>();
        List<TableRow> deselected = new ArrayList<>();
        table.getFactory().addLeftClickSelectionEvnt(selected::add, deselected::add);
        table.setRows(rows(list("a"), list("b"), list("c")));
        table.showAll();
        TableRow b = table.getRow(1);

        // The first click selects the row; the remaining rows are reported as deselected, in row
        // order.
        leftClick(b);
        assertEquals(List.of(b), selected);
        assertEquals(List.of(b), table.getSelectedRow());
        assertEquals(List.of(table.getRow(0), table.getRow(2)), table.getDeselectedRow());
        // A second click on the same row deselects it and calls the deselect handler.
        leftClick(b);
        assertEquals(List.of(b), deselected);
        assertTrue(table.getSelectedRow().isEmpty());

        table.setSelectedIndex(new ArrayList<>(List.of(0, 2)));
        assertEquals(List.of(table.getRow(0), table.getRow(2)), table.getSelectedRow());
        // Index 3 is past the last of the three rows, so setSelectedIndex throws instead of
        // ignoring it.
        assertThrows(IndexOutOfBoundsException.class, () -> table.setSelectedIndex(new ArrayList<>(List.of(3))));
    }

    @Test
    void rememberSelectedRowsColoursAndRestores() {
        AdapTableFE table = new AdapTableFE();
        table.addRememberSelectedRows(Color.ORANGE);
        table.setRows(rows(list("a")));
        table.showAll();
        TableRow row = table.getRow(0);
        // The background is saved so the test can check that deselecting restores it.
        Color before = row.getBackground();

        leftClick(row);
        assertEquals(Color.ORANGE, row.getBackground());
        leftClick(row);
        assertEquals(before, row.getBackground());
    }

    @Test
    void settersWaitUntilShownThenRebuildAtOnce() {
        AdapTableFE table = new AdapTableFE();
        table.setRows(rows(list("a"), list("b")));
        // Before showAll the rows are stored but not built, so getRows is still null.
        assertNull(table.getRows());
        table.showAll();
        assertEquals(2, table.getRows().size());

        // Once the table is shown, a setter rebuilds the rows right away with no further showAll.
        table.setRows(rows(list("z")));
        assertEquals(1, table.getRows().size());
        assertEquals(List.of("z"), texts(table.getRow(0)));
    }

    @Test
    void setCellValueChangesTheCellText() {
        TableRow row = shown(list("A", "B"), rows(list("1", "2"))).getRow(0);
        row.setCellValue(1, "new");
        assertEquals(List.of("1", "new"), texts(row));
    }

    @Test
    void rowsSetBeforeTitlesShowUnderThem() {
        AdapTableFE table = new AdapTableFE();
        table.setRows(rows(list("1", "2")));
        table.setTitles(list("A", "B"));
        table.showAll();
        assertEquals(List.of("A", "B"), texts(titleRow(table)));
        assertEquals(List.of("1", "2"), texts(table.getRow(0)));
    }

    @Test
    void rowsWithoutTitlesShowWithNoTitleRow() {
        AdapTableFE table = new AdapTableFE();
        table.setRows(rows(list("1", "2"), list("3")));
        table.showAll();
        assertNull(titleRow(table));
        // Without titles the column count comes from the longest row, so the one-cell row is
        // padded to two cells.
        assertEquals(List.of("3", ""), texts(table.getRow(1)));
    }

    @Test
    void rebuildKeepsOneLateralColumnAndCallersLists() {
        ArrayList<String> first = list("1", "2");
        AdapTableFE table = new AdapTableFE();
        table.setTitles(list("Q1", "Q2"));
        table.setRows(rows(first, list("3", "4")));
        table.setLateralTitles(list("North", "South"));
        table.showAll();
        table.setTitles(list("H1", "H2"));

        // A rebuild must keep exactly one lateral column: one empty leading title cell, one
        // lateral label per row.
        assertEquals(List.of("", "H1", "H2"), texts(titleRow(table)));
        assertEquals(List.of("North", "1", "2"), texts(table.getRow(0)));
        // The lateral title is added to the built row, not inserted into the caller's list.
        assertEquals(List.of("1", "2"), first);
    }

    @Test
    void lateralTableShowsEveryTitleWhole() {
        AdapTableFE table = new AdapTableFE();
        table.setTitles(list("Revenue", "Costs", "Margin"));
        table.setLateralTitles(list("North", "South", "East"));
        table.setRows(rows(list("1", "2", "3"), list("4", "5", "6"), list("7", "8", "9")));
        table.showAll();

        for (JLabel title : cells(titleRow(table))) {
            // No title may be narrower than its own text, so none is cut off.
            int textWidth = title.getFontMetrics(title.getFont()).stringWidth(title.getText());
            assertTrue(title.getPreferredSize().width >= textWidth, title.getText());
        }
    }

    @Test
    void rowsTakeTheHeightSetForThem() {
        AdapTableFE table = new AdapTableFE();
        // A height set before showAll applies to the title row and to each data row.
        table.setRowsheight(60);
        table.setTitles(list("A"));
        table.setRows(rows(list("1"), list("2")));
        table.showAll();

        assertEquals(60, titleRow(table).getPreferredSize().height);
        for (TableRow row : table.getRows()) {
            assertEquals(60, row.getPreferredSize().height);
        }
    }
}
