/*
 * Runs a system-tray Bluetooth proximity watcher. It keeps checking when a chosen remote device
 * was last seen and changes the tray icon, balloons, sounds and log as that time grows. Startup
 * reads stored preferences, runs an activation and grace-period check, loads help, builds the tray
 * menu, and then starts or pauses watching. A background thread polls the FindBTDev object every
 * 300 ms and moves the shared status field between OK, WARNING, LOSTED and STOPPED. Past set
 * thresholds it can lock the screen, start a shutdown or run a custom command, each once per loss.
 */
package ixletia;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.prefs.Preferences;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JPopupMenu;
import javax.swing.UIManager;

import org.jdesktop.jdic.tray.SystemTray;
import org.jdesktop.jdic.tray.TrayIcon;

import sun.audio.AudioData;
import sun.audio.AudioDataStream;
import sun.audio.AudioPlayer;
import sun.audio.AudioStream;

public class BlueWatch11 {
/***** For writing to log */

public void logEvent(String event){
  // Builds a timestamp from the current local calendar fields with no zero padding, so minute 7
  // prints as "7" and month is shifted from Calendar's zero-based value.
  java.util.Calendar cal = new java.util.GregorianCalendar();
  String dateStr= cal.get(java.util.Calendar.YEAR) +"-"+ (cal.get(java.util.Calendar.MONTH)+1) +"-"+ cal.get(java.util.Calendar.DAY_OF_MONTH)+" "+cal.get(java.util.Calendar.HOUR_OF_DAY) +":"+cal.get(java.util.Calendar.MINUTE) +":"+ cal.get(java.util.Calendar.SECOND) ;
  try{
  // Appends to btwatcher.log in the current working directory, one line per event. Write errors
  // are dropped; the file is closed either way.
  BufferedWriter out = new BufferedWriter(new FileWriter("btwatcher.log",true));
  try {out.write(dateStr+" "+event+"\n");}
  finally {out.close();}
  }catch (IOException e) { //Catch exception if any
  }

}
/**** End log section */

String nazwa_programu="BT Watcher";

String wersja_programu=" 1.4";
/***** Version string. */


final static String niezarejestrowany = " UNREGISTERED ";
/***** Title for unregistered copy */



String kod_aktywacji;
long data_instalacji;
/**
 * Millisecond span added to the install time to get the end of the unregistered period, used by
 * czy_wyekspirowal and by the day counts in rejestracja and init_programu.
 */
long czas_bez_aktywacji = 1339200000L;
boolean zarejestr = false;

/**
 * Stays null when initHelpa fails, and the Help menu item then gets no action.
 */
HelpBroker hb;
HelpSet hs;

/**** Watching status values */

public final int SLEDZENIE_WLACZONE_OK = 0; // equals OK status
public final int SLEDZENIE_WLACZONE_WARNING = 1; // equals WARNING status
public final int SLEDZENIE_WLACZONE_LOSTED = 10; // equals LOSTED status
public final int SLEDZENIE_WYLACZONE = 100; // equals STOPPED status
public final int WLASNIE_URUCHOMIONY = -1; // equals STARTING status


/**
 * Working directory at startup, used to build the help, help-set and wizard paths.
 */
String katalogProgramu;

/**
 * Created in zaluzTray; every ustawIkone method uses it, so the tray must be built before any of
 * them run.
 */
TrayIcon tray; // Tray Icon

/**** Main object for searching remote devices */

FindBTDev fbt;

/***** Watched device address, name, passwordhash */

String adresPolaczenia;
String nazwaPolaczenia;
String hasloPolaczenia;

String adresy[];
String polaczenia[];

/***** Timeouts for watch remote device. */

long maxLostTime = 50000L;
/**
 * Both times are in milliseconds; a value of 0 disables the matching check in the watcher thread,
 * which tests for values above 0.
 */
long warningLostTime =  20000L;


/***** Start-up status. */
int status = SLEDZENIE_WLACZONE_LOSTED;

/**
 * True while the watcher should act on device sightings; while false the polling thread forces the
 * LOST icon instead of checking times.
 */
boolean sledzi; // if application watch for connection
/**
 * Gates every logEvent call in this class.
 */
boolean logoj=true;

/**** Count of wrong passwords, lengthens the delay after each one */
int ktory_blad = 0;

/** Labels for popup menu */

JPopupMenu menu;
JMenuItem jMexit;
JMenuItem jMreload;
JMenuItem jMwatch;
JMenuItem jMoptions;
JMenuItem jMconnection;
JMenuItem jMhelp;
JMenuItem jMlockScreen;
JMenuItem jMbuy;
JMenuItem jMregister;
JMenuItem jMunregistered;
JMenuItem jMnazwa;


/******* Hash strings compared against known activation codes */
String hashCandidate1;
String hashCandidate2;
String hashCandidate3;
String hashCandidate4;
String hashCandidate5;
String hashCandidate6;
String hashCandidate7;
String hashCandidate8;
String hashCandidate9;
String hashCandidate10;
String hashCandidate11;
String hashCandidate12;
String hashCandidate13;
String hashCandidate14;
String hashCandidate15;
String hashCandidate16;
String hashCandidate17;
String hashCandidate18;
String hashCandidate19;
String hashCandidate20;
String hashCandidate21;
String hashCandidate22;
String hashCandidate23;
String hashCandidate24;
String hashCandidate25;


public long podajMaxLostTime() {return maxLostTime;}
/**
 * Shutdown and custom-command delays in milliseconds; the watcher only acts on them when they are
 * above 1, so the default 0 leaves both off.
 */
long maxShTime = 0L;
public long podajShTime() {return maxShTime;}
long maxCustTime = 0L;
public long podajCustTime() {return maxCustTime;}
String customcmd = "";
public long podajWarningLostTime() {return warningLostTime;}
/**
 * Sets a one-shot flag so the custom command runs once per loss; ustawIkoneOk clears it again.
 */
public void ustawCustomUruchomione() {uruchomioneCustom = true;
if(logoj==true) logEvent("Custom command started ("+customcmd+")");}
boolean uruchomioneCustom = false;
/**
 * One-shot flag for the shutdown, cleared by ustawIkoneOk when the device is seen again.
 */
public void ustawWlaczoneZamykanie() {wlaczoneZamykanie = true;}
boolean wlaczoneZamykanie = false;

/***** Program sounds. */

boolean showBaloons=true;
boolean playSound=false;

/**
 * Sound file names are relative, so they resolve against the working directory.
 */
public void dzwiekOK() { graj(new File(soundOKfile)); }
public void dzwiekWarning() { graj(new File(soundWarningfile)); }
public void dzwiekLost() { graj(new File(soundLostfile)); }
public void dzwiekStart() { graj(new File(soundStartfile)); }
public void dzwiekStop() { graj(new File(soundStopfile)); }
public void dzwiekCustomCommand() { graj(new File(soundLostfile)); }
String soundOKfile="ok.wav", soundWarningfile="war.wav",
       soundLostfile="lost.wav", soundStartfile="start.wav", soundStopfile="stop.wav";
/**
 * Reads the whole clip into memory, closes the file stream, and hands a replayable data stream to
 * the shared player, which plays it without blocking; any read or format error only prints a
 * message.
 */
public void graj(File name) { try {
      FileInputStream in=new FileInputStream(name);
             
            /* See if its a valid audio stream */
            AudioStream as = new AudioStream(in);
            AudioData audioData = as.getData();
            as.close();

            /* Create player. */
            AudioDataStream player = new AudioDataStream(audioData);

            /* Start it */
            AudioPlayer.player.start(player);
	}
	catch (IOException e) {
               System.out.println("nie udalo sie zagrac ");

            }

}



/******* Functions that set up the image icon for tray, tooltip and baloon tips. */



/**** Warning state: remote device not seen for longer than the warning time */
public void ustawIkoneWarning()
{
 // Sets status first so the watcher thread stops re-entering this transition on its next pass.
 status = SLEDZENIE_WLACZONE_WARNING;
 ImageIcon image = new ImageIcon(BlueWatch11.class.getResource("bluewatch_wa.png"));
 tray.setIcon(image);
 tray.setCaption("");
 tray.setToolTip("Lost connection to "+ nazwaPolaczenia);
 if(showBaloons)
 tray.displayMessage("BT Watcher warning!", "Connection with " +nazwaPolaczenia+" losted", 1);
 if(playSound)
 dzwiekWarning();
 if(logoj==true) logEvent(" Warning time exceeded: "+nazwaPolaczenia);
 System.out.println("Ustawian ikone WARNING");}


/*** Device is in range. Resets the shutdown and custom command flags. */
public void ustawIkoneOk()
{status = SLEDZENIE_WLACZONE_OK;
 ImageIcon image = new ImageIcon(BlueWatch11.class.getResource("bluewatch_ok.png"));
 tray.setIcon(image);
 tray.setToolTip("Watching "+nazwaPolaczenia);
 if(showBaloons)
 tray.displayMessage("BT Watcher activated", "Watching "+nazwaPolaczenia, 0);
 if(playSound)
 dzwiekOK();
 if(logoj==true) logEvent(" Connection established: "+nazwaPolaczenia);
 // Clearing both flags lets the shutdown and custom command fire again after the next loss.
 uruchomioneCustom = false;
 wlaczoneZamykanie = false;
 System.out.println("Ustawian ikone OK");}

/**** Connection lost, searching for the device */
public void ustawIkoneLosted()
{status = SLEDZENIE_WLACZONE_LOSTED;
 ImageIcon image = new ImageIcon(BlueWatch11.class.getResource("bluewatch_lo.png"));
 tray.setIcon(image);
 tray.setToolTip("Watching " + nazwaPolaczenia);
 if(showBaloons)
 tray.displayMessage("BT Watcher", "Searching for "+nazwaPolaczenia, 0);
 if(playSound)
 dzwiekLost();
 if(logoj==true) logEvent(" Losted connection: "+nazwaPolaczenia);
 System.out.println("Ustawian ikone LOSTED ");}

/**** Program pause mode. After click on ikon or press start, switch to SLEDZENIE_WLACZONE_OK/LOSTED */
public void ustawIkoneStopped()
{status = SLEDZENIE_WYLACZONE;
 ImageIcon image = new ImageIcon(BlueWatch11.class.getResource("bluewatch_st.png"));
 tray.setIcon(image);
 tray.setToolTip("Watching for "+nazwaPolaczenia+" paused.");

 jMwatch.setText("Start");

 if(showBaloons)
 tray.displayMessage("Paused", "Click here to activate BT Watcher", 2);
 if(playSound)
 dzwiekStop();
 if(logoj==true) logEvent(" Paused: "+nazwaPolaczenia);
 System.out.println("Ustawian ikone STOPPED ");}


/******* Stuff for saving and loading preferences */

protected String wczytaj_domyslne_ustawienia(String wartosc) {
	// Returns "." for a missing key; callers rely on it: "." fails number parsing, is not "false"
	// for the watch flag, and has length 1, which the constructor treats as no saved address.
	String out = null;
	Preferences root = Preferences.userNodeForPackage(BlueWatch11.class);
	out = root.get(wartosc, ".");
	return out;}

/**
 * Writes to the per-user preference node of this package, the same node the readers use.
 */
void zapamietaj_domyslne_ustawienia(String wartosc, String out) {
	Preferences root = Preferences.userNodeForPackage(BlueWatch11.class);
	root.put(wartosc,out);
}

/**
 * Long overload, used for the install timestamp.
 */
void zapamietaj_domyslne_ustawienia(String wartosc, long out) {
	Preferences root = Preferences.userNodeForPackage(BlueWatch11.class);
	root.putLong(wartosc,out);
}

/********** Setup values */
public void odczytajUstawienia()
{
 // Reloads the watched device, password hash, timeouts, watch flag and connection security flags
 // from preferences; zrestartuj calls it again before restarting the watcher.
 String lm, wt, czyWatch;
 Integer il1, il2;

  adresPolaczenia = wczytaj_domyslne_ustawienia("deaddr");
  nazwaPolaczenia = wczytaj_domyslne_ustawienia("dename");
  hasloPolaczenia = wczytaj_domyslne_ustawienia("depas");
  lm=wczytaj_domyslne_ustawienia("delock");
  wt=wczytaj_domyslne_ustawienia("dewar");

try{
   il1= new Integer(lm);
   // Stored values are seconds: a stored "50" gives 50 * 1000 = 50000 ms; a missing or non-numeric
   // value throws and falls back to the default in the catch.
   maxLostTime = il1.intValue()*1000;
}
catch(Exception e){maxLostTime = 50*1000L;}
try{
   il2= new Integer(wt);
   warningLostTime = il2.intValue()*1000;
}
catch(Exception e){warningLostTime = 20*1000L;}

 czyWatch=wczytaj_domyslne_ustawienia("dewatch");

 // Watching stays on unless the stored flag is exactly "false", so a missing key starts watching.
 if(czyWatch.matches("false")) sledzi=false; else sledzi = true;

System.out.println("Wlasnie uruchomiony "+czyWatch+"    "+sledzi);
   // These overwrite the "false" field defaults, so a missing key yields ".", which the
   // constructor treats as off.
   szyfrujPolaczenia = wczytaj_domyslne_ustawienia("encryptconnection");
   autoryzujPolaczenia = wczytaj_domyslne_ustawienia("authorizeconnection");
  }

/********* Starting search. */

String szyfrujPolaczenia="false", autoryzujPolaczenia="false";
boolean sp = false;
boolean au = false;

/**
 * Points the finder at the saved address, starts its search, then spawns a polling thread that
 * lives as long as the finder reports it is searching. The icon is set to LOST and the menu item
 * to Pause right after the thread starts.
 */
public void wlaczSledzenie()

{ fbt.ustawSledzonyAdres(adresPolaczenia);
  fbt.wlaczSledzenie();
  new Thread(){
      public void run(){
         long kiedy=0,razWidziany,teraz;
         boolean juzWidzial=false;
         // Snapshot of the last-seen time at thread start; juzWidzial turns true only once the
         // finder reports a different time, so stale sightings from before this run cause no OK,
         // warning, lock, shutdown or custom command.
         razWidziany = fbt.podajKiedyWidziany();
                 while(fbt.czySzuka()){

                       kiedy = fbt.podajKiedyWidziany();
                       if(razWidziany != kiedy) juzWidzial=true;
                       try {this.sleep(300);}
                       catch (Exception e){}
                       teraz = System.currentTimeMillis();

                  // While paused it only forces the LOST state on each pass and skips the checks
                  // below.
                  if(!sledzi) {ustawIkoneLosted(); continue;}


                // A state changes only when it differs from the current one, so icons, balloons,
                // sounds and log lines fire once per transition rather than every 300 ms. OK and
                // warning also need juzWidzial: the device must have been seen since this thread
                // started. With warnings off (0) the device counts as seen until the lost time.
                if(teraz-kiedy < (podajWarningLostTime() > 0 ? podajWarningLostTime() : podajMaxLostTime()) && status !=SLEDZENIE_WLACZONE_OK && juzWidzial){ustawIkoneOk();}

                        // Example with the defaults of 20000 and 50000 ms: 25000 ms since the last
                        // sighting gives WARNING, and 55000 ms gives LOST. WARNING is never
                        // entered from LOST, so it only follows OK.
                        if(teraz - kiedy > podajWarningLostTime() && status !=SLEDZENIE_WLACZONE_LOSTED && status !=SLEDZENIE_WLACZONE_WARNING&& podajWarningLostTime() > 0 && juzWidzial) ustawIkoneWarning();

                        // LOST is entered even before any sighting, but the screen is locked only
                        // if the device was seen during this run.
                        if(teraz - kiedy > podajMaxLostTime()&& status !=SLEDZENIE_WLACZONE_LOSTED && podajMaxLostTime() > 0){ustawIkoneLosted(); 
                        if(juzWidzial) zablokujEkran(); }

                        // Each action fires once until ustawIkoneOk resets its flag; for example,
                        // a shutdown delay of 120000 ms starts a shutdown two minutes after the
                        // last sighting.
                        if(podajShTime()>1 && teraz - kiedy > podajShTime()&& !wlaczoneZamykanie && juzWidzial){ustawWlaczoneZamykanie(); zamknijSystem();}
                        if(podajCustTime()>1 && teraz - kiedy > podajCustTime()&& !uruchomioneCustom && juzWidzial){ustawCustomUruchomione(); uruchomCustom();}

                   }

}}.start();


   // Shows LOST until the thread sees a fresh sighting and moves to OK.
   ustawIkoneLosted();
   jMwatch.setText("Pause");
   sledzi = true;
}



public void sprawdzStatusObiektu()
{
}

public void bledneHaslo()
{ 
 try {
     // The delay grows with each wrong password: 0 s on the first, 4 s on the second, 8 s on the
     // third. The counter only grows, and the sleep blocks the calling thread.
     Thread.sleep(1000*ktory_blad++*4);
 }
 catch(Exception e){}
 JOptionPane.showMessageDialog(new JOptionPane(),  "Sorry, your password is incorrect ", "Incorrect password", JOptionPane.ERROR_MESSAGE);

}

public void nieWidzeBluetooth()
{
 JOptionPane.showMessageDialog(new JOptionPane(),  "Cannot find bluetooth device.", "BT Watcher: Bluetooth not found!", JOptionPane.ERROR_MESSAGE);
}

/******* Stop search */
public boolean wylaczSledzenie()
{System.out.println("Wylaczam Sledzenie.");
 // Pausing with no password asks for confirmation; with a password it needs the correct one.
 // Returns false and leaves watching on if either check fails, and returns true at once when
 // already paused.
 if(sledzi)
 { if(hasloPolaczenia.matches(""))
 {if(!czyWylaczycSledzenie()) return false;}
 else
 {if(!sprawdzHaslo()){bledneHaslo();return false;}}
   // Stopping the finder's search also ends the polling thread, whose loop runs only while the
   // finder reports it is searching.
   fbt.przerwijSzukanie();
   try {Thread.sleep(500);}
        catch (Exception e){}
   ustawIkoneStopped();
   sledzi = false;}
 return true;
}


/**
 * Reports the finder's search state rather than the sledzi flag.
 */
public boolean czySledzi() {return fbt.czySzuka();}

public void otworzOpcje()
{
 // The options dialog opens only after the password check passes, or at once when no password is
 // stored.
 if(!sprawdzHasloBezPotwierdzania()){ bledneHaslo(); return;}
 BTWatchOptions12 opcje = new BTWatchOptions12(this);
 opcje.setVisible(true); System.out.println("koncze opcje"); return;}


/**
 * Builds the popup menu and tray icon and adds them to the system tray. Buy and Register items
 * appear only when unregistered, so zarejestr must be set before this runs.
 */
public void zaluzTray()
{menu = new JPopupMenu();
 jMnazwa = new JMenuItem(nazwa_programu+" "+wersja_programu);
 jMnazwa.setFont(new Font("MS Sans Serif", Font.BOLD, 14));
 menu.add(jMnazwa);
 jMnazwa.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e){otworz_homepage();};});
 menu.addSeparator();
 if(!zarejestr){jMunregistered = new JMenuItem("UNREGISTERED");menu.add(jMunregistered);
 jMunregistered.addActionListener(new ActionListener(){
                             public void actionPerformed(ActionEvent e){ otworzBuy();}});}

 if(!zarejestr){
 jMbuy = new JMenuItem("Buy BT Watcher");menu.add(jMbuy);
 jMbuy.addActionListener(new ActionListener(){
                             public void actionPerformed(ActionEvent e){ otworzBuy();}});

  jMregister = new JMenuItem("Register BT Watcher");menu.add(jMregister);
 jMregister.addActionListener(new ActionListener(){
                             public void actionPerformed(ActionEvent e){ rejestracja( );}});
 menu.addSeparator();
                             }

 jMexit = new JMenuItem("Exit");
 jMexit.addActionListener(new ActionListener(){
                          public void actionPerformed(ActionEvent e){ zakonczProgram();}});

 menu.add(jMexit);


 jMhelp= new JMenuItem("Help");
 // Context-sensitive help is attached only when a help broker was created.
 if (hb != null) jMhelp.addActionListener(new CSH.DisplayHelpFromSource(hb));
 menu.add(jMhelp);
 menu.addSeparator();
 jMconnection= new JMenuItem("Connection");
 jMconnection.addActionListener(new ActionListener(){
                                public void actionPerformed(ActionEvent e){ wlaczWizarda();}});
 menu.add(jMconnection);
 jMoptions= new JMenuItem("Options");
 menu.add(jMoptions);
 jMoptions.addActionListener(new ActionListener(){
 public void actionPerformed(ActionEvent e){ otworzOpcje();}});
 
 menu.addSeparator();
     jMlockScreen= new JMenuItem("Lock screen");
 menu.add(jMlockScreen);
 jMlockScreen.addActionListener(new ActionListener(){
 public void actionPerformed(ActionEvent e){ zablokujEkran();}});
    
                // One item toggles watching: its label becomes Start in ustawIkoneStopped and
                // Pause in wlaczSledzenie.
                jMwatch= new JMenuItem("Pause");
 jMwatch.addActionListener(new ActionListener(){
 public void actionPerformed(ActionEvent e)
                 {if(sledzi) wylaczSledzenie(); else wlaczSledzenie();}});


 menu.add(jMwatch);
 ImageIcon image = new ImageIcon(BlueWatch11.class.getResource("bluewatch_lo.png"));
 tray = new TrayIcon(image, "BT Watcher is working", menu);
 // Clicking the icon does nothing while OK, asks to pause while WARNING or LOST, and asks to
 // resume while STOPPED.
 tray.addActionListener(new ActionListener(){
 public void actionPerformed(ActionEvent e)
 {if(status == SLEDZENIE_WLACZONE_OK) return;
 if(status == SLEDZENIE_WLACZONE_WARNING) {wylaczSledzenie(); return;}
 if(status == SLEDZENIE_WLACZONE_LOSTED) {wylaczSledzenie(); return;}
 if(status == SLEDZENIE_WYLACZONE) {czyWlaczycSledzenie(); return;} }});
 // Balloon clicks follow the same rules as icon clicks, without the OK case.
 tray.addBalloonActionListener(new ActionListener(){
 public void actionPerformed(ActionEvent e)
 {if(status == SLEDZENIE_WLACZONE_WARNING) {wylaczSledzenie(); return;}
 if(status == SLEDZENIE_WLACZONE_LOSTED) {wylaczSledzenie(); return;}
 if(status == SLEDZENIE_WYLACZONE) {czyWlaczycSledzenie(); return;} }});



 // Adding the icon to the system tray is the last step, so it appears with its menu and listeners
 // already in place.
 SystemTray sysTray = SystemTray.getDefaultSystemTray();
 sysTray.addTrayIcon(tray);}

