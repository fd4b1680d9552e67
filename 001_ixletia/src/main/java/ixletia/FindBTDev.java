package ixletia;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.prefs.Preferences;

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
import javax.swing.ComboBoxModel;
import javax.swing.event.ListDataListener;

/**
 * One object runs Bluetooth discovery and also serves as the combo box model, so the list shows
 * exactly the devices the last inquiry found.
 */
public class FindBTDev implements DiscoveryListener, ComboBoxModel {

    public static final UUID	uuid	= new UUID("0003", true);
    /**
     * JSR-82 returns only service records that contain every UUID in this set, so each entry added
     * narrows the search.
     */
    public static final UUID[]	uuidy	=		                                    
			new UUID[] {
				       new UUID(0x0100),
				       new UUID(0x0101),
				       new UUID(0x1117),

				       new UUID(0x0003), //RFCOMM
				       new UUID(0x0008), //OBEX
				       new UUID(0x000c), //HTTP
				       new UUID(0x000f), //BNEP
				       new UUID(0x1000), //service discovery server
				       new UUID(0x1002), //public browse root
				       new UUID(0x1105), //OBEX object push
				};
    int[] uidySerwisow =  new int[] {
	0x0100,
	0x0101,
	0x1117,
	0x1117,
	0x0003,
	0x0008,
	0x0008,
	0x000C,			
	0x000F,
	0x1000,
	0x1000,

	0x1002,
	0x1002,
	0x1105,

	0x1117,
	0x1117,
	0x1115,
    };

    DataOutputStream dos = null;

    /**
     * Capacity of both urzadzenie and listaUrzadzen, which share the index ileUrzadzen.
     */
    final int		 MAX_URZADZEN = 200;
    /**
     * inquiring is true from a successful startInquiry until inquiryCompleted, and findDevices
     * polls it.
     */
    boolean		inquiring, serviceSearch = true;
    boolean	 	pytajOFriendly = false;
    boolean	 	autoryzujPolaczenie = false;
    boolean	 	szyfrujPolaczenie = false;
    /**
     * Every slot is filled in the constructor, so deviceDiscovered only calls setters.
     */
    BTUrzadzenie[]		urzadzenie;

    /**
     * Reset by startInquiry, so getSize drops to 0 while a new inquiry runs; znalezione keeps the
     * last finished total.
     */
    int			ileUrzadzen=0;
    int			ileSerwisow=0;
    int			transID = 0;
    LocalDevice		l;
    int			znalezione=0;

    boolean		szukaj;
    
    int			wybrane;
    long		kiedyOstatnioWidziany=0;
    /**
     * Used as a regular expression against upper-cased addresses via matches, so it has to match
     * the whole address.
     */
    String		sledzonyAdres ="";
    RemoteDevice[]	listaUrzadzen;
    /**
     * Stays null until the device is found in the cache or by an inquiry; utworzPolaczenie does
     * nothing while it is null.
     */
    RemoteDevice	obserwowany=null;

      ServiceRecord[] records;

    StreamConnection conn;

    public FindBTDev() {
	
	int i;
	urzadzenie= new BTUrzadzenie[MAX_URZADZEN];
	listaUrzadzen = new RemoteDevice[MAX_URZADZEN];
	kiedyOstatnioWidziany = System.currentTimeMillis();
	
	for(i=0;i<MAX_URZADZEN;i++) urzadzenie[i]=new BTUrzadzenie();
	records = new ServiceRecord[100];

	try{
	    l = LocalDevice.getLocalDevice();
	}
	catch(BluetoothStateException e){
	    System.err.println("Cannot get local device: " + e);
	}
    }
    
    /**
     * Returns false if the stack throws or reports an address of twelve zeros, which is taken as
     * no adapter.
     */
    public boolean widzeLokalneUrzedzenie(){

	try{ System.out.println("Local btaddr is "+ LocalDevice.getLocalDevice().getBluetoothAddress());
	    if(LocalDevice.getLocalDevice().getBluetoothAddress().matches("000000000000") )
		return false;  // nie ma BT w komputerze
	    return true;
	}catch(BluetoothStateException e){
	    System.err.println("Cannot find LocalDevice "+ e);
	    return false;
	}

    }

