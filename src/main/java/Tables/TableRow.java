/*
 * Renders one table line as a panel of labels, one per string, each sized from the column widths
 * worked out by RowsFactory. The factory styles the labels through setFuente and setTextColor and
 * hands over its selection and deselection listener lists; triggerSelection flips isSelected and
 * fires the matching list with this row.
 */
package Tables;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class TableRow extends JPanel{
    private ArrayList<JLabel> dataLabels;
    private ArrayList<String> data;
    private LinearHorizontalLayout cellsContainer;
    private double[] columnSizes;
    /**
     * Set only by the three-argument constructor; the two-argument one, used for the title row,
     * leaves it at 0.
     */
    public int key;
    /**
     * Used only as a running column index in addCell, not for layout.
     */
    private GridBagConstraints columnConstraints;


    //Selection events manager
    public ArrayList<AdapTableFE.rowSelectionEvnt> selectionEvnts = new ArrayList<>();
    public ArrayList<AdapTableFE.rowSelectionEvnt> deSelectionEvnts = new ArrayList<>();
    public boolean isSelected;
    //Commun constructor
    public TableRow(int key, ArrayList<String> data, double[] columnSizes){
        this(data, columnSizes);
        this.key=key;
    }

    //Constructor para filas
    public TableRow(ArrayList<String> data, double[] columnSizes){
        this.columnSizes=columnSizes;
        // Copied, so later changes to the caller's list do not alter the cells.
        this.data=new ArrayList<>(data);
        dataLabels= new ArrayList<>();

        initCons();
        // A default GridLayout with one child lets the cell strip fill the row.
        setLayout(new GridLayout());
        buildRowStructure();

        deployCells();
    }

    public void setSelectionEvnts(ArrayList<AdapTableFE.rowSelectionEvnt> selectionEvnts) {
        // The list is kept by reference, so listeners the factory adds later also fire for this
        // row.
        this.selectionEvnts = selectionEvnts;
    }

    public void setDeSelectionEvnts(ArrayList<AdapTableFE.rowSelectionEvnt> deSelectionEvnts) {
        this.deSelectionEvnts = deSelectionEvnts;
    }

    public ArrayList<JLabel> getDataLabels(){
        return dataLabels;
    }
    /**
     * Once RowsFactory has removed the lateral-title label from dataLabels, index 0 here is the
     * first data cell; setCellValue counts the same way.
     */
    public JLabel getCell(int index){
        return dataLabels.get(index);
    }
    private void buildRowStructure(){
        cellsContainer = new LinearHorizontalLayout();
        cellsContainer.setOpaque(false);
        add(cellsContainer);
    }

    private void deployCells(){
        for(String dat : data){
            JLabel dataContainer = new JLabel(dat);
            dataLabels.add(dataContainer);
            addCell(dataContainer);
        }
    }

    private void initCons(){
        columnConstraints = new GridBagConstraints();
        columnConstraints.gridx = 0;
        columnConstraints.fill = GridBagConstraints.HORIZONTAL;
    }

    public int getKey(){
        return key;
    }

    public void triggerSelection() {
        if(isSelected){
            unSelect();
        }else{
            select();
        }

    }
    public void select(){
        // The flag is set before the listeners run, so they already see the new state.
        isSelected=true;
        triggerEventType(this, selectionEvnts);
    }
    public void unSelect(){
        isSelected=false;
        triggerEventType(this, deSelectionEvnts);
    }
    protected void triggerEventType(TableRow current, ArrayList<AdapTableFE.rowSelectionEvnt> list){
        for (AdapTableFE.rowSelectionEvnt e:list) {
            e.whenSelect(current);
        }
    }


    public void setFuente(Font font){
        // Only labels still in dataLabels change, so a lateral-title label removed by the factory
        // keeps its own style.
        for(JLabel label : dataLabels){
            label.setFont(font);
        }
    }

    public void setCellValue(int i, String text) {
        // Hiding and reshowing the row makes Swing lay it out again and repaint it with the new
        // text.
        setVisible(false);
        dataLabels.get(i).setText(text);
        setVisible(true);
    }

    public void setTextColor(Color color) {
        for(JLabel label : dataLabels){
            label.setForeground(color);
        }
    }

    private boolean isRow(){
        return key >-1;
    }


    private void addCell(JLabel label){
        // columnSizes must have an entry for every cell, or this index runs past its end.
        double columnWidth = columnSizes[columnConstraints.gridx];
        label.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
        // Width scales the measured text width and adds a margin, e.g. 50 px gives 50*1.6+10 = 90;
        // the height here is fixed at 30, apart from the table's rowsHeight.
        label.setPreferredSize(new Dimension((int)(columnWidth*1.6+10),30));
        cellsContainer.addElement(label);
        columnConstraints.gridx++;
    }


}