/**
 * YES_OPTION and OK_OPTION share the same value, so pressing OK starts watching.
 */
public void czyWlaczycSledzenie(){int value;
 value = JOptionPane.showConfirmDialog(new JOptionPane(), "Start watching "+nazwaPolaczenia+"? ", "Start watching", JOptionPane.OK_CANCEL_OPTION);
  if(value==JOptionPane.YES_OPTION) wlaczSledzenie();
  return;}



/**
 * Returns true only on OK; Cancel or closing the dialog keeps watching on.
 */
public boolean czyWylaczycSledzenie() {
    int value;
 value = JOptionPane.showConfirmDialog(new JOptionPane(), "Deactivate BT Watcher ? ", "Pause BT Watcher", JOptionPane.OK_CANCEL_OPTION);
 if(value==JOptionPane.YES_OPTION) return true;
 return false;
        }

public boolean sprawdzHaslo()
{
 // The entered text is hashed the same way as the stored hash; that hash holds only decimal
 // digits, so matches acts as a whole-string equality test.
 if(zaszyfrujCiag(zapytajOHaslo()).matches(hasloPolaczenia))return true;
 return false;
}

public boolean sprawdzHasloBezPotwierdzania()
{
 // With no stored password hash, access is granted without prompting.
 if(hasloPolaczenia.matches("")) return true;
 if(zaszyfrujCiag(zapytajOHaslo()).matches(hasloPolaczenia))return true;
 return false;
}