    /**
     * Start the device inquiry to discover nearby Bluetooth devices.
     */
    public boolean startInquiry() {
    
    ileUrzadzen=0;
    	try {
	    // Returns at once; results come on the stack's thread through deviceDiscovered and
	    // inquiryCompleted.
	    LocalDevice.getLocalDevice().getDiscoveryAgent().startInquiry(DiscoveryAgent.GIAC, this);
	} catch (BluetoothStateException e) {
	    System.err.println("Cannot start inquiry: " + e);
	    return false;
			}
		inquiring = true;
	return true;
    }

    /**
     * DiscoveryListener methods
     */
    public void deviceDiscovered(RemoteDevice device, DeviceClass dc) {

		StringBuffer buff = new StringBuffer();
	String friend = "pusty";
	    
	listaUrzadzen[ileUrzadzen] = device;
	urzadzenie[ileUrzadzen].setAddress(device.getBluetoothAddress().toUpperCase());
	urzadzenie[ileUrzadzen].setDeviceClass(dc.toString());

	    try{
		friend = device.getFriendlyName(false); // pytaj o friendly nie korzystajac z cache
		urzadzenie[ileUrzadzen].setFriendlyName(device.getFriendlyName(false));
	    }catch(IOException e) {
		// A name lookup that fails gives, for example, "Device3 " followed by the address for slot
		// 3.
		urzadzenie[ileUrzadzen].setFriendlyName("Device"+ ileUrzadzen + " " + device.getBluetoothAddress());
	    }
	System.out.println(ileUrzadzen + " Found " + device.getBluetoothAddress()+" : "+urzadzenie[ileUrzadzen].frname+" : "+dc+" "+friend);

	// A later match during the same inquiry replaces an earlier one.
	if(urzadzenie[ileUrzadzen].getAddress().matches(sledzonyAdres.toUpperCase()))
	    obserwowany = listaUrzadzen[ileUrzadzen];
	ileUrzadzen++;	
    }
    /**
     * Blocks the caller, checking every 200 ms until inquiryCompleted clears inquiring. Returns at
     * once if the inquiry could not start.
     */
    public void findDevices(){
	if(!startInquiry()) return;
	while (inquiring) { // czeka 
	    try {Thread.sleep(200);} catch (Exception  error) { }
	}
    }

    /**
     * Each batch is copied from index 0, so a later batch overwrites an earlier one. ileSerwisow
     * holds the last index, not the count: 3 records give 2.
     */
    public synchronized void servicesDiscovered(int transactionId, ServiceRecord[] records) {
	    int i;
	for( i = 0 ; i < records.length ; i++ )
	{
	    this.records[i]=records[i];
		System.out.println("Znalazlem serwis : " +  records[i].toString() );
	    ileSerwisow=i;
	    notifyAll();
	}
    }

    /**
     * Wakes szukajSerwisow even when nothing was found, because responseCode is not checked.
     */
    public synchronized void serviceSearchCompleted(int transactionId, int responseCode) {
	
	System.out.println("Service Search completed: " +
						   responseCode + "  " +
						   DiscoveryListener.SERVICE_SEARCH_COMPLETED);
	//uzywam tylko wywolania notifyAll, bo nie korzystam ze switcha
	
	serviceSearch = false;
	notifyAll();
    }

