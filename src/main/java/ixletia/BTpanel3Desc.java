/*
 * Runs the connection-creation page. Pressing the panel's button checks that the two passwords
 * match, asks for the previously saved password if one exists, and then writes the connection
 * settings to user preferences and enables Finish. Passwords are stored as a SHA-1 digest turned
 * into a string of decimal byte values, and the typed password goes through the same conversion
 * before comparison. When the page is hidden with the start box ticked, an executable in the
 * working directory is launched, with a second file name tried if the first fails to start.
 */
package ixletia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.prefs.Preferences;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

/**
 * Tworzy stronę która pobiera parametry połączenia oraz tworzy je.
 */
public class BTpanel3Desc extends WizardPanelDescriptor
                         implements ActionListener
{
	public static final String IDENTIFIER = "CREATE_CONNECTION_PANEL";

        BTpanel3 panel3;
        String haslo;
        String stare_haslo;
        /**
         * Counts wrong deactivation passwords to set bledneHaslo's growing delay; nothing in this
         * class resets it.
         */
        int ktory_blad=0;
        public BTpanel3Desc() 
        {
            panel3 = new BTpanel3();
            setPanelDescriptorIdentifier(IDENTIFIER);
            setPanelComponent(panel3);
            panel3.addButtonActionListener(this);
        }

        

        public Object getNextPanelDescriptor() 
        {
        	return WizardPanelDescriptor.FINISH;
        }

        public Object getBackPanelDescriptor() 
        {
       	
            	return BTpanel2Desc.IDENTIFIER;
        }


	
	public void aboutToDisplayPanel()
	{
            panel3.wczytaj_ustawienia();
            // Finish stays disabled until createConnection succeeds after a button press.
            getWizard().setNextFinishButtonEnabled(false);
            	getWizard().setBackButtonEnabled(true);
	}
	
	public void poprawHaslo()
	{
		
		JOptionPane.showMessageDialog(new JOptionPane(),
                "Sorry, your passwords mismatch ", 
                "Password mismatch", JOptionPane.ERROR_MESSAGE);
				
	}
	
	/**
	 * The delay grows with each failure: 0 ms the first time, 4000 ms the second and 8000 ms the
	 * third, before the dialog appears. The sleep runs on the calling thread.
	 */
	public void bledneHaslo() 
	{   try {Thread.sleep(1000*(ktory_blad++)*4);} catch (Exception ex){};
        
		JOptionPane.showMessageDialog(new JOptionPane(),
                "Sorry, your password is incorrect ", 
                "Incorrect password", JOptionPane.ERROR_MESSAGE);
				
		
	}
	public void polaczenieZalozone() 
	{
		JOptionPane.showMessageDialog(new JOptionPane(),
                "New connection: "+panel3.jTNazwaPolaczenia.getText()+" created", 
                "Connection created.", JOptionPane.INFORMATION_MESSAGE);
				
		
	}
	
	/**
	 * haslo receives the first field even when the fields differ; createConnection uses it only
	 * after a match.
	 */
	public boolean checkPassword()
	{
		String haslo1 = new String(panel3.jPHaslo1.getPassword());
		String haslo2 = new String(panel3.jPHaslo2.getPassword());
		haslo=haslo1;
		if (haslo1.equals(haslo2)) return true;
		else return false;
	}
	
	
	/**
	 * "Ok" is index 0, which equals JOptionPane.OK_OPTION, so pressing it returns the typed text.
	 * "Cancel" (1) or closing the dialog (-1) returns "", which the caller hashes like any other
	 * input.
	 */
	public String zapytajOHaslo()
      {
          Object[] message = new Object[2];
          message[0] = "Enter deactivation password";
          JPasswordField passwordField = new JPasswordField("");
          message[1] = passwordField;
          String[] options = {"Ok", "Cancel"};
          int option = JOptionPane.showOptionDialog(new JPanel(), message, "Password",
                  JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);
          if (option == JOptionPane.OK_OPTION) // pressing OK button
          {
          return new String(passwordField.getPassword());
          }
          else return "";
      }
	
	
	/**
	 * A previous password counts as set only when the stored "depas" is longer than two
	 * characters. The "." default and the "" saved for an empty password both skip the prompt,
	 * while a stored digest string is at least 20 digits long.
	 */
	private boolean createConnection()
	{
		if (!checkPassword())
			{
			poprawHaslo();
			return false;
			}
		else
			{
			// sprawdzenie co z haslem do usuwania
			 stare_haslo = panel3.wczytaj_domyslne_ustawienia("depas");
                         if (stare_haslo.length()>2)
                         {
                             String wpisane_haslo = zaszyfrujCiag(zapytajOHaslo());
                             
                            if  (!stare_haslo.matches(wpisane_haslo)) 
			            { 
                                        bledneHaslo();
                                        return false;
			            }
                         }
                       		      
				//haslo dobre tworzy polaczenie
				zapamietaj_domyslne_ustawienia("dename",panel3.jTNazwaPolaczenia.getText());			
				// The address is the value BTpanel3 cached from ASSIGNA when the page was shown.
				zapamietaj_domyslne_ustawienia("deaddr",panel3.podajAdres());			
				zapamietaj_domyslne_ustawienia("delock","10");	
				zapamietaj_domyslne_ustawienia("dewar", "2");
				// szyfrowanie hasla
				if (haslo.length() > 0)
					zapamietaj_domyslne_ustawienia("depas",zaszyfrujCiag(haslo));
				else
					zapamietaj_domyslne_ustawienia("depas","");
				polaczenieZalozone();
				return true;
			}
	}
	
	/**
	 * Appends each byte as an unsigned decimal with no separator: masking with 0xff turns -96 into
	 * 160, so the bytes 0x0F and 0xA0 give "15160".
	 */
	private static String hasztostring(byte[] x) {
		StringBuffer sb = new StringBuffer();
		for (int i= 0; i < x.length; ++i) {
		sb.append((0xff & x[i]));
		
		}

		return sb.toString();
	}
	 public String zaszyfrujCiag (String ciag)
	 {	   
		 MessageDigest sha = null;
		

	        try {

	            sha = MessageDigest.getInstance("SHA-1");

	        } catch (NoSuchAlgorithmException e) { System.out.println("dostalem NoSuchAlgorithmException ");}

	    // The input is encoded with the platform default charset before hashing, and the 20-byte
	    // digest is then converted by hasztostring.
	    return hasztostring(sha.digest(ciag.getBytes()));
	    }
	
	public void actionPerformed(ActionEvent e)
	{
            if (createConnection())
            	{getWizard().setNextFinishButtonEnabled(true); 
            	}
	}
	
	

	void zapamietaj_domyslne_ustawienia(String nazwa, String wartosc)
	{
		// Same package node that BTpanel3 reads, which is why the panel's
		// wczytaj_domyslne_ustawienia sees the "depas" written here.
		Preferences prefs = Preferences.userNodeForPackage(BTpanel3Desc.class);
		prefs.put(nazwa, wartosc);
	}
	public void wlacz_program() 
	{
		boolean uruchomiono=true;
		// Each command is built from the JVM's working directory, a backslash separator and the
		// file name, wrapped in double quotes.
		String path = System.getProperty ("user.dir");
		
                String dluzszy = "\""+path+"\\btwatchpro.exe\" ";
        try {
            Runtime.getRuntime().exec(dluzszy);
        } catch (Exception ex) {
            System.out.println("Cannot_run_program: "+dluzszy);
            uruchomiono = false;
        }
        
        // The fallback runs only when exec threw for the first name; a program that starts and
        // then exits does not trigger it.
        if (!uruchomiono) {
            
                String krotszy = "\""+path+"\\btwatch.exe\" ";
        try {
            Runtime.getRuntime().exec(krotszy);
        } catch (Exception ex) {
            System.out.println("Cannot_run_program: "+krotszy);
            
        }
            
        }
        
	 
	}
	
	/**
	 * The checkbox is read each time the wizard calls this hook, so the program launches only if
	 * the box is ticked at that moment.
	 */
	public void aboutToHidePanel() {
		if (panel3.getCheckBoxStatus())
			wlacz_program();
	}
        
}