public String zapytajOHaslo()
{
  // The dialog shows a label and a live password field; the field is read back from this array
  // after the dialog closes.
  final Object[] options =
   {
     "Enter deactivation password",
     new JPasswordField("")
   };
  String[] buttons = {"Ok", "Cancel"};
     String value  = "";
     int showOk;
    showOk = JOptionPane.showOptionDialog(new JPanel(),
                          options,
                    "Password",
                          JOptionPane.DEFAULT_OPTION,
                       JOptionPane.INFORMATION_MESSAGE,
                       null,
                       buttons,
                       buttons[0]);
    JPasswordField passwd = (JPasswordField)options[1];
    // The Ok button is index 0, which equals OK_OPTION; Cancel or closing the dialog leaves the
    // empty string.
    if(showOk==JOptionPane.OK_OPTION)  value = new String(passwd.getPassword());


 return value;
 }


/**
 * Writes each byte as an unsigned decimal number with no separator or padding, so bytes 0x0A and
 * 0xFF give "10255". Output length varies and different digests can give the same string.
 */
private static String hasztostring(byte[] skrot){StringBuffer buffer = new StringBuffer();
                                                 for(int i = 0; i< skrot.length;i++){
                                                 buffer.append(0xFF & skrot[i]);}
                                                 return buffer.toString();}


