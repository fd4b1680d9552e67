/*
 * Discovers nearby Bluetooth devices, follows one device chosen by its address, and keeps an
 * RFCOMM stream open to it to tell whether it is still in range; it also serves the found devices
 * as a Swing combo box model. startInquiry fills the parallel urzadzenie and listaUrzadzen arrays
 * through deviceDiscovered, and inquiryCompleted clears the inquiring flag that findDevices polls.
 * wlaczSledzenie runs a thread that finds devices, connects, then calls sprawdzCzyJest every 600
 * ms until przerwijSzukanie clears szukaj; a good write refreshes the last-seen time and a failed
 * one drops the connection so the next round reconnects. The tracked address must be set with
 * ustawSledzonyAdres before discovery, because it is only compared as devices are found, at
 * inquiry end, or in pierwszePolaczenie.
 */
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

public class FindBTDev implements DiscoveryListener, ComboBoxModel {
    
    /**
     * Stream used for the keep-alive writes in sprawdzCzyJest; it is opened lazily on the first
     * check after a connection and cleared by zamknijPolaczenie.
     */
    java.io.DataOutputStream dos = null; 
    
    /**
     * True from startInquiry until inquiryCompleted; findDevices spins on it and sprawdzCzyJest
     * does nothing while it is set.
     */
    boolean inquiring;
    /**
     * Capacity of both per-device arrays; deviceDiscovered writes at index ileUrzadzen without
     * checking it.
     */
    final  int MAX_URZADZEN = 200;
    /**
     * Cleared by serviceSearchCompleted and set again by each szukajSerwisow call.
     */
    boolean serviceSearch = true;    
    boolean pytajOFriendly=false;    
    boolean autoryzujPolaczenie=false;
    boolean szyfrujPolaczenie=false;
   
    /**
     * urzadzenie and listaUrzadzen are parallel: index i in both refers to the i-th device of the
     * current inquiry.
     */
    BTUrzadzenie [] urzadzenie;
    /**
     * ileUrzadzen counts devices of the running inquiry and is reset by startInquiry; ileSerwisow
     * counts records of the running service search.
     */
    int ileUrzadzen ,ileSerwisow,transID=0;    
    
    LocalDevice l;
    /**
     * Copy of ileUrzadzen taken at inquiry completion, so it stays stable while a later inquiry is
     * counting.
     */
    int znalezione=0;    
    boolean szukaj;
    /**
     * Index into urzadzenie of the combo box selection.
     */
    int wybrane;
    /**
     * Milliseconds since the epoch of the last successful contact, read through
     * podajKiedyWidziany.
     */
    long kiedyOstatnioWidziany=0;
    /**
     * Compared with String.matches, so it acts as a regular expression that must match the whole
     * upper-cased address.
     */
    String sledzonyAdres = "";
    RemoteDevice [] listaUrzadzen;
    /**
     * The tracked device; utworzPolaczenie and sprawdzCzyJest need it to be non-null to connect.
     */
    RemoteDevice obserwowany = null;
    
    ServiceRecord [] records;
    javax.microedition.io.StreamConnection conn ;
    
    /**
     * The only UUID passed to searchServices in szukajSerwisow.
     */
    public final static UUID uuid = new UUID( "0003", true );  
    // UUIDs used when searching for services on the watched device
    public final static UUID [] uuidy =  new UUID[]{
        new UUID("0100", true),        // L2CAP
        new UUID("0101", true),
        new UUID("1117", true),
        new UUID("0003", true), //RFcom protocol
        new UUID("0008", true), //OBEX
        new UUID("000C", true),
        new UUID("000F", true),
        new UUID("1000", true), //service discovery server
        new UUID("1002", true),
        new UUID("1105",true) //OBEX push
    };        
     int [] uidySerwisow =  new int[]{
           0x0100,        // L2CAP
           0x0101,
           0x1117,
           0x1117,
           0x0003, //RFcom protocol
           0x0008, //OBEX
           0x0008, //OBEX
           0x000C,
           0x000F,
           0x1000, //service discovery server
           0x1000, //service discovery server
           0x1002,
           0x1002,
           0x1105, //OBEX push
           0x1117,
           0x1117,
           0x1115,
           };    
    
