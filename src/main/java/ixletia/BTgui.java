package ixletia;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.UIManager;

import org.jdesktop.jdic.tray.SystemTray;
import org.jdesktop.jdic.tray.TrayIcon;

import sun.audio.AudioData;
import sun.audio.AudioDataStream;
import sun.audio.AudioPlayer;
import sun.audio.AudioStream;

/**
 * Tray icon, popup menu, help and sound playback for one BTmanager. The constructor reads the
 * manager's program directory (the working directory without a manager, as in main), so help is
 * located under the path BTmanager loaded.
 */
public class BTgui {
	
	/** referencje do systemtray oraz do menu pokazywanego gdy klikniety */
	JPopupMenu menu;
	TrayIcon tray;
	
	/** katalog programu */
	String katalogProgramu;
	
	/** uchwyty do plikow z dzwiekiem */
	String soundOKfile="ok.wav";
	String soundWarningfile = "war.wav";
	String soundLostfile = "lost.wav"; 
	String soundStartfile = "start.wav";
	String soundStopfile = "stop.wav";
	
	/** referencja do obiektu nadrzednego */
	BTmanager manager = null;

	/** czy zarejestrowany, wyszarzajac polozenia */
	boolean zarejestr = false;
	
	/**
	 * Zalatwia obsluge helpa
	 */
	HelpBroker hb;
	HelpSet hs;
	
	static final String niezarejestrowany = " UNREGISTERED ";
	
	String nazwa_programu = "BT Watcher";
	String wersja_programu = " 2.0 ";
	
	/**
	 * The look and feel is set before any Swing component is built here, so the menu picks it up.
	 * If that fails, the default look stays and a note is printed.
	 */
	public BTgui(BTmanager manager)
	{
		/** poprawia wyglad GUI */
		try {
			UIManager.setLookAndFeel(
					UIManager.getSystemLookAndFeelClassName());
		} 
		catch (Exception err) 
		{ System.out.println("cannot find valid uimanager class");}
		this.manager = manager;
		
		this.katalogProgramu = manager != null ? manager.katalogProgramu : System.getProperty("user.dir");
		System.out.println("BTGui: "+this.katalogProgramu);
		// Help must be loaded before zaluzTray, because the Help menu item is bound to hb when the
		// menu is built.
		initHelpa();
		
		
		
	}

	protected void initHelpa() {
		URL hsURL;
		String URLad ="file:///"+katalogProgramu+"/help/BTWatcher.hs";
		hsURL = null;
		try { hsURL = new URL(URLad); }
		catch (Exception e) 
		{ System.out.println("MALFORMEND URL "+URLad+" URL: "+hsURL);} 
		
		// A malformed URL shows an error dialog. A HelpSet load failure below only prints. In both
		// cases hb stays null.
		if (hsURL==null)
		{
			JOptionPane.showMessageDialog(null, "Help not found", "Error",				    
				    JOptionPane.ERROR_MESSAGE);
			return;
		}
		try {hs = new HelpSet(null, hsURL); }
		catch (Exception e) 
		{
			System.out.println("HelpSet not found: "+URLad+" URL: "+hsURL);
			return;
		}
	    
	    // get the HelpBroker for the HelpSet so that we can display help 
	    hb = hs.createHelpBroker();
	}
	
	/**
	 * Zaluzuje ikone w trayu
	 *
	 */
	public void zaluzTray(boolean  zarejestr) {

		
		// A fresh menu is made on each call. zarejestr must be set before zbudujMenu, because the
		// fixed part of the menu depends on it.
		menu = new JPopupMenu();

		this.zarejestr=zarejestr;
		zbudujMenu();

		// zbuduj tray
		ImageIcon icon = new ImageIcon(
				BlueWatch11.class.getResource("bluewatch_lo.png"));
		
		tray = new TrayIcon(icon, "BT Watcher is working", menu);
	    tray.addActionListener(new ActionListener()
	    {
	      public void actionPerformed(ActionEvent e)
	      {
	        }
	      });
	    tray.addBalloonActionListener(new ActionListener()
	    {
	      public void actionPerformed(ActionEvent e)
	      {
	      }
	    });

	    final SystemTray systray = SystemTray.getDefaultSystemTray();

	    systray.addTrayIcon(tray);
	    
	    
	}

	/**
	 * The fixed items come first and the connection submenu is added last, so it always ends the
	 * menu.
	 */
	public void zbudujMenu()
	{
		dodajStaleCzesciMenu();
		
		// zbuduj menu
		JMenu menuWybierzPolaczenie = new JMenu("Select Connection");
		JMenuItem defaultConnection = new JMenuItem("Default Connection");
		menuWybierzPolaczenie.add(defaultConnection);
				
		menu.add(menuWybierzPolaczenie);
	}
	
