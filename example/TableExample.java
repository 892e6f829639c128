import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import Tables.AdapTableFE;

/**
 * The library's example: one window with one AdapTableFE. Clicking a row selects it (or deselects
 * it) and prints its key and cell texts.
 * Start: mvn -B -q compile && java -cp target/classes example/TableExample.java
 */
public class TableExample {
    public static void main(String[] args) {
        // Swing components are built and shown on the event dispatch thread.
        SwingUtilities.invokeLater(() -> {
            AdapTableFE table = new AdapTableFE();
            table.setTitles(new ArrayList<>(List.of("Revenue", "Costs", "Margin")));
            table.setLateralTitles(new ArrayList<>(List.of("North", "South", "East")));
            // South has only two values, so its Margin cell shows empty text: shorter rows are
            // padded with blank cells.
            table.setRows(new ArrayList<>(List.of(
                    new ArrayList<>(List.of("1200", "800", "400")),
                    new ArrayList<>(List.of("950", "700")),
                    new ArrayList<>(List.of("1500", "1100", "400")))));
            // A click gives a row this background and a second click restores the old one.
            table.addRememberSelectedRows(new Color(200, 225, 255));
            table.getFactory().addGralClickEvnt(row -> {
                List<String> texts = new ArrayList<>();
                for (JLabel cell : row.getDataLabels()) {
                    texts.add(cell.getText());
                }
                System.out.println("row " + row.getKey() + ": " + texts);
            });
            // The setters above only store their lists; nothing is built until this call.
            table.showAll();

            JFrame frame = new JFrame("AdapTableFE example");
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.add(table);
            frame.setSize(520, 240);
            frame.setVisible(true);
        });
    }
}