   /**
    * Preallocates every device slot so setters and getElementAt never see a null entry; if the
    * local device cannot be obtained, l stays null and the object is still usable, since other
    * methods fetch LocalDevice again.
    */
   public FindBTDev() {

       urzadzenie = new BTUrzadzenie[MAX_URZADZEN];
       listaUrzadzen = new RemoteDevice[MAX_URZADZEN]; 
       kiedyOstatnioWidziany = System.currentTimeMillis();
       
        for (int i=0; i< MAX_URZADZEN;i++)  
             urzadzenie[i] = new BTUrzadzenie();
        records= new ServiceRecord[100];
        try {
              l =  LocalDevice.getLocalDevice();
        }catch (javax.bluetooth.BluetoothStateException e) {
            System.err.println("Cannot get local device: " + e);
            return;
        }     
   }  
   /**
    * Reports whether the local adapter is usable: false when LocalDevice cannot be obtained or its
    * address matches the twelve-zero pattern.
    */
   public boolean widzeLokalneUrzedzenie () {
        try {
            System.out.println("Local btaddr is "+
              LocalDevice.getLocalDevice().getBluetoothAddress());
            if (LocalDevice.getLocalDevice().getBluetoothAddress().matches("000000000000"))
                return false;

        } catch (BluetoothStateException e) {
            System.err.println("Cannot find LocalDevice "+e);
            return false;
        }
        return true;
    }
    /**
     * Starts a general (GIAC) inquiry with this object as listener and returns at once; results
     * come through deviceDiscovered and inquiryCompleted. On failure the flag is cleared so
     * findDevices does not wait forever.
     */
    public boolean startInquiry() {
         ileUrzadzen=0;        
        // Set before the start, so an inquiryCompleted that comes at once is not overwritten.
        inquiring=true;
        try {   
                          
            LocalDevice.getLocalDevice().getDiscoveryAgent().startInquiry(
                          DiscoveryAgent.GIAC,this);
                     
        }catch (javax.bluetooth.BluetoothStateException e) {
            System.err.println("Cannot start inquiry: " + e);
            inquiring=false;
            return  false;
        }
        return true;
    }
    
    /**
     * Stores each found device at the next free index of both arrays and marks it as the tracked
     * one when its address matches sledzonyAdres.
     */
    public void deviceDiscovered(RemoteDevice rDevice,DeviceClass deviceClass) {
        StringBuffer friendlyNameBuff = new StringBuffer();
        String name="pusty";
       
        listaUrzadzen [ileUrzadzen]= rDevice;       
        urzadzenie [ileUrzadzen].setAddress(rDevice.getBluetoothAddress().toUpperCase());
        urzadzenie [ileUrzadzen].setDeviceClass(deviceClass.toString()); 
        try {
                // getFriendlyName(false) lets the stack use a name it already knows instead of
                // always asking the remote device.
                name=rDevice.getFriendlyName(false);
               urzadzenie [ileUrzadzen].setFriendlyName(rDevice.getFriendlyName(false));               
        } catch (java.io.IOException e) {           
                 // Without a name the entry gets a label built from its index and address, for
                 // example "Device3 " followed by the address for the fourth device.
                 urzadzenie [ileUrzadzen].setFriendlyName("Device"+ileUrzadzen+" "+rDevice.getBluetoothAddress());            
        }     
        System.out.println(ileUrzadzen+" Found "+rDevice.getBluetoothAddress()+" : "+ urzadzenie [ileUrzadzen].frname+" : "+deviceClass+" "+name);
         if (  urzadzenie [ileUrzadzen].getAddress().matches (sledzonyAdres.toUpperCase())) 
         {
                obserwowany= listaUrzadzen [ileUrzadzen];
         }     
         ileUrzadzen++;  
    }
    /**
     * Blocks the caller, polling every 200 ms, until inquiryCompleted clears inquiring; returns at
     * once if the inquiry could not start.
     */
    public void findDevices() {
         if (!startInquiry())
             return;
         while(inquiring)
		try {
			Thread.sleep (200);
		} catch (Exception er) {}
                
    }
    /**
     * Synchronized, so it runs only once szukajSerwisow is inside wait(); notifyAll after each
     * record wakes that waiter, which can therefore return before the search has completed.
     */
    public synchronized void servicesDiscovered(int transID, 
                                               ServiceRecord[] servRecord) {
        for (int i=0; i< servRecord.length;i++){
            // Records of one search are appended to a fixed 100-slot array; ileSerwisow counts
            // them.
            records[ileSerwisow] = servRecord[i];      
            System.out.println("Znalazlem serwis : "+servRecord[i].toString() );
           ileSerwisow++;
        notifyAll();    
        }    
    }    
    /**
     * Also wakes szukajSerwisow, which covers searches that find no records.
     */
    public synchronized void serviceSearchCompleted(int transID,int respCode) {
        System.out.println("Service Search completed: "+respCode+"  "+DiscoveryListener.SERVICE_SEARCH_COMPLETED);
            serviceSearch = false;
            notifyAll();
    }
    