public String zaszyfrujCiag(String ciag){
                 MessageDigest md = null; byte[] skrot;
                 try {
	             md = MessageDigest.getInstance("SHA-1");
	         } 
		catch(NoSuchAlgorithmException e) {System.out.println("dostalem NoSuchAlgorithmException ");}
                 // Hashes the string's bytes in the platform default charset with SHA-1 and
                 // returns the decimal-digit form from hasztostring.
                 md.update(ciag.getBytes());
                 skrot= md.digest();
                 return hasztostring(skrot);
}

/**
 * Serializes the finder object to rdevice.data in the working directory; any failure, including a
 * non-serializable object, only prints a message.
 */
public void zapiszSledzonyObjekt(){
   try {
          FileOutputStream out = new FileOutputStream("rdevice.data");
          ObjectOutputStream s = new ObjectOutputStream(out);
          try {s.writeObject(fbt);} finally {s.close();}
          }
     catch(Exception e){System.out.println("Some problem with saving object");}
}

// ZAKANCZA PROGRAM
public void zakonczProgram()
{if(wylaczSledzenie()){
  // Exits only if pausing succeeded, so a wrong password or a cancelled confirmation keeps the
  // program running.
  System.exit(0);
        }}

/**
 * Pauses with the usual password check, reloads settings, starts watching again and then clears
 * the stored reload flag.
 */
