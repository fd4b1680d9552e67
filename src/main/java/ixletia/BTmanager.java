package ixletia;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * klasa odpowiedzialna za sledzenie urzadzen bluetooth. Przechowuje listy
 * znanych, widzianych i sledzonych urzadzen. 
 */
public class BTmanager {

	/** 
	 * w tym pliku trzymamy zserializowana liste znanych urzadzen
	 */
	final String PLIK_ZNANEOBIEKTY = "znaneobiekty.txt";

	/**
	 * tu mamy liste widocznych obiektow
	 */
	final String PLIK_WIDOCZNEOBIEKTY = "widoczneobiekty.txt";

	/**
	 * lista obiektow ktore widzimy w danym momencie.
	 */
	BTListaUrzadzen listaWidocznychUrzadzen;
	
	/**
	 * lista obiektow ktore widzimy, ktore sledzimy, dla ktorych reagujemy. 
	 */
	BTListaUrzadzen listaObserwowanychUrzadzen;
	
	/**
	 * Lista znanych nam urzadzen, wczytywana z pliku  
	 * tu sa obiekty ktore maja przypisane opcje w stosunku do naszego
	 * komputera
	 */
	BTListaUrzadzen listaZnanychUrzadzen;
	
	/**
	 * lista urzadzen, ktorych szukamy.
	 */
	BTListaUrzadzen listaSzukanychUrzadzen;	
	
	BTrobotXP robotxp;
	
	/** WWW z ktorej mozna zakupic BT Watcher'a */
	String adresBuy = "http://www.shop.example/buy12.html";
	
	/** referencja do GUI */
	BTgui btgui;
	
	
	/**
	 * This is replaced by user.dir in wczytajDomyslneUstawienia before BTgui reads it.
	 */
	String katalogProgramu = ".";
	
	/** czy znalazlem nowy obiekt */
	boolean nowyObiekt=false;
	
	
	
	
	static final String niezarejestrowany = " UNREGISTERED ";
	
	String nazwa_programu = "BT Watcher";
	String wersja_programu = " 2.0 ";
	
	String kod_aktywacji = "AA";
	long data_instalacji = 0L;
	long czas_bez_aktywacji = 1339200000L;
	int ileDniNiePytac = 3;
	boolean zarejestr = true;
	
	
	
	/**
	 * listaZnanychUrzadzen is not created here. It is set in zainicjujBT, and it must exist before
	 * dodajDoObserwowanychObiektow or ustawSledzenie(String) run.
	 */
	public BTmanager()
	{
		// inicjalizuj wszystkie 3 listy
		listaWidocznychUrzadzen=new BTListaUrzadzen(0);
		listaObserwowanychUrzadzen=new BTListaUrzadzen(0);
		listaSzukanychUrzadzen=new BTListaUrzadzen(0);
		robotxp=new BTrobotXP(this);
		
		initProgramu();
	}
	
	
	
    /**
     * Wczytuje ustawienia, sprawdza rejestracje, tworzy GUI i uruchamia BT
     */
    public void initProgramu()
    {
 		// Order matters here. Settings supply the activation code and install date for
 		// rejestracja. Its result decides which menu BTgui builds, and Bluetooth starts last.
 		wczytajDomyslneUstawienia();
		rejestracja();
		btgui = new BTgui(this);
		btgui.zaluzTray(zarejestr);
		zainicjujBT();
	}
	
	
	
