package ixletia;

import java.io.DataOutputStream;
import java.io.IOException;

import javax.bluetooth.BluetoothStateException;
import javax.bluetooth.DeviceClass;
import javax.bluetooth.DiscoveryAgent;
import javax.bluetooth.DiscoveryListener;
import javax.bluetooth.LocalDevice;
import javax.bluetooth.RemoteDevice;
import javax.bluetooth.ServiceRecord;
import javax.bluetooth.UUID;
import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

/**
 * 
 * This class is responsible for all actions taken by Bluetooth stack of host computer.
 */

public class BTrobotXP implements DiscoveryListener {

	final int MAX_URZADZEN = 200; //max liczba obserwowanych urządzeń (nie uzywane)
	final boolean SZUKAJ_URZADZEN = true; //nie uzywane
	final boolean PILNUJ_POLACZENIA = true;//nie uzywane

	/**
	 * Short (16-bit) UUID and the only one passed to searchServices, so only service records that
	 * list it are reported back.
	 */
	public final static javax.bluetooth.UUID uuid = new UUID("0003",true);

	int transID = 0; //unikalny identyfikator wysłanego pytania o dostępne serwisy
	int scn = 0; // ID uslugi
	int licznik = 0;//liczba urządzeń znalezionych

	LocalDevice localDevice;
	RemoteDevice[] listaUrzadzen = new RemoteDevice[0];//lista znalezionych urządzeń
	RemoteDevice obserwowany = null;//obserwowane urządzenie
	ServiceRecord[] uslugiObserwowanego; //rekordy usługi

	StreamConnection conn; //połączenie
	BTUrzadzenie[] urzadzenie; //lista znalezionych urządzeń
	BTUrzadzenie obiekt; //konkretne urządzenie

	BTListaUrzadzen btListaUrzadzen; //lista urządzeń
	boolean inquiring; //stan poszukiwania urządzeń
	boolean sledzi = false; //stan śledzenia
	boolean szukajObiektow = false; //stan szukania obiektów
	String sledzonyAdres = ""; //adres śledzonego urządzenia


	 
	/**
	 * Referencja do BTmanager, ktoremu przekazywane sa zdarzenia:
	 * znalezione urzadzenie, koniec poszukiwan i zerwane polaczenie.
	 */
	BTmanager manager = null; 

	/**
	 * Constructs an instance of BTrobotXP.
	 * (Sets field manager.)
	 */
	public BTrobotXP(BTmanager m) {
		manager = m;
	}

	/**
	 * Watek nadzorujacy polaczenie. 
	 * - co 600 ms sprawdza status połączenia
	 *  */
	Thread watekSledzacy = new Thread("Watching Object"){
		// Heartbeat: writes a single space every 600 ms. A failed write (przeslijTekst returns 0)
		// ends the loop and reports the lost link through zerwanePolaczenie.
		public void run(){
			while (sledzi){
				if (conn==null)
					sledzi=false;
				if(przeslijTekst(" ") == 0) {
					sledzi = false;
					zerwanePolaczenie();
				}
				try{
					Thread.sleep(600);
				}catch(Exception e){System.out.println("Zerwane polaczenie");sledzi=false;zerwanePolaczenie();};
			}
		}
	};

	/**
	 * Watek szukajacy urzadzen. 
	 *  */
	Thread watekSzukajacy = new Thread("Searching Object"){
		// Runs inquiries one after another while szukajObiektow is true. Each pass polls inquiring
		// every 200 ms until inquiryCompleted clears it, so only one inquiry is active at a time.
		// przerwijSzukanie takes effect only after the current inquiry ends.
		public void run(){
			while (szukajObiektow){
				if (!startInquiry()) return;//jesli wystapil wyjatek inquiry to konczymy watek
				while (inquiring){
					try { Thread.sleep(200); }
					catch (Exception e) {}
				}
			}
		}
	};
	 