public void zrestartuj()
 {if(wylaczSledzenie()){odczytajUstawienia();wlaczSledzenie(); zapamietaj_domyslne_ustawienia("reload","false");}
  }

/**
 * Runs the wizard executable from the program directory as a single argument.
 */
public void wlaczKreatora(){String uruchom="";
 String polecenie = "\\btwizard.exe";
 // The path goes to exec as one argument, so spaces in the folder stay part of it.
 uruchom = katalogProgramu+polecenie;
 System.out.println("Otwieram: "+uruchom);
 try{Runtime.getRuntime().exec(new String[]{uruchom});}
 catch (Exception e){System.out.println("Cannot_open_wizard");}
 }

/**
 * Launches the help index through the command shell's START, which opens the file URL with the
 * default handler.
 */
public void otworzHelp()
{String cmd = "cmd.exe"; //Ugly workaround for many operating systems
 String os = System.getProperty("os.name");
 
 if(os.toLowerCase().matches("windows2000"))
 cmd = "cmd.exe";
 if(os.toLowerCase().matches("windows nt"))
 cmd = "cmd.exe";
 if(os.toLowerCase().matches("Windows XP"))
 cmd = "cmd.exe";
 if(os.toLowerCase().matches("windows 98"))
 cmd = "command.exe";
 String opcja = "/C";
 String polecenie;
 // Spaces in the directory become %20 so the path can be used inside a file URL.
 polecenie = katalogProgramu.replaceAll(" ","%20")+"/help/index.html ";
 cmd = cmd+" "+opcja+" ";
 polecenie = cmd+" cmd.exe /c START file:///"+polecenie;
 try{Runtime.getRuntime().exec(polecenie);}
 catch (Exception e){System.out.println("Cannot_open_help");}
 }

