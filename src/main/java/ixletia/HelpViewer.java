/*
 * Loads the JavaHelp set stored at help/BtLock.hs under the working directory and opens its help
 * window; if the URL or set cannot be built, it reports the failure and leaves the broker null.
 */
package ixletia;

import java.net.URL;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * Opens the JavaHelp set from the help folder under the working directory.
 */
public class HelpViewer {

	String katalogProgramu = System.getProperty("user.dir");
	HelpBroker hb;
	HelpSet hs;
	public HelpViewer(){
		initHelpa();
		// hb is still null here when initHelpa returned early, so no window opens.
		if (hb != null) hb.setDisplayed(true);
	}

	protected void initHelpa(){
	    String helpUrl ="file:///"+katalogProgramu+"/help/BtLock.hs";
	    URL url=null;

	    try {  url = new URL(helpUrl);} catch(Exception e) {
		System.out.println("MALFORMEND URL "+helpUrl + " URL: " +url );}
        // url is null only when the URL constructor threw.
        if(url == null) {
                JOptionPane.showMessageDialog(null, "Help not found", "Error", JOptionPane.ERROR_MESSAGE);
                return;
        }
        try {
            if(url != null) hs = new HelpSet(null, url);
        }
        catch(Exception e){System.out.println("HelpSet not found: "+helpUrl + " URL: " + url ) ; return;}
	hb = hs.createHelpBroker();
	}

  public static void main(String[] args) {
		try {
			// The look and feel is set before the viewer is built, so the help window uses it.
			UIManager.setLookAndFeel( UIManager.getSystemLookAndFeelClassName()); }
		catch (Exception   e){ System.out.println("cannot find valid uimanager class");}
		new HelpViewer();
	}
}