	/**
	 * Callback wykorzystywana do notyfikacji o zakończenia szukania urządzeń.
	 * Powiadamia managera o koncu poszukiwan.
	 * (Sets field inquiring ustawia na false.)
	 */
	public void inquiryCompleted(int discType) {
		// Clearing this releases the polling loop in watekSzukajacy so it can start the next
		// inquiry.
		inquiring = false;
		System.out.println("Koniec INQ: " );
		manager.skonczonePoszukiwaniaObiektow();
		
	}

	/**
	 * Inicjuje stos bluetooth stack. Best usedby calling app upon startup.
	 */
	public boolean initBT() {
		try {
			localDevice = LocalDevice.getLocalDevice(); 
		} catch (BluetoothStateException e) {
			System.err.println("Cannot get local device: " + e);
			return false;
		}
		try{
			System.out.println("Local btaddr is " + LocalDevice.getLocalDevice().getBluetoothAddress());
			
			//sprawdza, czy adres lokalny jest rowny 0 addr; w obu przypadkach zwraca true.
			if (LocalDevice.getLocalDevice().getBluetoothAddress().matches("000000000000"))
				return true;
		}catch(BluetoothStateException e){ System.err.println("Cannot find LocalDevice "+e);
		return false;};

		return true;
	}
	
	public synchronized void serviceSearchCompleted(int a, int b){
		// Wakes the wait() in szukajSerwisow. It must stay synchronized, because notifyAll without
		// the monitor throws IllegalMonitorStateException.
		notifyAll();
	}
	
	/**
	 * Callback wykorzystywany do notyfikacji o  uslugach dostepnych na odleglym urzadzeniu.
	 * (Sets field uslugiObserwowanego.)
	 */
	 public synchronized void servicesDiscovered(int a, ServiceRecord[] b){
			// Each batch replaces the previous one, so only the last batch reported is kept.
			// utworzPolaczenie uses its first record.
			uslugiObserwowanego = b;
	}
	 
	 /**
	  * Callback wykorzystywana do notyfikacji o odkrytym urządzeniu bluetooth.
	  * Dopisuje do listy znalezionych urządzeń.
	  */
	public void deviceDiscovered(RemoteDevice btDevice, DeviceClass cod) {
		BTUrzadzenie obiekt = new BTUrzadzenie();
		obiekt.ustawOstatnioWidziany(System.currentTimeMillis());
		obiekt.setAddress(btDevice.getBluetoothAddress());
		try {
			obiekt.setFriendlyName(btDevice.getFriendlyName(false));
		} catch (IOException e) {
			System.out.println("wyjatek w deviceDiscovered"); e.printStackTrace();
		}
		System.out.println("Znaleziony RemoteDevice: "+ obiekt.getAddress());
		
		// Counts every report, including repeated devices. The list below keeps each address only
		// once.
		licznik++;
		dodajDoListyUrzadzen(btDevice);//dopisuje do listy
		manager.znalezionoObiekt(obiekt);
	}