/** Runs the connection wizard from the working directory */

public void wlaczWizarda()
{ String polecenie = "\"";
 // Builds a quoted command line from the current working directory and passes it to exec as one
 // string.
 String katalog = System.getProperty("user.dir");
 polecenie = polecenie+katalog+"\\btwizard.exe\" ";
 System.out.println(polecenie);
 try{Runtime.getRuntime().exec(polecenie);}
 catch (Exception e){System.out.println("Cannot_run_wizard");}
 }
/** Lock screen. */

public void zablokujEkran()
{  String cmd = "";

	// Locks the Windows session through the user32 LockWorkStation entry point.
	try {

                cmd = "rundll32.exe user32.dll,LockWorkStation";
                Runtime.getRuntime().exec(cmd);
			

	}
	catch (IOException e) {System.out.println("Cannot lock screen");}
// The log line is written whether or not the command could be started.
if(logoj==true) logEvent(" Screen locked. Losted connection with "+nazwaPolaczenia);
   return;}


public void zamknijSystem()
{  String cmd = "";

	try {
                // Asks Windows to shut down after a one-second delay.
                cmd = "shutdown -s -t 01";
                Runtime.getRuntime().exec(cmd);

	}
	catch (IOException e) {System.out.println("Cannot shutdown");}
if(logoj==true) logEvent(" Shutdown initiated: "+nazwaPolaczenia);
   return;}


/******** Custom command. */

private void uruchomCustom()
{  String cmd = "";
	try {
                // The custom command string is split on whitespace by exec and run without a
                // shell.
                cmd = customcmd;
                Runtime.getRuntime().exec(cmd);
	}
	catch (IOException e) {System.out.println("Cannot_run_custom_command");}
if(logoj==true) logEvent("Executed custom command: "+cmd);
   return;}




/**
 * Opens a web page through the shell's START command, which hands the address to the default
 * browser; otworzBuy and otworz_homepage follow the same pattern.
 */
public void otworz_faq()
{String cmd = "cmd.exe"; //Ugly workaround for many operating systems
 String os = System.getProperty("os.name");
 
 if(os.toLowerCase().matches("windows2000"))
 cmd = "cmd.exe";
 if(os.toLowerCase().matches("windows nt"))
 cmd = "cmd.exe";
 if(os.toLowerCase().matches("Windows XP"))
 cmd = "cmd.exe";
 if(os.toLowerCase().matches("windows 98"))
 cmd = "command.exe";
 String opcja = "/C";
 String polecenie;
 polecenie = "START http://vendor-site.example/faq.htm";
 cmd = cmd+" "+opcja+" ";
 polecenie = cmd+" "+polecenie;
 try{Runtime.getRuntime().exec(polecenie);}
 catch (IOException e) {System.out.println("Cannot_open_buy_page");}
 return;
}


public void otworzBuy()
{String cmd = "cmd.exe"; //Ugly workaround for many operating systems
 String os = System.getProperty("os.name");
 
 if(os.toLowerCase().matches("windows2000"))
 cmd = "cmd.exe";
 if(os.toLowerCase().matches("windows nt"))
 cmd = "cmd.exe";
 if(os.toLowerCase().matches("Windows XP"))
 cmd = "cmd.exe";
 if(os.toLowerCase().matches("windows 98"))
 cmd = "command.exe";
 String opcja = "/C";
 String polecenie;
 polecenie = "START http://vendor-site.example/buy.htm";
 cmd = cmd+" "+opcja+" ";
 polecenie = cmd+" "+polecenie;
 try{Runtime.getRuntime().exec(polecenie);}
 catch (IOException e) {System.out.println("Cannot_open_buy_page");}
 return;
}

public void otworz_homepage()
{String cmd = "cmd.exe"; //Ugly workaround for many operating systems
 String os = System.getProperty("os.name");
 
 if(os.toLowerCase().matches("windows2000"))
 cmd = "cmd.exe";
 if(os.toLowerCase().matches("windows nt"))
 cmd = "cmd.exe";
 if(os.toLowerCase().matches("Windows XP"))
 cmd = "cmd.exe";
 if(os.toLowerCase().matches("windows 98"))
 cmd = "command.exe";
 String opcja = "/C";
 String polecenie;
 polecenie = "START http://vendor-site.example";
 cmd = cmd+" "+opcja+" ";
 polecenie = cmd+" "+polecenie;
 try{Runtime.getRuntime().exec(polecenie);}
 catch (IOException e) {System.out.println("Cannot_open_buy_page");}
 return;
}





/******* Registering methods */

boolean czy_wyekspirowal()
{long teraz= System.currentTimeMillis();
 // Prints the remaining time as a signed number: negative while time is left and positive once it
 // has expired.
 System.out.println("pozostalo_czasu: "+(teraz-data_instalacji-czas_bez_aktywacji)+"data_inst:_"+data_instalacji+"bez_aktywacji:_"+czas_bez_aktywacji+"data_disiejsza:_"+teraz);
  // Expired once now is past install time plus the grace span; with install 1000, span 500 and now
  // 1400 the result is -100, so it is not expired.
  if(teraz-data_instalacji-czas_bez_aktywacji<=0)return false; else return true;}

/**
 * Hashes the stored activation code with SHA-1 in the same decimal-digit format and compares it
 * with a fixed list of digit strings, returning 0 on a match and 1 otherwise.
 */
