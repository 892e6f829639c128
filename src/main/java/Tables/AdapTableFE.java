/*
 * Shows tabular string data as a scrollable Swing panel that stays hidden until showAll is first
 * called. Data, titles and listeners are handed to a RowsFactory, which builds every TableRow.
 * showAll clears both containers, puts the factory's title row in the north strip, stacks the
 * factory's rows one per grid line and ends with a stretching filler. The setters for titles,
 * lateral titles and rows rebuild at once only when the panel is already visible. Selection state
 * lives on each TableRow and is read back through rows.
 */
package Tables;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.plaf.basic.BasicScrollBarUI;

/**
 * Swing panel that lays out a table: a title row on top and one TableRow per data row in a
 * vertical GridBagLayout, all inside a scroll pane. It starts hidden; nothing is built until
 * showAll runs.
 */
public class AdapTableFE extends JPanel{

    /**
     * Holds the data rows in a GridBagLayout, one per gridy, followed by the filler.
     */
    private JPanel filasContainer;
    private JPanel colsContainer;
    /**
     * Rebuilt empty by each showAll and filled by addRow in the order the factory returns rows, so
     * indexes here match that order; it is null until the first showAll.
     */
    private ArrayList<TableRow> rows;
    private GridBagConstraints rowCons;
    /**
     * Pixel height given to the title row and every data row as they are placed; the default is
     * 30.
     */
    public int rowsHeight=30;
    private RowsFactory factory;
    public Color selectionColor;
    public AdapTableFE(){
        factory = new RowsFactory();
        buildTable();
        // Hidden at start, so the setters below only store data in the factory until showAll is
        // called.
        this.setVisible(false);
    }
    public RowsFactory getFactory(){
        return factory;
    }
    //Define en pixeles la altura de todas las filas


    public void setRowsheight(int height){
        // Takes effect only for rows placed by a later showAll; rows already shown keep their
        // size.
        rowsHeight=height;
    }


    public ArrayList<TableRow> getRows(){
        return rows;
    }
    private void buildTable(){
        filasContainer = new JPanel(new GridBagLayout());
        filasContainer.setOpaque(false);

        //Panel que contendra la tabla (incluyendo columnas que estan arriba)
        JPanel tablaContainer = new JPanel(new BorderLayout());
        tablaContainer.add(filasContainer, BorderLayout.CENTER);
        tablaContainer.setOpaque(false);


        //ScrollPane (para que sea scrolleable)
        JScrollPane ScrollView = new JScrollPane();
        ScrollView.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        ScrollView.setViewportView(tablaContainer);
        ScrollView.setOpaque(false);
        //Seteo de diseño a la barra del scroll vertical
        ScrollView.getVerticalScrollBar().setUI(new BasicScrollBarUI() {
            protected void configureScrollBarColors() {
                this.thumbColor = new Color(200, 200, 200);
            }

        });

        colsContainer = new JPanel(new GridLayout(1, 1));
        colsContainer.setOpaque(false);
        // The title strip goes in the same container as the rows, so it sits inside the scroll
        // viewport and scrolls with them.
        tablaContainer.add(colsContainer, BorderLayout.NORTH);


        // A 1x1 grid lets the scroll pane take the whole panel.
        setLayout(new GridLayout(1, 1));
        setOpaque(false);
        add(ScrollView);
    }

    public void setTitles(ArrayList<String> titles){
        factory.setTitles(titles);
        // While hidden, the change waits in the factory until the next showAll.
        if(this.isVisible()){
            showAll();
        }
    }

    public void setLateralTitles(ArrayList<String> titles){
        factory.setLateralTitles(titles);
        if(this.isVisible()){
            showAll();
        }
    }

    public void setRows(ArrayList<ArrayList<String>> rows){
        factory.setRows(rows);
        if(this.isVisible()){
            showAll();
        }
    }