	/**
	 * Wystartowanie procedury poszukujacej urzadzenie bluetooth.
	 * (Sets field licznik na 0 i inquiring na true.)
	 * @return false jesli wystapil wyjątek i nie udalo sie.
	 */
	public boolean startInquiry() {
		licznik = 0;
		try{
			// GIAC finds devices in general (and limited) discoverable mode. The call returns at
			// once; results arrive through deviceDiscovered and inquiryCompleted.
			LocalDevice.getLocalDevice().getDiscoveryAgent().startInquiry(DiscoveryAgent.GIAC, this);
		}catch(BluetoothStateException e){ System.err.println("Cannot start inquiry: "+e); return false;}
		
		//to wyswietla nasza nazwę, czyli adres
		System.out.println("BTRobotXP: Local btaddr is " + localDevice.getBluetoothAddress());
		// Set only after a successful start, so a failed start never leaves watekSzukajacy
		// polling.
		inquiring = true;
		return true;
	}
	
	
	/**
	 * Appends btDevice unless an entry with the same address is already present. Every new device
	 * copies the whole array: 3 entries become a new array of length 4.
	 */
	private void dodajDoListyUrzadzen(RemoteDevice btDevice){
		boolean czyJuzJestNaLiscie = false;
		
		for(int i = 0 ; i<listaUrzadzen.length; i++){
		if (listaUrzadzen[i].getBluetoothAddress().matches(btDevice.getBluetoothAddress())){
			czyJuzJestNaLiscie = true;
			}
		}
			//jezeli nie jest to dopisuje do listy.
			if (czyJuzJestNaLiscie == false){
				RemoteDevice[] t2 = new RemoteDevice[listaUrzadzen.length+1];
				
				for (int i =0; i<listaUrzadzen.length; i++){
					t2[i]=listaUrzadzen[i]; //kopiujemy
				}
				t2[listaUrzadzen.length] = btDevice; //dopisujemy
				listaUrzadzen = t2;
			}
		
	}
	
	
	/**
	 * Szuka nowych urzadzen bluetooth
	 */
	public void szukajUrzadzen(){
		szukajObiektow = true;
		// Starts a single inquiry directly; watekSzukajacy is not started here.
		startInquiry();
	}

	/**
	 * Poszukuje serwisy dzialajace na urzadzeniu.
	 * Czyli jeżeli odkryjemy obcy telefon i chcelibysmy wiedzieć co ma obcy robotXP,
	 * to trzeba to zrobić właśnie tym poleceniem serchService.
	 * (Sets field transID.)
	 * @param found urzadzenie, na którym szukamy serwisów
	 */
	public synchronized void szukajSerwisow(RemoteDevice found){
		System.out.print("szukamSerwisow: ... ");
		
		//tablica atrybutow (nieuzywana)
	    int[] attrIDs =  new int[] {
	                0x0100, // Service name
	                0x0101, // Service Description
	                0x1117,
	                0x1117,
	                0x0003,
	                0x0008,
	                0x0008,
	                       
	    			0x000c,
	                0x000f,
	                0x1000,
	                0x1000,
	                0x1002,
	                0x1002,
	                0x1105,
	                0x1117,
	                0x1117,
	                0x1115,
	                }; 
		
		try{
			// searchServices returns at once with a transaction ID. Records come later through
			// servicesDiscovered and serviceSearchCompleted.
			transID = LocalDevice.getLocalDevice().getDiscoveryAgent().searchServices(null, new UUID[] { uuid }, found, this);
		try{//czekamy az serviceSearchCompleted wywola notifyAll
			Thread.sleep(50);
			// wait() releases this object's monitor, letting the synchronized callbacks run. The
			// method blocks until serviceSearchCompleted calls notifyAll. An interrupt or any
			// other exception is swallowed.
			wait(); 
				System.out.println("koniec szukania.");
			}catch (Exception e){}
		}catch(BluetoothStateException e){ e.printStackTrace();}
	}
	
	/**
	 * Callback to notify that the connection corresponding to the remote device has been closed.
	 */
	public void zerwanePolaczenie(){
		manager.zgubionyObiekt(sledzonyAdres);
	}
		
	/**
	 * Tworzy połączenie ze zdalnym urządzeniem.
	 * (Open the service specified by the connection URL and returns either a StreamConnection).
	 * (Sets field conn.)
	 */
	public boolean utworzPolaczenie(){
		if (obserwowany==null)	{ System.out.println("utworzPolaczenie: obserwowany rowny null"); return false;}
		// Blocks until the service search ends, so uslugiObserwowanego holds this device's result
		// before it is checked; records of an earlier device are cleared first.
		uslugiObserwowanego = null;
		szukajSerwisow(obserwowany);
				
		if (uslugiObserwowanego!=null && uslugiObserwowanego.length>0 && uslugiObserwowanego[0]!=null){
			ServiceRecord urzadzenie = uslugiObserwowanego[0];
			try {
				// Requests a URL with no authentication, no encryption and no master role
				// required.
				conn = (StreamConnection) Connector.open(urzadzenie.getConnectionURL(0,false));
				Dout = null;
			} catch (IOException e) {e.printStackTrace(); System.out.println("Nie uda\u00b3o sie zalozyc polaczenia:");return false;}
				return true;
		}
		System.out.println("Nie uda\u00b3o sie zalozyc polaczenia: Nie ma  serwisow");
		return false;
	}
	