int sprawdz_kod()
{MessageDigest md = null; byte[] skrot;
		

                 try {
		md = MessageDigest.getInstance("SHA-1");
	} 
		catch(NoSuchAlgorithmException e) {System.out.println("dostalem NoSuchAlgorithmException ");}
		
         // kod_aktywacji must be set beforehand; wczytaj_domyslne_ustawienia gives it a stored
         // value or a default.
         md.update(kod_aktywacji.getBytes()); skrot= md.digest();
  hashCandidate1=hasztostring(skrot); System.out.println("KOD: "+hasztostring(skrot)); if(hashCandidate1.matches("1962441351331465622720810449059110436247121158184")) return 0;
  hashCandidate2=hasztostring(skrot); if(hashCandidate2.matches("1672085177115572172517611925511268520915565113212")) return 0;
  hashCandidate3=hasztostring(skrot);if(hashCandidate3.matches("4959191422491817714724724153917965201246192126151")) return 0;
  hashCandidate4=hasztostring(skrot);if(hashCandidate4.matches("2371452218687128762482317664164184115103729623012030")) return 0;
  hashCandidate5=hasztostring(skrot);if(hashCandidate5.matches("1755185717514533281729473359761352423373218130")) return 0;
  hashCandidate6=hasztostring(skrot);if(hashCandidate6.matches("53226781341522314248100220423237174541207820461131")) return 0;
  hashCandidate7=hasztostring(skrot);if(hashCandidate7.matches("2192520974144180711221132051731451891871789925317811131")) return 0;
  hashCandidate8=hasztostring(skrot);if(hashCandidate7.matches("207815316798223168113100332355812911610591168150195235")) return 0;
  hashCandidate9=hasztostring(skrot);if(hashCandidate7.matches("35198243397424815107212192178113859716923361931211")) return 0;
  hashCandidate10=hasztostring(skrot);if(hashCandidate7.matches("51582219611121218963745641651851528023561489594")) return 0;
  hashCandidate11=hasztostring(skrot);if(hashCandidate11.matches("2461813111912712714224911317291059029232371141284136")) return 0;
  hashCandidate12=hasztostring(skrot);if(hashCandidate12.matches("24312225118225602279024324591833181322011705265")) return 0;
  hashCandidate13=hasztostring(skrot);if(hashCandidate13.matches("36205235163163151821218823873422062531502352051058885")) return 0;
  hashCandidate14=hasztostring(skrot);if(hashCandidate14.matches("24110122218322910388971252462261241442614776161644379")) return 0;
  hashCandidate15=hasztostring(skrot);if(hashCandidate15.matches("81247225119019710619924522716317117170192150229019637")) return 0;
  hashCandidate16=hasztostring(skrot);if(hashCandidate16.matches("24617018610621419449172212318963199202772365013233128")) return 0;
  hashCandidate17=hasztostring(skrot);if(hashCandidate17.matches("14019912611721065218196252157842536824723296164107231")) return 0;
  hashCandidate18=hasztostring(skrot);if(hashCandidate18.matches("2176419495152241034024110430982011222411825220129212")) return 0;
  hashCandidate19=hasztostring(skrot);if(hashCandidate19.matches("174224122465101755216618061135518943206186107247")) return 0;
  hashCandidate20=hasztostring(skrot);if(hashCandidate20.matches("192124163281301201152061401331171013897922106101154")) return 0;
  hashCandidate21=hasztostring(skrot);if(hashCandidate21.matches("17021014917254234185261231481008025017143195216180192170")) return 0;
  hashCandidate22=hasztostring(skrot);if(hashCandidate22.matches("17056132525422024827194189146271941461771414796")) return 0;
  hashCandidate23=hasztostring(skrot);if(hashCandidate23.matches("138869219018715310621130208201321041312422817540232222")) return 0;
  hashCandidate24=hasztostring(skrot);if(hashCandidate24.matches("221144226238189160105791755147246719915011295133145246")) return 0;
  hashCandidate25=hasztostring(skrot);if(hashCandidate25.matches("164220188991559720017415617311010721133824515718432")) return 0;
  // 1 means no stored digit string matched.
  return 1;}



/**
 * Adapts the 0/1 result of sprawdz_kod to a boolean.
 */
boolean czy_zarejestrowany()
{if(sprawdz_kod()==0) return true; return false;}


/**
 * Returns true at once when the code is already valid. Otherwise it offers up to five rounds of
 * the activation dialog, and returns false when every round ends without a valid code or an
 * allowed start.
 */
private boolean rejestracja()
{boolean sprawdz= true; int licz = 0; if(sprawdz_kod()==0)return true; long teraz= System.currentTimeMillis();
 do {sprawdz = false;
 
 // Whole days left, rounded toward zero: 3.5 days of remaining milliseconds show as 3, and the
 // value turns negative after the period ends.
 int dni= ((int)(data_instalacji+czas_bez_aktywacji-teraz))/(86400*1000);
 String value="";
 int flaga=0;
       ImageIcon ikona = new ImageIcon(Main.class.getResource("bluewatch_warning.png"));
       if(sprawdz_kod()!=0){
       Object[] options = {"Enter Activation Code","Buy now full version","Start program"};

                        int n = JOptionPane.showOptionDialog(null,
    "You can use BT Watcher for "+dni+" days more without activation.\n"+
    "Do you want activate program now?","BT Watcher",
    JOptionPane.DEFAULT_OPTION,
    JOptionPane.WARNING_MESSAGE,
    ikona,options,options[0]);
    if (n == 1) otworzBuy();
    // Start program ends the loop with success only before expiry; any other choice, including
    // closing the dialog, sets up another round.
    if (n == 2 && !czy_wyekspirowal()) {System.out.println("jeszcze nie wyekspirowal");return true;} else sprawdz = true;
    // A cancelled input dialog keeps the previous code, which is then rechecked.
    if (n == 0) {
                value = JOptionPane.showInputDialog("Enter activation code","");
    if(value != null) kod_aktywacji=value;
                       if(sprawdz_kod()== 0 ) {JOptionPane.showMessageDialog(null,
                                        "Your activation code is verified. Program is now registered.\n You should restart program to enable all features ",
                                        "Activation successful",
                                        JOptionPane.INFORMATION_MESSAGE);
                                        // The accepted code is saved so later startups pass the
                                        // check without a prompt.
                                        zapamietaj_domyslne_ustawienia("kodakt", kod_aktywacji);
                                        return true; }else {sprawdz=true;
                            JOptionPane.showMessageDialog(null,
                                        "Sorry activation code is incorrect",
                                        "Sorry activation code is incorrect",
                                        JOptionPane.ERROR_MESSAGE);
                                        }
                                        }
    
    }
 // At most five rounds run, after which the caller treats the result as a refusal.
 licz++; } while(sprawdz && licz < 5); return false;}



