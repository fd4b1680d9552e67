/*
 * Gates program use on a trial period and an activation code. The constructor stores install time
 * and trial length in milliseconds and works out whole days left, and czyWyekspirowal and
 * czyPytacORejestracje compare those against the current clock. sprawdzKod hashes a code with
 * SHA-1, writes the digest bytes as a decimal string and compares it with a fixed list, returning
 * ZAREJESTROJ on a hit and OTWORZ_STRONE otherwise. zapytajCzyRejestruje shows a three-button
 * dialog whose index maps onto these constants, and can save an accepted code to user preferences
 * or run a command that opens a purchase page.
 */
package ixletia;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.prefs.Preferences;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

public class WeryfikacjaKlucza {
/**
 * The values equal the button indices of the dialog in zapytajCzyRejestruje: -1 is what
 * showOptionDialog returns when the dialog is closed, and 0, 1, 2 are the three options in order;
 * sprawdzKod reuses ZAREJESTROJ and OTWORZ_STRONE as its match and no-match results.
 */
public final int ZAMKNIJ=-1;
public final int ZAREJESTROJ=0;
public final int OTWORZ_STRONE=1;
public final int URUCHOM_PROGRAM=2;

/**
 * Written by sprawdzKod: each one checked receives the same digest string of the code being
 * tested, up to the pattern that matched.
 */
String wzorzec1;
String wzorzec2;
String wzorzec3;
String wzorzec4;
String wzorzec5;
String wzorzec6;
String wzorzec7;
String wzorzec8;
String wzorzec9;
String wzorzec10;
String wzorzec11;
String wzorzec12;
String wzorzec13;
String wzorzec14;
String wzorzec15;
String wzorzec16;
String wzorzec17;
String wzorzec18;
String wzorzec19;
String wzorzec20;
String wzorzec21;
String wzorzec22;
String wzorzec23;
String wzorzec24;
String wzorzec25;
	String kodAktywacji="";
	String nazwaProduktu="";
	
	/**
	 * Replaced by the text typed into the activation input dialog, and null when that dialog is
	 * cancelled.
	 */
	String kodWprowadzony="AAA";
	
 
	
long dataInstalacji=0;
long czasBezAktywacji=0;
int ileDniNiePytac=0;
int ileDniZostalo=0;
Object obiektWywolujacy=null;

	
	
