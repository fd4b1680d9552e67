package ixletia;

import java.awt.event.ActionEvent;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * Works like the buy-page action but opens the home page. It sets no icon, only the text and
 * tooltip given by the caller.
 */
public class AOtworzHomepage extends AbstractAction {
    
    
    BTmanager manager;
    
    // konstuktor akcji
    public AOtworzHomepage(BTmanager tmanager, String fraza, String opis) {
        
        
        putValue(Action.SHORT_DESCRIPTION, opis); // ten tekst ukazuje sie w pasku narzedzi jako tooltip
        putValue(Action.NAME, fraza); // ten tekst ukazuje sie w menu
    }
    // dzialanie akcji
    public void actionPerformed(ActionEvent e) {
        System.out.println("Akcja: " + this.toString());
        otworzHomepage();
 
    }   
    
    public void otworzHomepage() {
        String OSname = System.getProperty("os.name");
        String polecenie="";
        String shell_var = "cmd.exe";
        
        if(OSname.toLowerCase().matches("windows2000")) { shell_var = "cmd.exe"; }
        if(OSname.toLowerCase().matches("windows nt")) { shell_var = "cmd.exe"; }
        if(OSname.toLowerCase().matches("Windows XP")) { shell_var = "cmd.exe"; }
        if(OSname.toLowerCase().matches("windows 98")) { shell_var = "command.exe"; }
        shell_var += " /C "; //wykonuje podana komende w windows shellu i zamyka shell po zakonczeiu
        
        polecenie = " START http://home.example";

       
        String runtimecmd = shell_var + polecenie;
        
        try {
            Runtime.getRuntime().exec(runtimecmd);
        }
        catch (IOException e)  {
            // This logs the same message as the buy-page action, so the two failures look alike in
            // the output.
            System.out.println("Cannot_open_buy_page");
        }    
    }
}