	/**
	 * Sprawdza kod aktywacji. Jesli jest niepoprawny, pyta o rejestracje;
	 * po wyczerpaniu prob konczy program.
	 */
	public void rejestracja()
	{
		int max=5;
		int i;
		int zapytajCzyRejestruje;
		WeryfikacjaKlucza wkey = new WeryfikacjaKlucza(this, 
				kod_aktywacji,
		 data_instalacji,
		 czas_bez_aktywacji,
		 ileDniNiePytac
		 );
		
		// A result of 0 from sprawdzKod counts as registered, with no prompt. Any other value
		// leaves the copy unregistered and may lead to prompting.
		if (wkey.sprawdzKod()==0) 
		{
			zarejestr=true;
			return;
		}
		else zarejestr=false;
		
		
		
		// The loop runs i = 0..max, so there are at most max+1 = 6 prompts, spaced 900 ms apart.
		// Answer 0 ends prompting while not expired, and answer 1 marks the copy registered. On
		// the last pass any other answer exits with status 10.
		if (wkey.czyPytacORejestracje())
			for (i=0;i<=max;i++)
			{
					zapytajCzyRejestruje=
					wkey.zapytajCzyRejestruje(
					this.nazwa_programu+this.wersja_programu, adresBuy);
					
					if (zapytajCzyRejestruje==0 && !wkey.czyWyekspirowal()) break;
					if (zapytajCzyRejestruje==1)
					{
						zarejestr=true;
						return;
					}
					if (max==i)
					{
						System.exit(10);
					}
					try {
						Thread.sleep(900);
					}
					catch (Exception e) {
					}
			}
		
	}
	
	
	
	public void zakonczProgram()
	{
		System.exit(0);
	}
	
	
	
	/**
	 *	Wczytuje kod aktywacji programu i date instalacji
	 *
	 */
    
      void wczytajDomyslneUstawienia()
    {    
		Date data_instal = new Date();
        DateFormat df = DateFormat.getDateInstance(
         java.text.DateFormat.MEDIUM,Locale.getDefault());
        String data = df.format(data_instal);

        
        
        
        java.util.prefs.Preferences preferences =
	        java.util.prefs.Preferences.userNodeForPackage(BlueWatch11.class);
        katalogProgramu = System.getProperty("user.dir");
        // Keys carry the version string with its spaces, e.g. "firsttime 2.0 ". Each version
        // therefore keeps its own first-run flag and install date, while "kodakt" is shared by all
        // versions.
        String p = preferences.get("firsttime"+wersja_programu, "1"); // czy pierwsze uruchomienie?
 

        
        
        // Any stored value other than exactly "0" counts as a first run.
        if (p.matches("0")) // jesli to nie pierwsze uruchomienie
        {
        	kod_aktywacji = preferences.get("kodakt", "AA");
        	data_instalacji = preferences.getLong("instal"+wersja_programu, 0);  // data instalacji
        }
        else
        {
        	kod_aktywacji = preferences.get("kodakt", "AA");
        	// On a first run the flag and the current time are stored, then the time is read back
        	// so data_instalacji matches what was saved.
        	zapamietaj_domyslne_ustawienia("firsttime"+wersja_programu, "0");
            zapamietaj_domyslne_ustawienia("instal"+wersja_programu, System.currentTimeMillis());            
            data_instalacji = preferences.getLong("instal"+wersja_programu, 0);
        }

    }
    
    /**
     * Sluzy do wczytywania ustawien settingow
     * @param co -- co sie pyta
     * @return co -- string
     */
    protected String wczytaj_domyslne_ustawienia(String co)
    {
    	String p;
        java.util.prefs.Preferences preferences =
	        java.util.prefs.Preferences.userNodeForPackage(BlueWatch11.class);
         
        // A missing key yields ".".
        p = preferences.get(co, ".");
        return p;
    }

    /**
     * Sluzy do zapamietywania ustawien settingow
     * @param co -- co sie zapamietuje
     */
     void zapamietaj_domyslne_ustawienia(String co, String ustawienie)
    {
        java.util.prefs.Preferences preferences =
	        java.util.prefs.Preferences.userNodeForPackage(BlueWatch11.class);
 	       
        preferences.put(co, ustawienie);     
        
    }