	/**
	 * dataInst and czasBezAkt are in milliseconds and dniNiePytac is not stored. Days left
	 * truncate toward zero: with a 30-day trial (2,592,000,000 ms) and 10.5 days elapsed, 19.5
	 * days remain and ileDniZostalo becomes 19.
	 */
	WeryfikacjaKlucza(Object rodzic,final String kod,long dataInst, long czasBezAkt, int dniNiePytac){ 
		obiektWywolujacy=rodzic;
		long datadzisiejsza = System.currentTimeMillis(); //czas w milisekundach
	
		kodAktywacji=kod;
		dataInstalacji=dataInst;
		czasBezAktywacji=czasBezAkt;
		ileDniZostalo=(int)(((dataInstalacji+czasBezAktywacji)-datadzisiejsza)/(86400*1000));
	
}

/**
 * Same test as the public overload but on its parameters instead of fields; integer division
 * truncates toward zero, so a trial that ended half a day ago still counts as 0 days left.
 */
private  boolean czyPytacORejestracje(long dataInst,long czasBezAkt, int dniNiePytac){
	long datadzisiejsza = System.currentTimeMillis(); //czas w milisekundach
	long pozostalo_czasu=(dataInst+czasBezAkt)-datadzisiejsza;
	int pozostalo_ile_dni=(int)(pozostalo_czasu/(86400*1000));
	int ilebezakt=(int)(czasBezAkt/(86400*1000));
	if((int)(pozostalo_czasu/(86400*1000))>=dniNiePytac){
			return(true);
	}else {
	return(false);
	}

}

/**
 * True while the whole days left, computed as in the constructor, are at least ileDniNiePytac.
 */
public boolean czyPytacORejestracje(){
	long datadzisiejsza = System.currentTimeMillis(); //czas w milisekundach
	long pozostalo_czasu=(dataInstalacji+czasBezAktywacji)-datadzisiejsza;
	int pozostalo_ile_dni=(int)(pozostalo_czasu/(86400*1000));
	int ilebezakt=(int)(czasBezAktywacji/(86400*1000));
	if((int)(pozostalo_czasu/(86400*1000))>=ileDniNiePytac){
			return(true);
	}else {
	return(false);
	}

}


/**
 * Expiry needs the current time strictly past install time plus trial length, so the exact end
 * instant still counts as not expired; the printed value is negative while the trial lasts.
 */
public boolean czyWyekspirowal(){
	long datadzisiejsza = System.currentTimeMillis(); //czas w milisekundach
	long pozostalo_czasu=(dataInstalacji+czasBezAktywacji);
	System.out.println("pozostalo_czasu: "+(datadzisiejsza-pozostalo_czasu)+"data_inst:_"+dataInstalacji+"bez_aktywacji:_"+czasBezAktywacji+"data_dzisiejsza:_"+datadzisiejsza);

	if((datadzisiejsza-pozostalo_czasu)>0){
			
			return(true);
	}else {
	return(false);
	}
}

/**
 * Checks the code given to the constructor.
 */
public int sprawdzKod(){
	return(sprawdzKod(kodAktywacji)); 

}

/**
 * Patterns are compared in order and the first hit returns ZAREJESTROJ; since every literal is
 * digits only, matches behaves as exact string equality. A null code throws NullPointerException
 * at getBytes.
 */
public int sprawdzKod(String kod1){
MessageDigest md = null;
		try {
			md = MessageDigest.getInstance("SHA-1");
		}
		catch (NoSuchAlgorithmException e) { 
			System.out.println("dostalem NoSuchAlgorithmException "); ; 
		}

		
		// getBytes uses the platform default charset, so the bytes hashed for non-ASCII codes
		// follow that encoding.
		byte[] bt = md.digest(kod1.getBytes());
		
					
				wzorzec1=hasztostring(bt);
				if(wzorzec1.matches("1962441351331465622720810449059110436247121158184")){return(ZAREJESTROJ);}
				wzorzec2=hasztostring(bt);
				if(wzorzec2.matches("1672085177115572172517611925511268520915565113212")){return(ZAREJESTROJ);}
	wzorzec3=hasztostring(bt);
				if(wzorzec3.matches("4959191422491817714724724153917965201246192126151")){return(ZAREJESTROJ);}
	wzorzec4=hasztostring(bt);
				if(wzorzec4.matches("2371452218687128762482317664164184115103729623012030")){return(ZAREJESTROJ);}
	wzorzec5=hasztostring(bt);
				if(wzorzec5.matches("1755185717514533281729473359761352423373218130")){return(ZAREJESTROJ);}
	wzorzec6=hasztostring(bt);
				if(wzorzec6.matches("53226781341522314248100220423237174541207820461131")){return(ZAREJESTROJ);}
	wzorzec7=hasztostring(bt);
				if(wzorzec7.matches("2192520974144180711221132051731451891871789925317811131")){return(ZAREJESTROJ);}
				wzorzec8=hasztostring(bt);
				if(wzorzec7.matches("207815316798223168113100332355812911610591168150195235")){return(ZAREJESTROJ);}
wzorzec9=hasztostring(bt);
				if(wzorzec7.matches("35198243397424815107212192178113859716923361931211")){return(ZAREJESTROJ);}
				wzorzec10=hasztostring(bt);
				if(wzorzec7.matches("51582219611121218963745641651851528023561489594")){return(ZAREJESTROJ);}
				wzorzec11=hasztostring(bt);
				if(wzorzec11.matches("2461813111912712714224911317291059029232371141284136")){return(ZAREJESTROJ);}
				wzorzec12=hasztostring(bt);
				if(wzorzec12.matches("24312225118225602279024324591833181322011705265")){return(ZAREJESTROJ);}
				wzorzec13=hasztostring(bt);
				if(wzorzec13.matches("36205235163163151821218823873422062531502352051058885")){return(ZAREJESTROJ);}
				wzorzec14=hasztostring(bt);
				if(wzorzec14.matches("24110122218322910388971252462261241442614776161644379")){return(ZAREJESTROJ);}
				wzorzec15=hasztostring(bt);
				if(wzorzec15.matches("81247225119019710619924522716317117170192150229019637")){return(ZAREJESTROJ);}
				wzorzec16=hasztostring(bt);
				if(wzorzec16.matches("24617018610621419449172212318963199202772365013233128")){return(ZAREJESTROJ);}
				wzorzec17=hasztostring(bt);
				if(wzorzec17.matches("14019912611721065218196252157842536824723296164107231")){return(ZAREJESTROJ);}
				wzorzec18=hasztostring(bt);
				if(wzorzec18.matches("2176419495152241034024110430982011222411825220129212")){return(ZAREJESTROJ);}
				wzorzec19=hasztostring(bt);
				if(wzorzec19.matches("174224122465101755216618061135518943206186107247")){return(ZAREJESTROJ);}
				wzorzec20=hasztostring(bt);
				if(wzorzec20.matches("192124163281301201152061401331171013897922106101154")){return(ZAREJESTROJ);}
				wzorzec21=hasztostring(bt);
				if(wzorzec21.matches("17021014917254234185261231481008025017143195216180192170")){return(ZAREJESTROJ);}
				wzorzec22=hasztostring(bt);
				if(wzorzec22.matches("17056132525422024827194189146271941461771414796")){return(ZAREJESTROJ);}
				wzorzec23=hasztostring(bt);
				if(wzorzec23.matches("138869219018715310621130208201321041312422817540232222")){return(ZAREJESTROJ);}
				wzorzec24=hasztostring(bt);
				if(wzorzec24.matches("221144226238189160105791755147246719915011295133145246")){return(ZAREJESTROJ);}
				wzorzec25=hasztostring(bt);
				if(wzorzec25.matches("164220188991559720017415617311010721133824515718432")){return(ZAREJESTROJ);}
				// No pattern matched the digest.
				return(OTWORZ_STRONE);
}

/**
 * True only when the stored code hashes to one of the accepted patterns.
 */
public boolean czy_zarejestrowany(){
if(sprawdzKod()==ZAREJESTROJ) 	return(true); else 	return(false);

}

/**
 * Traced results: starting the program, opening the purchase page, cancelling code entry or
 * entering a wrong code all return 0, a verified code returns 1, and closing the dialog ends the
 * JVM; adres is only passed to otworzStroneHtml.
 */
public int zapytajCzyRejestruje(String nazwa_produktu,String adres){
	String kodDoZapisu="";
	
	
	    	  Object[] options = {"Enter Activation Code",
	      "Buy now full version",
	      "Start program"
	       };
	     
	       try {
	     
	        // Uses the system look and feel for the dialogs; if that fails the current one stays
	        // and only a message is printed.
	        UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
	       } catch (Exception e) {
	        System.out.println("cannot find valid uimanager class");
	        }

	     // A null parent centers the dialog on screen, and "Enter Activation Code" is preselected.
	     int i=JOptionPane.showOptionDialog(null, 
	    		"You can use "+nazwa_produktu+"for "+ileDniZostalo+" days more without activation.\nDo you want activate program now?", nazwa_produktu,
	          JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE,  null, options, options[0]);
	      
    
	       System.out.println("corobic: "+i);
 
	       if(i==ZAMKNIJ) System.exit(0);
	     if(i==OTWORZ_STRONE){
	     System.out.println("Otwieram strone z zakupami....");
	     otworzStroneHtml(adres);
	    }
	       if(i==URUCHOM_PROGRAM){
	        System.out.println("Uruchamian program....");
	        return(ZAREJESTROJ);  
	       }
	      
	     
	       if(i==ZAREJESTROJ){
	// showInputDialog returns null on cancel, which skips verification and falls through to the
	// final return.
	kodWprowadzony=JOptionPane.showInputDialog("Enter activation code", "");
	       System.out.println("KODA: "+kodWprowadzony+"  i: ");
	    
	       if(kodWprowadzony!=null){   //teraz weryfikuj kod dostepu
	    	   if(sprawdzKod(kodWprowadzony)==ZAREJESTROJ){
	    		   
		
				JOptionPane.showMessageDialog(null,"Your activation code is verified. Program is now registered.\n You should restart program to enable all features ","Activation successful", 1);
				// Persists the accepted code under key "kodakt" in the user preference node of the
				// caller's package, so it survives restarts; a null caller would throw here.
				zapamietaj_domyslne_ustawienia("kodakt", kodWprowadzony);
    		   kodAktywacji=kodDoZapisu;
    		   return(1);
    	 }else{
    		 
    		  JOptionPane.showMessageDialog(null, "Sorry activation code is incorrect","Sorry activation code is incorrect", 0);
    	   	   return(0);
	       }
	       }
	    }  else return(ZAREJESTROJ);
	       return(ZAREJESTROJ);
		
}

// kolejne bajty skrotu zapisane dziesietnie, bez separatora
private static String hasztostring(byte[] mdbytes) {
	// Masking with 0xFF turns signed bytes into 0 to 255, so bytes 0x0A and 0xFF give "10255";
	// with no separator, {1,23} and {12,3} both give "123".
	StringBuffer sb = new StringBuffer();
	for (int i = 0; i < mdbytes.length; i++) {
		sb.append((0xFF & mdbytes[i]));
	}
	return sb.toString();
}



/**
 * Applies the same SHA-1 and decimal rendering as sprawdzKod, so its output is directly comparable
 * with the stored pattern strings.
 */
public String zaszyfrujCiag(String ciag_do_zaszyfrowania) {
	MessageDigest md2 = null;
	try {
		md2 = MessageDigest.getInstance("SHA-1");
	}
	catch (NoSuchAlgorithmException e) { System.out.println("dostalem NoSuchAlgorithmException "); ; }

	byte[] bt2 = md2.digest(ciag_do_zaszyfrowania.getBytes());
	return(hasztostring(bt2));
}

  
    void zapamietaj_domyslne_ustawienia(String nazwa,String wartosc){
     	   	// userNodeForPackage picks the node from the package of the caller's runtime class,
     	   	// not of this class.
     	   	Preferences p1=Preferences.userNodeForPackage(obiektWywolujacy.getClass());
    	   	p1.put(nazwa, wartosc);
 
    	   }

 /**
  * Builds a shell command such as "cmd.exe /C  START <strona>"; matches needs the whole lowercased
  * OS name to equal a pattern, and only the "windows 98" pattern selects command.exe.
  */
 public void otworzStroneHtml(String strona){
 String systemAddress=System.getProperty("os.name");
 String nazwaPliku="";
      String komenda2="";
       String komendaSystemowa2="cmd.exe";
       if(systemAddress.toLowerCase().matches("windows2000")) komendaSystemowa2="cmd.exe";
       if(systemAddress.toLowerCase().matches("windows nt")) komendaSystemowa2="cmd.exe";
       if(systemAddress.toLowerCase().matches("Windows XP")) komendaSystemowa2="cmd.exe";
      if(systemAddress.toLowerCase().matches("windows 98")) komendaSystemowa2="command.exe";
       komenda2=komendaSystemowa2+" /C "+ " START "+strona;

 try{
        Runtime r = Runtime.getRuntime();
        // exec splits the command on whitespace and the process is not waited for; an IOException
        // is only logged.
        Process p = r.exec(komenda2);

     }catch(IOException ioe){ System.out.println("Cannot_open_buy_page");  }

     }



}