    /**
     * Ends the findDevices loop and publishes the device count; the scan repeats the address match
     * of deviceDiscovered over the whole list.
     */
    public synchronized void inquiryCompleted(int discType) {         
         inquiring=false;
         znalezione =ileUrzadzen;         
         System.out.println("inqCompleted  urzadzen "+ileUrzadzen);         
        for (int i =0; i< ileUrzadzen;i++){
            notifyAll();
            if (  urzadzenie [i].getAddress().matches (sledzonyAdres.toUpperCase())) 
            {
                System.out.println(" znalazlem sledzone urzadzenie  "+obserwowany.getBluetoothAddress());
                obserwowany=  listaUrzadzen [i];
                        break;
            }
        }
    }
    
    
    /**
     * Called after each successful connection or write; callers compare podajKiedyWidziany with
     * the current time to judge absence.
     */
    public void ustawWlasnieZobaczylem() {
        kiedyOstatnioWidziany = System.currentTimeMillis();
        System.out.println("Wlasnie zobaczylem");
    }
    /**
     * The parameters shadow the fields, hence this; the values only take effect the next time
     * utworzPolaczenie builds a URL.
     */
    public void ustawAutoryzacje(boolean szyfrujPolaczenie, boolean autoryzujPolaczenie) {
        
        System.out.println(" USTAWIAM AUTORYZACJE szyfrowanie: "+szyfrujPolaczenie+" autoryzacja:"+autoryzujPolaczenie);
        this.szyfrujPolaczenie=szyfrujPolaczenie;
        this.autoryzujPolaczenie=autoryzujPolaczenie;
    }
    public void ustawWlasnieZgubilem() {      
        zamknijPolaczenie();        
    }
    /**
     * Holds the monitor while starting the search, so the synchronized callbacks cannot run until
     * wait() releases it.
     */
    public synchronized void szukajSerwisow(RemoteDevice rDevice) {
        serviceSearch = true;                
        ileSerwisow = 0;
        System.out.print("szukamSerwisow: ... ");
        try {
             
            // A null attribute set requests only the default attributes; results arrive through
            // servicesDiscovered and serviceSearchCompleted. A record must hold every UUID asked
            // for, so only the RFCOMM one is given.
            transID = LocalDevice.getLocalDevice().getDiscoveryAgent().searchServices(  null, new UUID[] { uuid }, rDevice , this);
            try {
                // No timeout: the caller stays blocked until servicesDiscovered or
                // serviceSearchCompleted calls notifyAll.
                wait();
                System.out.println("koniec szukania.");
            } catch (Exception er) {             }            
        }catch (javax.bluetooth.BluetoothStateException e) {
            e.printStackTrace();
        }
    }      
    /**
     * Tries to find the tracked device among the devices the stack already knows, avoiding an
     * inquiry, and runs a blocking service search on it when found. Returns false only when the
     * cache cannot be read or is null; a cache without the tracked address still gives true.
     */
    public boolean pierwszePolaczenie() {
        System.out.println("Pierwsze polaczenie: ");
         RemoteDevice [] naCache;
     try {
            // retrieveDevices returns null rather than an empty array when no cached devices
            // exist.
            naCache = LocalDevice.getLocalDevice().getDiscoveryAgent().retrieveDevices(DiscoveryAgent.CACHED);
        } catch (javax.bluetooth.BluetoothStateException e) {
            System.err.println("Cannot start first connection: " + e);
            return  false;            
        } 
        if  (naCache==null) {            
            System.out.println("Cache pusty. Inquiry.");
            return false;
        }
        for (int i=0; i< naCache.length; i++) {
                if (  naCache[i].getBluetoothAddress().matches (sledzonyAdres.toUpperCase())) 
                {
                    System.out.println("korzystam z cache. bez inquiry");
                    obserwowany=  naCache [i];
                    szukajSerwisow(obserwowany);
                    break;
                }
        }    
        return true;
    }
    /**
     * Opens an SPP stream to channel 3 of the tracked device, as master, unless there is no
     * tracked device or a connection already exists.
     */
    public void utworzPolaczenie() {
        
             if (obserwowany==null) return;
              String connectionString ="btspp://"+obserwowany.getBluetoothAddress()+":3;master=true";               
             
             System.out.println(" utworzPolaczenie: ");
             if (conn!=null) return;             
             System.out.print("Sprawdzam polaczenie. Szyfrowane: "+szyfrujPolaczenie+" autoryzuj: "+autoryzujPolaczenie);   
             // The three cases cover all four flag combinations, so the initial URL is always
             // replaced; encryption wins and also forces authentication. Example: szyfruj false,
             // autoryzuj true gives ";authenticate=true;encrypt=false;".
             if (szyfrujPolaczenie) {                    
                connectionString ="btspp://"+obserwowany.getBluetoothAddress()+":3;master=true;authenticate=true;encrypt=true;"; 
                System.out.println("polaczenie szyfrowane");
            } 
            if (autoryzujPolaczenie && !szyfrujPolaczenie ) {
                connectionString ="btspp://"+obserwowany.getBluetoothAddress()+":3;master=true;authenticate=true;encrypt=false;"; 
                System.out.println("polaczenie autoryzowane");
            }
            if (!autoryzujPolaczenie && !szyfrujPolaczenie ) {
                connectionString ="btspp://"+obserwowany.getBluetoothAddress()+":3;master=true;authenticate=false;encrypt=false;"; 
                System.out.println("polaczenie bez zabezpieczen");
            }
             // On failure conn stays null, so the next sprawdzCzyJest retries.
             try {
                 conn = (javax.microedition.io.StreamConnection) javax.microedition.io.Connector.open(connectionString );
                                  
              } catch (java.io.IOException e) { 
                       e.printStackTrace();                   
                        System.out.println("Nie udało sie zalozyc polaczenia:");                
               } 
              if (conn!=null) 
                {
                  ustawWlasnieZobaczylem();
                  System.out.println("utworzPolaczenie: OK");
                }              
    }
    
