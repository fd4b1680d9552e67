package ixletia;

import java.awt.event.ActionEvent;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;

/**
 * Action that locks the Windows workstation by calling LockWorkStation in user32.dll through
 * rundll32.
 */
public class ALockScreen extends AbstractAction {
    
    
    BTmanager manager;
    
    // konstuktor akcji
    public ALockScreen(BTmanager tmanager) {
        
        
        putValue(Action.SMALL_ICON, new ImageIcon(getClass().getResource("")));
        putValue(Action.SHORT_DESCRIPTION, "Lock Screen"); // ten tekst ukazuje sie w pasku narzedzi jako tooltip
        putValue(Action.NAME, "Lock Screen"); // ten tekst ukazuje sie w menu
    }
    // dzialanie akcji
    public void actionPerformed(ActionEvent e) {
        System.out.println("Akcja: " + this.toString());
        zablokujEkran();
 
    }   
    
    public void zablokujEkran() {
        try {
            // Only a failure to start the process is reported. The result of the process is not
            // checked.
            Runtime.getRuntime().exec("rundll32.exe user32.dll,LockWorkStation");
        }
        catch (IOException e)  {
            System.out.println("Cannot lock screen");
        }    
    }
}
