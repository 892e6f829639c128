package Tables;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * Builds TableRow objects from the stored titles, lateral titles and row data, and applies styles
 * and mouse events to them. Every setter rebuilds simulatedTable and resets the row cursor.
 */
public class RowsFactory{
    private double[] columnSizes;
    private int keyCount;
    private ArrayList<ArrayList<String>> rowsData;
    private ArrayList<String>lateralTitles;
    private ArrayList<String> titles;
    private ArrayList<StyleCellModel> lateralTitlesStyle;
    private ArrayList<StyleRowModel> titleStyles;
    private ArrayList<StyleRowModel> rowStyles;
    private ArrayList<AdapTableFE.rowSelectionEvnt> rightClickEvnt;
    private ArrayList<AdapTableFE.rowSelectionEvnt> clickEvnt;
    public ArrayList<AdapTableFE.rowSelectionEvnt> selectionEvnts = new ArrayList<>();
    public ArrayList<AdapTableFE.rowSelectionEvnt> deSelectionEvnts = new ArrayList<>();
    private ArrayList<ArrayList<String>> simulatedTable;
    boolean isLeftSelecteable;
    boolean isLeftClickeable;
    public RowsFactory(){
        rightClickEvnt = new ArrayList<>();
        clickEvnt = new ArrayList<>();
        rowsData = new ArrayList<>();
        initEvents();
    }
    //Agrega un estilo al conjunto de estilos ya existentes
    public void addRowStyle(StyleRowModel mod){
        rowStyles.add(mod);
    }

    /**
     * The default styles go in first, so any style added later runs after them and overrides what
     * they set.
     */
    private void initEvents() {
        lateralTitlesStyle = new ArrayList<>();
        titleStyles = new ArrayList<>();
        rowStyles = new ArrayList<>();
        addRowStyle(rowsDefaultStyle());
        addTitleStyle(titleDefaultStyle());
    }

