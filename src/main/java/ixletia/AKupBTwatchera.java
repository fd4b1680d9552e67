/*
 * Swing action that, when chosen from a menu or toolbar, opens the buy page through the Windows
 * shell. The constructor takes the menu caption and tooltip from its arguments. actionPerformed
 * logs itself and then calls otworzBuy. otworzBuy builds one shell command line and starts it as a
 * separate process without waiting for it.
 */
package ixletia;

import java.awt.event.ActionEvent;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;

public class AKupBTwatchera extends AbstractAction {
    
    
    BTmanager manager;
    
    // konstuktor akcji
    public AKupBTwatchera(BTmanager tmanager, String fraza, String opis) {
        
        
        putValue(Action.SMALL_ICON, new ImageIcon(getClass().getResource("")));
        putValue(Action.SHORT_DESCRIPTION, opis); // ten tekst ukazuje sie w pasku narzedzi jako tooltip
        putValue(Action.NAME, fraza); // ten tekst ukazuje sie w menu
    }
    // dzialanie akcji
    public void actionPerformed(ActionEvent e) {
        System.out.println("Akcja: " + this.toString());
        otworzBuy();
 
    }   
    
    public void otworzBuy() {
        String OSname = System.getProperty("os.name");
        String polecenie="";
        String shell_var = "cmd.exe";
        
        // The shell stays cmd.exe unless os.name, lowercased, equals exactly "windows 98". matches
        // compares the whole string, so a name like "windows 2000" keeps the default.
        if(OSname.toLowerCase().matches("windows2000")) { shell_var = "cmd.exe"; }
        if(OSname.toLowerCase().matches("windows nt")) { shell_var = "cmd.exe"; }
        if(OSname.toLowerCase().matches("Windows XP")) { shell_var = "cmd.exe"; }
        if(OSname.toLowerCase().matches("windows 98")) { shell_var = "command.exe"; }
        shell_var += " /C "; //wykonuje podana komende w windows shellu i zamyka shell po zakonczeiu
        
        // The shell's START hands the URL to whatever program the system associates with it.
        polecenie = " START http://home.example/buy.html";

       
        String runtimecmd = shell_var + polecenie;
        
        try {
            Runtime.getRuntime().exec(runtimecmd);
        }
        catch (IOException e)  {
            // A failed launch is only reported on the console; the action does not retry.
            System.out.println("Cannot_open_buy_page");
        }    
    }
}