     /**
      * Sluzy do zapamietywania ustawien daty ... settingow
      * @param co -- co sie zapamietuje
      */
      void zapamietaj_domyslne_ustawienia(String co, long ustawienie)
     {
         java.util.prefs.Preferences preferences =
 	        java.util.prefs.Preferences.userNodeForPackage(BlueWatch11.class);
  	       
         preferences.putLong(co, ustawienie);     
         
     }
	
	/**
	 * Wczytuje liste znanych obiektow i rozpoczyna szukanie urzadzen
	 */
	public void zainicjujBT()
	{
		// wczytaj z pliku
		
		listaZnanychUrzadzen=wczytajListeObiektow(PLIK_ZNANEOBIEKTY);				
		wypiszObiekty(listaZnanychUrzadzen);
		
	    ustawSledzenie("AAABBBCCC");
	    	
	    // szukaj obiektow
	    if (robotxp.initBT())
	    {
	    	System.out.println("Znalazlem LocalDevice, szukam obiektow...");
	    	robotxp.szukajUrzadzen();
	    }
	    else
	    {
	    	System.out.println("Nie znalazlem LocalDevice, wychodze");
	    	// Without a local Bluetooth device the program exits with status 10, the same code as
	    	// a refused registration.
	    	System.exit(10);
	    }
	    	
	    	
	}

	
	/**
	 * Wlacza tracking obiektu
	 */
	public void rozpocznijSledzenie(BTUrzadzenie _urzadzenie)
	{
		robotxp.wlaczSledzenie(_urzadzenie.getAddress());	
	}

	

	/**
	 * Wykonuje obsluge znalezionego obiektu
	 *
	 */
	public void znalezionoObiekt(BTUrzadzenie _urzadzenie)
	{
		// 1. dodaj do widocznych
		dodajDoWidocznychObiektow(_urzadzenie);
		// 2. jesli znany i sledzony - dodaj do obserwowanych
		dodajDoObserwowanychObiektow(_urzadzenie);
		
		if (nowyObiekt)
		{ 
			nowyObiekt=false;
		}
		
	}
	
	
	
	
	/**
	 * Dodaje obiekt do listy widocznych urzadzen
	 */
	private void dodajDoWidocznychObiektow(BTUrzadzenie _urzadzenie)
	{
		System.out.println("BTmanager: Znalazlem obiekt: "+listaWidocznychUrzadzen.podajIlosc());
			listaWidocznychUrzadzen.dodajObiekt(_urzadzenie);
		System.out.println("BTmanager: dodalem obiekt "+_urzadzenie.getAddress()+" "); 
		
	}
	
	/**
	 * dodawanie do listy obserwowanych ale najpierw sprawdzenie czy jest na liście
	 * do sledzenia
	 */
	public void dodajDoObserwowanychObiektow(BTUrzadzenie _urzadzenie)
	{
		int i;
		for (i=0;i<listaZnanychUrzadzen.podajIlosc();i++)
		{
			
			// String.matches treats the found address as a regular expression that must cover the
			// whole known address. Every matching known entry with czySledzic set is added and
			// tracked.
			if (listaZnanychUrzadzen.podajAdres(i).matches(_urzadzenie.getAddress()))
			{
				if (listaZnanychUrzadzen.podajObiekt(i).czySledzic)
				{
					System.out.println("BTmanager: "+" dodaje do sledzonych obiektow: "+_urzadzenie.getFriendlyName());
					// The known entry, not the discovered one, goes to the observed list, so its
					// stored options are kept.
					listaObserwowanychUrzadzen.dodajObiekt(listaZnanychUrzadzen.podajObiekt(i));
					rozpocznijSledzenie(listaZnanychUrzadzen.podajObiekt(i));
				}
			}
				

		}
		
	}
	
	
	
	
	/**
	 * Ustawia sledzenie danego obiektu z listy znanych
	 * @param adres bluetooth przekazany string
	 */
	public void ustawSledzenie(String adres)
	{
		int i;
		// Every matching entry is switched on. If nothing matches, nothing changes.
		for (i=0;i<listaZnanychUrzadzen.podajIlosc();i++)
		{
			if (listaZnanychUrzadzen.podajAdres(i).matches(adres))
				listaZnanychUrzadzen.podajObiekt(i).ustawSledzenie();
		}		
		
	}
	
