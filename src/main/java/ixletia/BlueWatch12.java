/*
 * Variant of BlueWatch11 that shows its own name and version in jMnazwa, loads stored settings
 * into inherited fields, opens BTWatchOptions12 only after the password check passes, and opens
 * the buy page through the Windows shell. Settings are read by key, with seconds turned into
 * milliseconds.
 */
package ixletia;

import java.io.IOException;

import javax.swing.UIManager;

public class BlueWatch12 extends BlueWatch11{
	 
	String nazwa_programu = "BT Watcher ";
	String wersja_programu = "1.4";

	/**
	 * Constructs a BlueWatch12. 
	 */
	   public BlueWatch12() {
		   // Runs after the BlueWatch11 constructor and after this class's field initializers, so
		   // both name strings are already set.
		   jMnazwa.setText(nazwa_programu+" "+wersja_programu);
		}
	   
/**
 * Otwiera strone buy12.html w przegladarce. 
 */
 public void otworzBuy(){

	 String os = System.getProperty("os.name");

        String cmd ="cmd.exe";
        
        // String.matches tests the whole string as a pattern, so command.exe is picked only for an
        // os.name of exactly Windows 98 in any case; every other value keeps cmd.exe.
        if (os.toLowerCase().matches("windows2000")) cmd = "cmd.exe";
        if (os.toLowerCase().matches("windows nt")) cmd = "cmd.exe";
        if (os.toLowerCase().matches("Windows XP")) cmd = "cmd.exe";
        if (os.toLowerCase().matches("windows 98")) cmd = "command.exe";
        
        // START is a shell built-in, not a program, so it has to run inside the shell; /C makes
        // the shell exit once the command is done.
        String trampolina = cmd + " /C ";
        
        
        String dokad = "http://shop.example/buy12.html";
        String polecenie = trampolina + " START " + dokad;

	        	        
    	    try {
    		    // Runtime.exec splits the command at spaces, giving the shell, /C, START and the
    		    // page address as separate arguments.
    		    Runtime.getRuntime().exec(polecenie);
    		    
			} catch (IOException e1) {
				
				System.out.println("Cannot_open_buy_page");
			}
    }
 

/**
 *   Wczytuje ustawienia programu.
 */
public void odczytajUstawienia(){

	adresPolaczenia = wczytaj_domyslne_ustawienia("deaddr");
	nazwaPolaczenia = wczytaj_domyslne_ustawienia("dename");
	hasloPolaczenia = wczytaj_domyslne_ustawienia("depas");
		
	String delock = wczytaj_domyslne_ustawienia("delock");
	String dewar = wczytaj_domyslne_ustawienia("dewar");
	
	//jezeli w dobrym formacie, czyli liczba
		try{
			// Stored in seconds, so 30 becomes 30000 ms; missing or non-numeric text falls back to
			// 50 s here and to 20 s for the warning time.
			maxLostTime = (new Integer(delock)).intValue()*1000;
		}catch(Exception e){maxLostTime = 50000;}
		
		try{
			warningLostTime = (new Integer(dewar)).intValue()*1000;
		}catch(Exception e){warningLostTime = 20000;}
		
		
		String dewatch = wczytaj_domyslne_ustawienia("dewatch");
		// Only the exact text false turns watching off; any other stored text turns it on.
		if(dewatch.matches("false"))sledzi=false; else sledzi= true;
		
		//baloons piki
	    String baloons = wczytaj_domyslne_ustawienia("baloons");
	    if(baloons.matches("false")) showBaloons = false; else showBaloons = true;
	    
		//Dzwięk
	    String playsound = wczytaj_domyslne_ustawienia("playsound");
	    if(playsound.matches("false")) playSound = false; else playSound = true;
	    
	    String shown = wczytaj_domyslne_ustawienia("shdown");
	    
	    try{
	    	// Non-numeric text gives 0 here and for maxCustTime.
	    	maxShTime = (new Integer(shown).intValue()*1000);
	    }catch(Exception e){maxShTime = 0;}
	    
	    String ctime = wczytaj_domyslne_ustawienia("ctime");
	    try{
	    	maxCustTime = (new Integer(ctime).intValue()*1000);
	    }catch(Exception e){maxCustTime = 0;}
	    
	   customcmd = wczytaj_domyslne_ustawienia("ccmd");
  			
  
	}

/**
 * Opens options frame BTWatchOptions12.
 */
public void otworzOpcje(){
	
		// A failed password check reports the error and returns before any dialog is built.
		if (sprawdzHasloBezPotwierdzania() ==false ) 
		{
			bledneHaslo(); return;
		}
		
		
	    
	   new BTWatchOptions12(this).setVisible(true);	 
	   System.out.println("koncze opcje 12");
}

public static void main(String[] args){
	//Ustawia windows LAF class on Windows.
	try { UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName()); }
	catch(Exception cnf){System.out.println("cannot find valid uimanager class");}
	
	new BlueWatch12();
}
}