    public void zamknijPolaczenie () {
        try {            
            // The stream is closed before the connection, and both are cleared even when a close
            // fails, so sprawdzCzyJest opens a new link next time.
            if (dos!=null) {
            dos.close ();
            }
        } catch (IOException e) {           
            e.printStackTrace();
        }   
        dos = null;
        try {
            if (conn!=null) conn.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        conn = null;
        System.out.println("zamykam polaczenie");        
    }
    /**
     * Polled by callers to know when inquiry results are complete.
     */
    public boolean trwaOdpytywanie() {
        return inquiring;
    }
    /**
     * Unlike getSize, this does not change until the current inquiry finishes.
     */
    public int ileZnalezionych() {
        return znalezione;
    }
   
    /**
     * Does not clear obserwowany; the new address only matters for later discovery or cache
     * lookups.
     */
    public void ustawSledzonyAdres(String adrSledz) {
        sledzonyAdres  = adrSledz;        
        System.out.println("Ustawiam adres do sledzenia:"+sledzonyAdres);
    }
    public void ustawPytajOFriendly(boolean pytajOFriendly) {
        this.pytajOFriendly  = pytajOFriendly;
    }
    public long podajKiedyWidziany () {           
        return this.kiedyOstatnioWidziany;        
    }
    /**
     * Each call starts a new thread; the loop reads szukaj only between 600 ms sleeps, so stopping
     * takes effect within about one period.
     */
    public void wlaczSledzenie (){
        szukaj = true;
        kiedyOstatnioWidziany=  System.currentTimeMillis();
        new Thread ("sledzenie") {
            public void run() {            
                 findDevices();                 
                 utworzPolaczenie();                 
                 while (szukaj) {
                     sprawdzCzyJest(); 
                    try {
                        Thread.sleep(600);
                    }catch (Exception er){}
                 }              
            }
        }.start();    

    }
  /**
   * The connection is closed at once; the thread may still run one more check, which then finds
   * conn null and tries to reconnect.
   */
  public void przerwijSzukanie() {
      szukaj=false;
      System.out.println("Przerywam szukanie");
      zamknijPolaczenie();
  }
  public boolean  czySzuka() { return szukaj;}

    /**
     * Stores the value under key param in the user-root preferences node, which persists between
     * runs.
     */
    void zapamietaj_domyslne_ustawienia(String param,String wartosc) { 
        java.util.prefs.Preferences.userRoot().put(param,wartosc);  
    }
     public Object getSelectedItem() {
        return urzadzenie[wybrane];
    }
    /**
     * Selects the last device whose address matches, as a regular expression, the given entry's
     * address; with no match the selection is left unchanged.
     */
    public void setSelectedItem(Object adres) {
        BTUrzadzenie ad =( BTUrzadzenie)adres;        
        for (int i=0; i<ileUrzadzen;i++)
            if (ad.getAddress().matches(urzadzenie[i].getAddress()))
                wybrane=i;
    }
    /**
     * One tracking step: with a connection it tests the link, otherwise it finds the device and/or
     * connects.
     */
    public  void sprawdzCzyJest () {
         System.out.println("sprawdzCzyJest");
        
              
        // Skipped during an inquiry so the link is not probed or opened while discovery runs.
        if (inquiring)
          return;      
         if (conn!=null&& obserwowany!=null)
         {
            if (conn!=null) { 
                 try {  
                     // The first call after connecting only opens the stream; later calls write "
                     // " with writeUTF, which sends a two-byte length and then the bytes, so a
                     // broken link shows up as an IOException.
                     if (dos==null) {
                         dos=new java.io.DataOutputStream(conn.openDataOutputStream());  
                        }
                         else 
                             dos.writeUTF (" ");   
                     // A successful open or write counts as seeing the device.
                     ustawWlasnieZobaczylem();
                    } catch (java.io.IOException e) {
                        e.printStackTrace();
                        // Drops conn and dos so the next call goes to the reconnect path.
                        ustawWlasnieZgubilem();
                    }
              } else {
                    System.out.println("nie ma połaczenia, wiec jak mam sprawdzic! %$*&");                    
            }
            return; 
        }
        // findDevices blocks until the inquiry ends; utworzPolaczenie below still returns at once
        // if no tracked device was found.
        if (obserwowany ==null) {
             findDevices();
             System.err.println("sprawdzCzyJest: niezdefiniowany obserwowany");
        }  
         if (conn==null) {
              System.err.println("sprawdzCzyJest:  nie ma polaczenia");              
              utworzPolaczenie();
        }  
    }
    /**
     * Removes a listener from the model's list of interested listeners
     * @param l The ListDataListener to remove
     */
    public void removeListDataListener(ListDataListener l){}
    /**
     * Adds a listener to the list that's notified each time a change
     * to the data model occurs.
     * @param l the ListDataListener
     */
    public void addListDataListener(ListDataListener l){}
    /**
     * Returns the value at the specified index.
     * @param index the requested index
     * @return the value at index
     */
    public BTUrzadzenie getElementAt(int index){
        // Indices from getSize up to MAX_URZADZEN still return preallocated empty entries rather
        // than null.
        return  urzadzenie[index];
    }
    /**
     * Returns the length of the list.
     * @return the length of the list
     */
    public int getSize(){
         // startInquiry resets this to zero and deviceDiscovered grows it, so the size changes
         // during discovery without any listener being told, as the listener methods do nothing.
         return ileUrzadzen;
    }
}