    //Estilo de las filas por defecto
    private StyleRowModel rowsDefaultStyle(){
        return (row)->{
            row.setFuente(new Font("Arial", Font.PLAIN, 18));
            row.setTextColor(new Color(120, 120, 120));
            row.setBackground(Color.white);
            row.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(240, 240, 240)));
            return row;
        };
    }

    //Estilo de los titulos por defecto
    private StyleRowModel titleDefaultStyle(){
        return (row)->{
            row.setFuente(new Font("Arial", Font.BOLD, 18));
            row.setTextColor(new Color(50, 50, 50));
            return row;
        };
    }

    private int getColumnCount(){
        int largerRow=0;
        for(ArrayList<String> row : simulatedTable){
            if(row.size()>largerRow){
                largerRow=row.size();
            }
        }
        return largerRow;
    }

    /**
     * Width of the widest row, or of the title list if that is longer; a table with two-cell rows
     * and three titles gives 3.
     */
    private int getColumnTitleCount(){
        int largerRow=getColumnCount();
        if(hasTitles() && largerRow < titles.size()){
            largerRow=titles.size();
        }
        return largerRow;
    }

    private int getRowCount(){
        return rowsData.size();
    }

    //Obtiene una fila con todos los parametros necesarios implementados.
    public TableRow getRow(){
        TableRow newRow= new TableRow(keyCount, simulatedTable.get(hasTitles() ? keyCount+1 : keyCount), columnSizes);
        if(lateralTitles!=null){
            addLateralStyles(newRow.getCell(0));
            newRow.getDataLabels().remove(0);
        }
        //checkha estilos para la fila

        addRowSyles(newRow);

        //checkea Eventos.
        checkClickEvents(newRow);
        checkSelectionEvents(newRow);
        checkRightClickEvent(newRow);

        //Aumenta 1 la cuenta para siempre obtener la proxima fila a vez
        keyCount++;
        return newRow;
    }

    private void addRowSyles(TableRow row){
        for(StyleRowModel mod : rowStyles){
            mod.setStyleModel(row);
        }
    }


    private void addLateralStyles(JLabel label) {
        for(StyleCellModel model : lateralTitlesStyle){
            model.setCellStyle(label);
        }
    }


    //Obtiene la fila de titulo
    public TableRow getTitleRow() {
        TableRow newRow = new TableRow(simulatedTable.get(0), columnSizes);

        //checkha estilos para el titulo
        addTitleStyles(newRow);

        checkRightClickEvent(newRow);
        return newRow;
    }
    private void addTitleStyles(TableRow row){
        for(StyleRowModel style : titleStyles){
            style.setStyleModel(row);
        }
    }

    /**
     * Left-click mode fires on a single plain button-1 click only; general mode fires on any
     * press, including right and middle buttons. The mode is whatever the last add call set, and
     * it applies to every listener.
     */
    private void checkClickEvents(TableRow thisRow) {
        if(!clickEvnt.isEmpty()){
            if(isLeftClickeable){
                thisRow.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(MouseEvent e) {
                        if (e.getModifiers() == MouseEvent.BUTTON1_MASK && e.getClickCount()==1) {
                            triggerEventType(thisRow, clickEvnt);
                        }
                    }
                });
            }else{
                thisRow.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mousePressed(MouseEvent e) {
                        triggerEventType(thisRow, clickEvnt);
                    }
                });
            }
            thisRow.setCursor(new Cursor(Cursor.HAND_CURSOR));
        }
    }

    private void checkSelectionEvents(TableRow thisRow) {
        if(!selectionEvnts.isEmpty()){
            if(isLeftSelecteable){
                thisRow.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(MouseEvent e) {
                        if (e.getModifiers() == MouseEvent.BUTTON1_MASK && e.getClickCount()==1) {
                            thisRow.triggerSelection();
                        }
                    }
                });
            }else{
                thisRow.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mousePressed(MouseEvent e) {
                        thisRow.triggerSelection();
                    }
                });
            }
            thisRow.setCursor(new Cursor(Cursor.HAND_CURSOR));
            // Every row shares the same event lists, so a listener added later also reaches rows
            // built earlier.
            thisRow.setDeSelectionEvnts(deSelectionEvnts);
            thisRow.setSelectionEvnts(selectionEvnts);
        }
    }

    /**
     * The list is created in the constructor and never set to null, so this listener is added even
     * when no right-click events exist.
     */
    private void checkRightClickEvent(TableRow thisRow) {
        if(rightClickEvnt != null) {
            thisRow.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    if (SwingUtilities.isRightMouseButton(e)) {
                        triggerEventType(thisRow, rightClickEvnt);
                    }
                }
            });
        }
    }
    protected void triggerEventType(TableRow current, ArrayList<AdapTableFE.rowSelectionEvnt> list){
        for (AdapTableFE.rowSelectionEvnt e:list) {
            e.whenSelect(current);
        }
    }

    //Adiciona el estilo a un titulo
    public void addTitleStyle(StyleRowModel style){
        titleStyles.add(style);
    }

    //Agrega los titulos laterlaes a la tabla a mostar
    private void addLaterals(ArrayList<String> lateralTitles){
        for(int i=0; i<lateralTitles.size(); i++){
            simulatedTable.get(i).add(0, lateralTitles.get(i));
        }
    }


    //Toma una lista de los nombres de las filas y los coloca a la izquierda renderizados de una forma especial para que se diferencien de las demas columnas
    public void setLateralTitles(ArrayList<String> lateralTitles){
        this.lateralTitles=lateralTitles;
        buildSimulatedTable();
    }

    //Define los titulos
    public void setTitles(ArrayList<String> titles){
        this.titles=titles;
        buildSimulatedTable();
    }


    //Define que es el momento de finalizar el proceso en el que se ejecutan rows.
    public boolean hasNextRow(){
        return keyCount<rowsData.size();
    }

    //Construye la tabla simulada, con esto se facilita el manejo de las tablas y todos sus elementos
    private void buildSimulatedTable(){
        keyCount=0;
        simulatedTable= new ArrayList<>();
        depRows();
        deployLateral();
        depTitles();
        determinateColsSize();
    }

    /**
     * Pads every row with empty strings on the right up to the column count, so rows [a] and
     * [a,b,c] both end up with three cells.
     */
    private void fillRows(){
        int size = getColumnTitleCount();
        for(ArrayList<String> data: simulatedTable){
            int dif=size-data.size();
            if(dif>0){
                for(int i = 0; i< dif; i++){
                    data.add("");
                }
            }
        }
    }
    private void depRows(){
        if(rowsData !=null){
            // Copia cada fila: el relleno y los titulos laterales no tocan rowsData ni las listas del usuario
            for(ArrayList<String> row : rowsData){
                simulatedTable.add(new ArrayList<>(row));
            }
            fillRows();
        }
    }

    private void deployLateral(){
        if(lateralTitles !=null){
            ArrayList<String> auxLateral = new ArrayList<>(lateralTitles);
            if(hasSimulated()){
                addEmptySpaces(auxLateral, getRowCount());
                addLaterals(auxLateral);
            }else{
                createSimulatedRow();
            }
        }
    }

    //Pone la fila de titulos arriba, solo si hay titulos
    private void depTitles(){
        if(hasTitles()){
            ArrayList<String> auxTitles = new ArrayList<>(titles);
            if(lateralTitles != null){
                // The blank at the front fills the corner above the lateral title column.
                auxTitles.add(0, "");
            }
            addEmptySpaces(auxTitles, getColumnTitleCount());
            simulatedTable.add(0, auxTitles);
        }
    }

    public ArrayList<ArrayList<String>> getRowsData() {
        return new ArrayList<>(rowsData);
    }

    private boolean hasSimulated(){
        return !simulatedTable.isEmpty();
    }

    private void createSimulatedRow(){
        ArrayList<ArrayList<String>> simulated = new ArrayList<>();
        for(String title : lateralTitles){
            ArrayList<String> lateralRow = new ArrayList<>();
            lateralRow.add(title);
            simulated.add(lateralRow);
        }
        simulatedTable=simulated;
    }



    //Guarda las filas a exponer
    public void setRows(ArrayList<ArrayList<String>> rows){
        rowsData = new ArrayList<>(rows);
        buildSimulatedTable();
    }

    public ArrayList<ArrayList<String>> getSimulatedTable(){
        return simulatedTable;
    }

    //Completa una lista hasta que sea igual a un tamaño definido
    private void addEmptySpaces(ArrayList<String> row, int sizeToCompare){
        if(sizeToCompare>row.size()){
            int difference = sizeToCompare-row.size();
            for(int i = 0; i < difference; i++){
                row.add(0, "");
            }
        }
    }


    //Adiciona un estilo a una celda
    public void addLateralStyle(StyleCellModel model){
        lateralTitlesStyle.add(model);
    }

    //Determina los anchos minimos que deben tener cada una de las columnas
    private void determinateColsSize(){
        columnSizes= new double[getColumnCount()];
        //Obtener las largos mas grandes de cada columna, tal como quedan en la tabla simulada
        for(ArrayList<String> fila : simulatedTable){
            writeBiggerWidths(fila);
        }
    }

    //Dado una fila pone los valores mas grandes hasta ahora definidos como el ancho de cada fila
    private void writeBiggerWidths(ArrayList<String>fila){
        int filaSize=fila.size();
        for(int i = 0; i < filaSize; i++){
                double labelWidth=getWidth(fila.get(i));
            if(columnSizes[i]<labelWidth){
                columnSizes[i]=labelWidth;
            }
        }
    }

    //Recibe un string y devuelve su anche de renderizado
    private double getWidth(String word){
        JLabel auxLabel = new JLabel(word);
        return auxLabel.getPreferredSize().getWidth();
    }



    //Informa si tiene titulos para mostrar
    public boolean hasTitles(){

        return titles != null;
    }

    public void addRightClickEvnt(AdapTableFE.rowSelectionEvnt e) {
        rightClickEvnt.add(e);
    }

    public void addLeftClickEvnt(AdapTableFE.rowSelectionEvnt selectionEvnt){
        isLeftClickeable=true;
        clickEvnt.add(selectionEvnt);
    }

    public void addGralClickEvnt(AdapTableFE.rowSelectionEvnt selectionEvnt){
        isLeftClickeable=false;
        clickEvnt.add(selectionEvnt);
    }

    public void addLeftClickSelectionEvnt(AdapTableFE.rowSelectionEvnt selectionEvnt, AdapTableFE.rowSelectionEvnt deSelection){
        isLeftSelecteable=true;
        addSelectionEvent(selectionEvnt,deSelection);
    }

    public void  addGralClickSelectionEvnt(AdapTableFE.rowSelectionEvnt selectionEvnt, AdapTableFE.rowSelectionEvnt deSelection){//Va la deSelecionEvnt
        isLeftSelecteable=false;
        addSelectionEvent(selectionEvnt,deSelection);
    }

    private void addSelectionEvent(AdapTableFE.rowSelectionEvnt selectionEvnt, AdapTableFE.rowSelectionEvnt deSelection) {
        selectionEvnts.add(selectionEvnt);
        deSelectionEvnts.add(deSelection);
    }
}