    // wywolana po zakonczeniu info o urzadzeniach
    public synchronized void inquiryCompleted(int discType) {
	
	String		info="";
	inquiring = false;
	znalezione=ileUrzadzen;
      System.out.println("inqCompleted  urzadzen "+ileUrzadzen);
      for(int i=0;i<ileUrzadzen;i++){
	  notifyAll();

	  if(urzadzenie[i].getAddress().matches(sledzonyAdres.toUpperCase())) {
	      System.out.println(" znalazlem sledzone urzadzenie  " + obserwowany.getBluetoothAddress());
	      obserwowany = listaUrzadzen[i];
	      break;
	  }
      }
    }
    public void ustawWlasnieZobaczylem(){
	kiedyOstatnioWidziany=System.currentTimeMillis();
	System.out.println("Wlasnie zobaczylem");
    }
    public void ustawAutoryzacje(boolean szyfrujPolaczenie,boolean autoryzujPolaczenie){
	System.out.println(" USTAWIAM AUTORYZACJE szyfrowanie: "+szyfrujPolaczenie+" autoryzacja:"+autoryzujPolaczenie);
	this.szyfrujPolaczenie = szyfrujPolaczenie;
	this.autoryzujPolaczenie = autoryzujPolaczenie;
    }
    public void ustawWlasnieZgubilem(){
	zamknijPolaczenie();
    }

    /**
     * wait() releases the monitor so the synchronized callbacks can run. It returns on the first
     * notifyAll, which may come from the first servicesDiscovered batch rather than from
     * completion.
     */
    public synchronized void szukajSerwisow(RemoteDevice dev){

	serviceSearch = true;
	System.out.print("szukamSerwisow: ... ");
	final int[] ids = {0x0100};

	try {
	    transID = LocalDevice.getLocalDevice().
		getDiscoveryAgent().searchServices(null, uuidy, dev, this);
  
	    try {
		
		wait();
		System.out.println("koniec szukania.");
	    }
	    catch(Exception e) {}

	} catch(BluetoothStateException e) {
	    e.printStackTrace();
	}
		
    }
    
    public boolean pierwszePolaczenie(){
	RemoteDevice[] devices;
	System.out.println("Pierwsze polaczenie: ");
	try {
	    // 0 is DiscoveryAgent.CACHED, so only devices the stack already knows are returned, and
	    // null means none.
	    devices = LocalDevice.getLocalDevice().getDiscoveryAgent().retrieveDevices(0);
	} catch (BluetoothStateException e) {
	    System.err.println("Cannot start first connection: " +e );
	    return false;
	}
	if(devices == null) { //cache pusty
	    System.out.println("Cache pusty. Inquiry.");
	    return false;
	}
	for(int i=0;i<devices.length;i++){
	    if((devices[i].getBluetoothAddress()).matches(sledzonyAdres.toUpperCase())){
		System.out.println("korzystam z cache. bez inquiry");
		obserwowany = devices[i];
		szukajSerwisow(obserwowany);
		break;
	    }
	}
	// Also true when the tracked address is not in the cache.
	return true;
    }

    public void utworzPolaczenie() {

	if(obserwowany == null) return;
	final String conString;
	
	    conString = "btspp://"+obserwowany.getBluetoothAddress()+":3;master=true";

	System.out.println(" utworzPolaczenie: ");
	// An open connection is kept across calls until zamknijPolaczenie clears conn.
	if(conn!= null)return;
	System.out.print("Sprawdzam polaczenie szyfrowane: "+szyfrujPolaczenie+ " autoryzuj: "+ autoryzujPolaczenie);
	// Each branch opens the same conString; the flags only choose the log line.
	try{
	    if(szyfrujPolaczenie){
		conn = (StreamConnection) Connector.open(conString);
		System.out.println("polaczenie szyfrowane");
	    }
	    if(autoryzujPolaczenie &&!szyfrujPolaczenie){
		conn = (StreamConnection) Connector.open(conString);
		System.out.println("polaczenie autoryzowane");
	    }
	    if((!autoryzujPolaczenie)&&(!szyfrujPolaczenie)){
		conn = (StreamConnection) Connector.open(conString);
		System.out.println("polaczenie bez zabezpieczen");
	    }	    
	} catch (IOException  e) {
	    e.printStackTrace();
	    System.out.println("Nie udało sie zalozyc polaczenia:");
	}
	// Only a successful open counts as a sighting.
	if(conn != null){
	ustawWlasnieZobaczylem();
	System.out.println("utworzPolaczenie: OK");
	
	}
    }

