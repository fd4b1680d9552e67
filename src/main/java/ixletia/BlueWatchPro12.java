/*
 * Pro variant of BlueWatch11 that shows its name and version, loads stored settings, opens
 * BTWatchProOptions12 behind the password check, and opens its own buy page through the Windows
 * shell. It reads the same keys as the standard edition plus two connection-security settings, but
 * uses shorter lost and warning defaults.
 */
package ixletia;

import java.io.IOException;

import javax.swing.UIManager;

public class BlueWatchPro12 extends BlueWatch11{
	 
	String nazwa_programu = "BT Watcher Pro ";
	String wersja_programu = "1.4";

	/**
	 * Constructor dla BlueWatchPro, ustawia nazwe i wersje
	 * 
	 */
	   public BlueWatchPro12() {
		   // Runs after the BlueWatch11 constructor and this class's field initializers, so the
		   // name and version are set.
		   jMnazwa.setText(nazwa_programu+" "+wersja_programu);
		}
	   
	 
	   
public void odczytajUstawienia(){

	adresPolaczenia = wczytaj_domyslne_ustawienia("deaddr");
	nazwaPolaczenia = wczytaj_domyslne_ustawienia("dename");
	hasloPolaczenia = wczytaj_domyslne_ustawienia("depas");
	
		
	String delock = wczytaj_domyslne_ustawienia("delock");
	String dewar = wczytaj_domyslne_ustawienia("dewar");
	
	//jezeli w dobrym formacie, czyli liczba
		try{
			// Seconds become milliseconds, so 5 gives 5000; non-numeric text falls back to 10 s
			// here and to 2 s for the warning time, both shorter than the standard edition's.
			maxLostTime = (new Integer(delock)).intValue()*1000;
		}catch(Exception e){maxLostTime = 10000;}
		
		try{
			warningLostTime = (new Integer(dewar)).intValue()*1000;
		}catch(Exception e){warningLostTime = 2000;}
		
		
		String dewatch = wczytaj_domyslne_ustawienia("dewatch");
		// Only the exact text false turns watching off; any other text turns it on.
		if(dewatch.matches("false"))sledzi=false; else sledzi= true;
	
    //encryptconnection
	szyfrujPolaczenia = wczytaj_domyslne_ustawienia("encryptconnection");
    //authorizeconnection  
    autoryzujPolaczenia = wczytaj_domyslne_ustawienia("authorizeconnection");
    
    System.out.println("OdczytajPolaczenia:"+szyfrujPolaczenia+"  "+autoryzujPolaczenia);
    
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


public void otworzOpcje(){
	
	
		// The Pro options dialog opens only when the password check passes; otherwise the error is
		// reported and nothing opens.
		if (sprawdzHasloBezPotwierdzania() ==false ) 
		{
			bledneHaslo(); return;
		}
 
			
		
	new BTWatchProOptions12(this).setVisible(true);
	System.out.println("koncze opcje 12");
}

 public void otworzBuy(){

	 String os = System.getProperty("os.name");

        String cmd ="cmd.exe";
        
        // Because matches compares the whole string, only an os.name of exactly Windows 98 in any
        // case switches to command.exe.
        if (os.toLowerCase().matches("windows2000")) cmd = "cmd.exe";
        if (os.toLowerCase().matches("windows nt")) cmd = "cmd.exe";
        if (os.toLowerCase().matches("Windows XP")) cmd = "cmd.exe";
        if (os.toLowerCase().matches("windows 98")) cmd = "command.exe";
        
        String trampolina = cmd + " /C ";
        String dokad = "http://shop.example/buy12pro.html";
        // Runtime.exec splits this at spaces, and START runs inside the shell as a built-in, which
        // is why the shell with /C is put in front.
        String polecenie = trampolina + " START " + dokad;

	        	        
    	    try {
    		    Runtime.getRuntime().exec(polecenie);
    		    
			} catch (IOException e1) {
				
				System.out.println("Cannot_open_buy_page");
			}
    }
 
 /**
  * Punkt startowy, uruchamia BlueWatchPro12
  */
public static void main(String[] args){
	//Ustawia windows LAF class on Windows.
	try { UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName()); }
	catch(Exception cnf){System.out.println("cannot find valid uimanager class");}
	
	// The system look and feel is set before this call, so every Swing component built afterwards
	// uses it.
	new BlueWatchPro12();
}
}