/**
 * Loads the activation code and install time from preferences and records a first-run install time
 * when needed.
 */
void wczytaj_domyslne_ustawienia(){

 Date data= new Date();
  DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
  dateFormat.format(data);
Preferences root = Preferences.userNodeForPackage(BlueWatch11.class);

katalogProgramu=System.getProperty("user.dir");

 // The first-run marker includes the version string, so each version records its own install time
 // and grace period.
 if(root.get("firsttime"+wersja_programu,"1").matches("0"))
 {kod_aktywacji = root.get("kodakt","AA");
  data_instalacji= root.getLong("instal"+wersja_programu,0);}
  else
  {kod_aktywacji = root.get("kodakt","AA");
   // On first run the install time is stored and then read back, so memory and preferences hold
   // the same value.
   zapamietaj_domyslne_ustawienia("firsttime"+wersja_programu,"0");
   zapamietaj_domyslne_ustawienia("instal"+wersja_programu,System.currentTimeMillis());
   data_instalacji= root.getLong("instal"+wersja_programu,0);}}


/**
 * Loads the JavaHelp set from the help folder under the working directory; a malformed URL shows
 * an error dialog, and a missing help set is only printed.
 */
protected void initHelpa()
{
        String helpHS;
  // The help path is built from the working directory. On any failure hb stays unset.
  helpHS="file:///"+katalogProgramu+"/help/BTWatcher.hs";
        URL hsURL = null;
  try {hsURL = new URL(helpHS);}
  catch(Exception e)
   {
  System.out.println("MALFORMEND URL "+helpHS+" URL: "+hsURL);
  }
  if (hsURL==null){
  JOptionPane.showMessageDialog(null,
                                        "Help not found",
                                        "Error",
                                        JOptionPane.ERROR_MESSAGE);
        return;}
try
      {
  hs = new HelpSet(null, hsURL);
  }
catch(Exception ee)
      {
      System.out.println("HelpSet not found: "+helpHS+" URL: "+hsURL);// displayed if the hs was not found
        return;
         }
// Runs only after the help set loaded.
hb = hs.createHelpBroker();}


/**
 * Loads stored data, checks registration and the grace period, and loads help; the constructor
 * calls it before any tray or finder object exists.
 */
protected void init_programu()
{

katalogProgramu=System.getProperty("user.dir");
wczytaj_domyslne_ustawienia(); //stored settings are read here

  // zarejestr must be set before zaluzTray, which shows the Buy and Register items only when it is
  // false.
  if(czy_zarejestrowany()){System.out.println("zarejestrowany: true");zarejestr=true;}
  
  
  long teraz= System.currentTimeMillis(); 
                            
 // Same day arithmetic as in rejestracja; with 12 days left nothing is shown, while with 9 left,
 // or any negative count, the activation dialog runs.
 int dni= ((int)(data_instalacji+czas_bez_aktywacji-teraz))/(86400*1000);
 
 // Declining or failing activation here exits the program before the tray is built.
 if( dni < 10) if(!rejestracja()) System.exit(0);

 initHelpa();
                          
                                                        }


// MAIN

 public static void main(String[]args)
 {
     try {
     // Sets the native look and feel before any Swing component is created; failure keeps the
     // default.
     UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
     }

     catch(Exception e){System.out.println("cannot find valid uimanager class");}
    // The constructor does all the work, and the tray and polling thread keep the program running.
    new BlueWatch11();

  }


 /**
  * The order matters: registration and help first, then the finder, settings and tray, since the
  * icon methods and wlaczSledzenie need tray and jMwatch.
  */
 BlueWatch11()
  {
  
  init_programu(); 
  fbt = new FindBTDev();
  odczytajUstawienia();

   // Only the exact text "true" enables encryption or authorization; a missing key gives "." and
   // leaves both off.
   if(szyfrujPolaczenia.matches("true")) sp=true; else sp=false;
   if(autoryzujPolaczenia.matches("true")) au=true; else au=false;
   fbt.ustawAutoryzacje(sp,au);
   zaluzTray();
  // With no saved address (the "." default has length 1) the wizard is launched and the program
  // exits with code 1000.
  if(adresPolaczenia.length()<2)  
  {wlaczWizarda();System.exit(1000);} else

    {
   // Exits with code 1 when no local Bluetooth adapter is found, before any watching starts.
   if(!fbt.widzeLokalneUrzedzenie()){ nieWidzeBluetooth(); System.exit(1);}

     // Starts watching or shows the paused state according to the stored watch flag.
     if(sledzi){wlaczSledzenie();
                                   }
     else
  {System.out.println("Konstruktor: sledzi==false");
   ustawIkoneStopped();}
} 

}}