    /**
     * Closes the stream before the connection and nulls both, so the next check reopens them.
     */
    public void zamknijPolaczenie(){
	try{
	    if(dos != null){dos.close(); dos=null;}    
	    if(conn !=null)conn.close();
	    conn=null;
	}catch(IOException e){
	    e.printStackTrace();
	}
	System.out.println("zamykam polaczenie");
    }

    /**
     * Returns true while an inquiry is still running.
     */
    public boolean skonczoneOdpytywanie(){
	return inquiring;
    }
    public int ileZnalezionych(){
	return znalezione;
    }
    public void ustawSledzonyAdres(String sledzonyAdres){
	this.sledzonyAdres = new String(sledzonyAdres);
	System.out.println("Ustawiam adres do sledzenia:" + this.sledzonyAdres);
    }
    
    public void ustawPytajOFriendly(boolean b){
	pytajOFriendly = b;
    }

    public long podajKiedyWidziany(){
	return kiedyOstatnioWidziany;
    }

      /**
       * Background thread: one inquiry, one connection attempt, then a check every 600 ms until
       * przerwijSzukanie clears szukaj. The timestamp is reset so the first gap is not measured
       * from construction.
       */
      public void wlaczSledzenie(){
	szukaj=true;
	kiedyOstatnioWidziany=System.currentTimeMillis();
	Thread t = new Thread("sledzenie") {
		public void run() {
		    findDevices();
		    utworzPolaczenie();
		    while(szukaj){
			sprawdzCzyJest();
			try{Thread.sleep(600);}catch(Exception e){}
		    }
		}
	    };
	t.start();
    }

    public void przerwijSzukanie(){
	szukaj=false;
	System.out.println("Przerywam szukanie");
	zamknijPolaczenie();
    }

    public boolean czySzuka(){
	return szukaj;
    }

    void zapamietaj_domyslne_ustawienia(String s1,String s2){
	Preferences root = Preferences.userRoot();
	root.put(s1, s2);	
    }
    
    /**
     * Listeners are ignored, so views are not told about new devices.
     */
    public void addListDataListener(ListDataListener L) { }

    @Override
    public void removeListDataListener(ListDataListener l) {
    }

    @Override
    public BTUrzadzenie getElementAt(int index) {
	return urzadzenie[index];
    }

    @Override
    public int getSize() {
	return ileUrzadzen;
    }

    @Override
    public Object getSelectedItem() {
	return urzadzenie[wybrane];
    }

    @Override
    public void setSelectedItem(Object anItem) {
	// Matches by address used as a regex; the last match wins, and with no match the selection is
	// unchanged.
	BTUrzadzenie our = (BTUrzadzenie) anItem;
	   for(int i=0;i<ileUrzadzen;i++)
	       if((our.getAddress().matches(urzadzenie[i].getAddress())))
		   wybrane=i;
    }
    /**
     * One tracking tick. During an inquiry it does nothing. Without a target or a connection it
     * only tries to get them and does not probe. With a connection, the first tick opens the
     * stream and later ticks send data; success refreshes the timestamp and an IOException drops
     * the connection.
     */
    public void sprawdzCzyJest(){
	System.out.println("sprawdzCzyJest");
	String s1="";
	String s2="";
	if(inquiring)return;
	if(conn == null || obserwowany ==null){
	    if(obserwowany == null){
		findDevices();
		System.err.println("sprawdzCzyJest: niezdefiniowany obserwowany");
	    }	    
	    if(conn == null) {
		System.err.println("sprawdzCzyJest:  nie ma polaczenia");
		utworzPolaczenie();
	    }
	    
	    return;
	}
	if(conn != null) {
	    try {
		if(dos == null){
		    dos=new DataOutputStream(conn.openDataOutputStream());
		}
		else{
		    // writeUTF(" ") sends 3 bytes: a 2-byte length of 1, then the space.
		    dos.writeUTF(" ");
		}
		ustawWlasnieZobaczylem();
	    }catch(IOException e){
		e.printStackTrace();
		ustawWlasnieZgubilem();
	    }
	}else
            System.out.println("nie ma połączenia, wiec jak mam sprawdzic! %$*&");
    }
}
