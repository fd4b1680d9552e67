package ixletia;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

/**
 * Menu and toolbar action that ends the whole program; Alt+F4 is its accelerator key.
 */
public class AKoniecProgramu extends AbstractAction {
    
    
    BTmanager manager;
    
    // konstuktor akcji
    public AKoniecProgramu(BTmanager tmanager) {

        putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke("alt F4"));
        putValue(Action.SMALL_ICON, new ImageIcon(getClass().getResource("")));
        putValue(Action.SHORT_DESCRIPTION, "Exit"); // ten tekst ukazuje sie w pasku narzedzi jako tooltip
        // NAME holds HTML, so the menu shows the label in bold.
        putValue(Action.NAME, "<html><b>Exit<b/></html>"); // ten tekst ukazuje sie w menu
    }
    // dzialanie akcji
    public void actionPerformed(ActionEvent e) {
        System.out.println("Akcja: " + this.toString());
        // Exits the JVM at once with status 0.
        System.exit(0);  
    }

}