	/**
	 * Ustawia sledzenie dla dowolnego BTUrzadzenie
	 * @param b urzadzenie do sledzenia
	 */
	public void ustawSledzenie(BTUrzadzenie b)
	{
		b.ustawSledzenie();
	}
	
	
	/**
	 * Wywolywane gdy obiekt sie zgubi
	 **/
	public void zgubionyObiekt(String info)
	{
		System.out.println("BTnanager: zgubionyObiekt:"+info);		
	} 
	
	/**
	 * Sprawdza czy zawiera sie dany obiekt w liscie urzadzen i zwraca indeks,
	 * z przeiterowaniem tablicy
	 * @param _lista
	 * @param _urzadzenie
	 * @return -1 jesli nie znajdzie
	 */
	protected int sprawdzCzyJest(BTListaUrzadzen _lista, BTUrzadzenie _urzadzenie)
	{
		int i;
		// Returns the first matching index, comparing the same way as
		// dodajDoObserwowanychObiektow.
		for (i=0;i<_lista.podajIlosc();i++)
		{
			if (_lista.podajAdres(i).matches(_urzadzenie.getAddress()))
			{
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * serializacja
	 * @param filename
	 */

	  private void zapiszListeObiektow(BTListaUrzadzen _lista, String filename)
	  {
		  
		  try
		  {
		         FileOutputStream fileOut = new FileOutputStream(filename);
		         ObjectOutputStream out = new ObjectOutputStream(fileOut);
		         out.writeObject(_lista);
		         out.close();
		   }catch(IOException i)
		   {
		         i.printStackTrace();
		   }
		}
		 
		  /**
		   * Wczytuje liste z pliku; gdy sie nie uda, zwraca nowa pusta liste
		   */
		  private BTListaUrzadzen wczytajListeObiektow(String filename)
		  {
		  	 // The fallback list is made first, so a missing or unreadable file yields an empty
		  	 // list named after the file instead of null.
		  	 BTListaUrzadzen lista=new BTListaUrzadzen(0, filename);

		  	 FileInputStream fileIn = null;
		  	 try
		     {
		        fileIn = new FileInputStream(filename);
		        ObjectInputStream in = new ObjectInputStream(fileIn);
		        lista = (BTListaUrzadzen) in.readObject();
		        in.close();
		     }catch(IOException i)
		     {
		        i.printStackTrace();
		      }catch(ClassNotFoundException c)
		      {
		        c.printStackTrace();
		      }finally
		      {
		        try { if (fileIn != null) fileIn.close(); } catch(IOException i) {}
		      }
		      return lista;
		}


		/**
		 * Zapisuje widoczne obiekty i konczy szukanie
		 *
		 */
		public void skonczonePoszukiwaniaObiektow()
		{
			System.out.println("Inquiry skonczone");
			this.zapiszListeObiektow(this.listaWidocznychUrzadzen, PLIK_WIDOCZNEOBIEKTY);
			System.out.println("zapisane");
			robotxp.przerwijSzukanie();			
			wypiszObiekty(this.listaWidocznychUrzadzen);
			wypiszObiekty(this.listaZnanychUrzadzen);
			
		}
		
		/**
		 * Wypisuje liste urzadzen
		 *
		 */
		public void wypiszObiekty(BTListaUrzadzen lista)
		{
			System.out.println("Lista urzadzen: ilosc "+lista.podajIlosc()); 
			System.out.println(lista.wypiszUrzadzenia());
						
			
		}

		/**
		 * testuj
		 * @param args
		 */
		public static void main(String[] args) {
			new BTmanager();

		}		
}
