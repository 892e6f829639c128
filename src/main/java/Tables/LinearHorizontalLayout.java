package Tables;

import java.awt.FlowLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Puts its elements side by side from the left, in the order added, each at its preferred size
 * and with no gaps, so the cells of one column line up from row to row.
 */
public class LinearHorizontalLayout extends JPanel{
    public LinearHorizontalLayout(){
        // No gaps, so each cell's preferred width alone sets its place and columns line up.
        super(new FlowLayout(FlowLayout.LEFT, 0, 0));
    }

    public void addElement(JComponent element){
        add(element);
    }
}