	public void dodajStaleCzesciMenu()
	{
		// nazwa i wersja programu, otwiera strone domowa
		JMenuItem menuItem = new JMenuItem(nazwa_programu+" "+wersja_programu);
		menuItem.setFont(new Font("MS Sans Serif", Font.BOLD, 14));
		menu.add(menuItem);
		menuItem.setAction(new AOtworzHomepage(manager, 
				nazwa_programu+" "+wersja_programu,				
				nazwa_programu+" "+wersja_programu));		
		menu.add(menuItem);
		
		menu.addSeparator();

		// Unregistered copies get the UNREGISTERED and Buy/Register items. Registered ones go
		// straight to the exit item.
		if (!(zarejestr)) 
		{
			menuItem = new JMenuItem();
			menuItem.setAction(new AKupBTwatchera(manager,"<html><b>UNREGISTERED</b></HTML>","<html><b>UNREGISTERED</b></HTML>"));
			menu.add(menuItem);
			menu.add(menuItem);
				

		}
		
		
		// kup BT Watcher'a
		if (!(zarejestr)) 
		{
			menuItem = new JMenuItem();
			menuItem.setAction(new AKupBTwatchera(manager,"Buy BT Watcher","Buy BT Watcher"));
			menu.add(menuItem);
			menuItem.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					
				}
				
			});
			
			
			
			// zarejestruj BT Watcher'a
			
			menuItem  = new JMenuItem("Register BT Watcher");
			menu.add(menuItem);
			menuItem.addActionListener(
					new ActionListener() {
						public void actionPerformed(ActionEvent e) {
						}
					});
			
			menu.addSeparator();
		}


		// koniec
		menuItem = new JMenuItem(new AKoniecProgramu(manager));
		menu.add(menuItem);
		
		
		// help
		menuItem = new JMenuItem("Help");
		// hb is captured when the item is built, so a later assignment to hb does not reach this
		// item. Without a help set hb is null and the item does nothing.
		if (hb != null) menuItem.addActionListener(new CSH.DisplayHelpFromSource(hb));
		menu.add(menuItem);
		
		//  connection
		menu.addSeparator();

		menuItem  = new JMenuItem("Connection");
		menuItem.addActionListener(
				new ActionListener(){
				public void actionPerformed(ActionEvent e)
				{
					
				}
				});
				
		menu.add(menuItem);
		
		// Options
		menuItem  = new JMenuItem("Options");
		menu.add(menuItem);
		menuItem.addActionListener(
				new ActionListener(){
				public void actionPerformed(ActionEvent e)
				{
				}
				});
		
		
		menu.addSeparator();
		// zablokuj ekran
		menuItem  = new JMenuItem(new ALockScreen(manager));
		menu.add(menuItem);

	}
	
	public void wlaczSledzenie()
	{
	}

	public void wylaczSledzenie()
	{
	}
	
	public void wlaczSzukanie()
	{
	}
	
	public void pauza()
	{
	}

	public void znalazlemObiekt()
	{
		
	}
	
	
	public void zgubilemObiekt()
	{
		
	}
	
		
	public void ustawIkoneStopped()
	{
		
	}
	
	public void ustawIkoneLosted()
	{
		
	}
	
	public void ustawIkoneOk()
	{
		
	}
	
	public void ustawIkoneWarning()
	{
		
	}
	
	/**
	 * Gra plik wave.
	 *
	 */
	public void graj(File soundFile)
	{
        // The sound file names are relative, so they resolve against the working directory, not
        // against katalogProgramu.
        FileInputStream sound;
		
		try {
			sound = new FileInputStream(soundFile);
            AudioStream as = new AudioStream(sound);
            AudioData data = as.getData();
            as.close();
            AudioDataStream senddata = new AudioDataStream(data);
            // The clip is handed to the shared player. A read error is only printed and nothing
            // plays.
            AudioPlayer.player.start(senddata);
		} catch (IOException err)
		{
			System.out.println("nie udalo sie zagrac ");
		}
	}

	public void dzwiekOK()
	{
    	graj(new File(soundOKfile));

	}
	
	public void dzwiekWarning()
	{
    	graj(new File(soundWarningfile));

	}
	
	public void dzwiekLost()
	{
		graj(new File(soundLostfile));
	}

	public void dzwiekStart()
	{
		graj(new File(soundStartfile));
	}

	public void dzwiekStop()
	{
		graj(new File(soundStopfile));
	}

	/**
	 * This uses the same sound as dzwiekLost.
	 */
	public void dzwiekCustomCommand()
	{
		graj(new File(soundLostfile));
	}

	/**
	 * test menu
	 * @param args
	 */
	public static void main(String[] args) {
		try {
            UIManager.setLookAndFeel(
                UIManager.getSystemLookAndFeelClassName());
        } catch (Exception err) 
        {
	        System.out.println("cannot find valid uimanager class");

        }
		BTgui gui = new BTgui(null);
		gui.zaluzTray(false);
	}

}