	/**
	 * Zamyka połączenie.
	 * (Sets field sledzi.)
	 */
	public void zamknijPolaczenie(){
		sledzi=false;
		try {
			conn.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public boolean statusPolaczenia(){
		return(sledzi);
	}

	/**
	 * Sets field sledzi na true i zaczyna wątek watekSledzacy start.
	 */
	public void utrzymujPolaczenie(){
		sledzi = true;
		// A Thread can be started only once, so each start runs watekSledzacy's loop in a new one.
		new Thread(watekSledzacy, "Watching Object").start();
		
	}
	
	/**
	 * Wysyła tekst do zdalnego urządzenia.
	 * (Writes data to an output stream.)
	 * @param tekst tekst wysyłany na urządzenie.
	 * @return Zero jesli nie udało się wysłać, inaczej liczba znakow wyslanego tekstu.
	 */
	DataOutputStream Dout; //strumien polaczenia, otwierany raz na polaczenie
	public int przeslijTekst(String tekst){
		try{
			if (conn == null ) { System.out.println("PrzeslijTeskt: conn rowne  null!!"); return 0; }
			// A connection's stream can be opened once only, so it is kept for the next writes.
			if (Dout == null) Dout = new DataOutputStream(conn.openOutputStream()); 
			Dout.writeUTF(tekst);
		}catch (IOException e) {e.printStackTrace(); return 0;};
		// Returns the number of characters, not bytes. For "ą" it returns 1, while writeUTF sends
		// 4 bytes (a 2-byte length prefix plus 2 bytes of data).
		return tekst.length();
		}
	
	/**
	 * Szuka na liscie urzadzenia o danym adresie i zaczyna je sledzic.
	 * Ustawia sledzonyAdres. 
	 * Wywolywana jest tez metoda utworzPolaczenie(), ktora utworzy polaczenie, a nastepnie utrzymujPolaczenie(), ktora wlaczy watek trzymajacy polaczenie.
	 * (Sets field obserwowany.)
	 * @param adres Bluetooth address to checked device.
	 */
	public void wlaczSledzenie(String adres){
		boolean znalezionoUrzadzenie = false;
		// The address comparison ignores case. If several entries match, the last one is kept.
		for (int i =0; i<listaUrzadzen.length; i++)
			if (adres.equalsIgnoreCase(listaUrzadzen[i].getBluetoothAddress()))
				{obserwowany = listaUrzadzen[i]; znalezionoUrzadzenie = true; 
				System.out.println("BTRobotXP: znalezioneUrzadzenia[]"+ listaUrzadzen[i].getBluetoothAddress());}
	
		if (znalezionoUrzadzenie==true){
			System.out.println("BTRobotXP wlaczam sledzenie: "+adres +"  "+obserwowany.getBluetoothAddress());
			sledzonyAdres = obserwowany.getBluetoothAddress();
			// The return value is ignored; utrzymujPolaczenie runs whether or not the connection
			// opened.
			utworzPolaczenie();
			utrzymujPolaczenie();	
		}
	}
	
	/**
	 * Sets field szukajObiektow on false.
	 */
	public void przerwijSzukanie(){
		szukajObiektow = false;
	}

	public void podajListeUrzadzen(){};
	
	/**
	 * Zwieksza pole scn
	 * (Increments  field scn with +1.)
	 */
	public void incSCN(){
		scn++;
	};
	
	public int podajSCN(){
		return scn;
	}
	
	public void odczytajUstawienia(){}

	}