    public void showAll(){
        // Hidden while the children are swapped and shown again at the end, which is also what
        // makes the panel visible the first time.
        setVisible(false);
        resetTable();
        if(factory.hasTitles()){
            // colsContainer is a 1x1 grid, so it holds just this one title row.
            colsContainer.add(setRowHeight(factory.getTitleRow()));
        }
        deployRows();
        setVisible(true);
    }


    private void resetTable(){
        filasContainer.removeAll();
        colsContainer.removeAll();
        rows=new ArrayList<>();
        initCons();
    }

    private void deployRows(){
        // hasNextRow and getRow share the factory's row counter, which the factory resets only
        // when its data, titles or lateral titles are set.
        while(factory.hasNextRow()){
            addRow(factory.getRow());
        }
        addFiller();
    }
    public void setSelectedIndex(ArrayList<Integer> selected){
        // Each index must lie within rows, so this works only after showAll; select fires the
        // row's selection listeners, which may recolour it.
        for(int select : selected){
            rows.get(select).select();
        }
    }
    public void setSelectionColor(Color selectionColor) {
        this.selectionColor = selectionColor;
    }
    public void addRememberSelectedRows(Color color){
        setSelectionColor(color);
        // One-element array so both listeners share one colour: it is taken from the first row
        // ever selected and used to restore every row on deselection.
        final Color[] orCol = {null};
        // The factory attaches selection handling while building each row and only when its
        // selection list is non-empty, so rows built before any selection listener was added do
        // not react to clicks.
        factory.addGralClickSelectionEvnt(new rowSelectionEvnt() {
            @Override
            public void whenSelect(TableRow row) {
                if(orCol[0] == null){
                    orCol[0] = row.getBackground();
                }
                // Reads the field at click time, so a later setSelectionColor changes the colour
                // of following selections.
                row.setBackground(selectionColor);
            }
        }, new rowSelectionEvnt() {
            @Override
            public void whenSelect(TableRow row) {
                row.setBackground(orCol[0]);
            }
        });
    }
    public ArrayList<TableRow> getSelectedRow(){
        ArrayList<TableRow> selectedRows=new ArrayList<>();
        for (TableRow currentRow: rows
        ) {
            // isSelected is set by TableRow.select and unSelect, so this reflects both clicks and
            // setSelectedIndex.
            if(currentRow.isSelected){
                selectedRows.add(currentRow);
            }
        }
        return selectedRows;
    }

    public ArrayList<TableRow> getDeselectedRow(){
        ArrayList<TableRow> deselectedRows=new ArrayList<>();
        for (TableRow currentRow: rows
        ) {
            if(!currentRow.isSelected){
                deselectedRows.add(currentRow);
            }
        }
        return deselectedRows;
    }



    private void addRow(TableRow newRow){
        // rowCons is shared: gridy counts positions, and addFiller uses the next free one.
        filasContainer.add(setRowHeight(newRow), rowCons);
        rows.add(newRow);
        rowCons.gridy++;
    }

    private void addFiller(){
        // The filler is the only cell with vertical weight, so it takes the spare height and keeps
        // the rows packed at the top.
        rowCons.weighty=1;
        filasContainer.add(new JLabel(),rowCons);
    }

    //Aplica a la fila la altura definida con setRowsheight; el ancho queda el que pide su layout
    private TableRow setRowHeight(TableRow row){
        row.setPreferredSize(new Dimension(row.getPreferredSize().width, rowsHeight));
        return row;
    }

    private void initCons(){
        // A fresh object on each rebuild, so the weighty set by the previous filler does not leak
        // onto the next rows.
        rowCons = new GridBagConstraints();
        rowCons.gridy = 0;
        // Horizontal weight and fill let each row stretch across the full width.
        rowCons.weightx = 1;
        rowCons.fill = GridBagConstraints.HORIZONTAL;
    }


    public TableRow getRow(int index){
        return rows.get(index);
    }
    /**
     * One callback shape serves clicks, right-clicks, selection and deselection alike; it receives
     * the row concerned.
     */
    public interface rowSelectionEvnt {
        void whenSelect(TableRow row);
    }

}
