/*
 * Drives the modify-connection page and registers itself as the listener for the page's button. A
 * click runs createConnection, which checks that the two new password entries match and asks for
 * the current password when one is stored. It then writes the name, the address and a SHA-1 based
 * password string to user preferences. Finish stays disabled when the page is shown and is enabled
 * only after a successful save, and each wrong current password adds a longer pause before the
 * error dialog.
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

public class BTpanel4Desc extends WizardPanelDescriptor implements ActionListener{

    public static final String IDENTIFIER = "MODIFY_CONNECTION_PANEL";
    BTpanel4 panel4;
    String haslo,stare_haslo;
    /**
     * Counts wrong current-password entries over the life of this descriptor and sets the delay in
     * bledneHaslo.
     */
    int ktory_blad=0;// do wydluzania oczekiwania na nastepna probe

    public BTpanel4Desc() {
        panel4 = new BTpanel4();
        setPanelDescriptorIdentifier(IDENTIFIER);
        setPanelComponent(panel4);
        panel4.addButtonActionListener(this);
    }

    @Override
    public Object getNextPanelDescriptor() {
        return FINISH;
    }

    @Override
    public Object getBackPanelDescriptor() {
        return "START_PAGE";
    }

    @Override
    public void aboutToDisplayPanel() {
        panel4.wczytaj_ustawienia();
        // Finish starts disabled so the wizard cannot end before actionPerformed reports a
        // successful save.
        getWizard().setNextFinishButtonEnabled(false);
        getWizard().setBackButtonEnabled(true);
    }

    @Override
    public void aboutToHidePanel() {
    }

    public void poprawHaslo(){
        JOptionPane.showMessageDialog(   new JOptionPane(),
                    "Sorry, your password mismatch ",
                    "Password mismatch",
                    JOptionPane.ERROR_MESSAGE);
    }

    public void bledneHaslo(){
        try
         {
            // ktory_blad is read before it is incremented, so the first failure waits 0 ms, the
            // second 1000*1*4 = 4000 ms and the third 8000 ms, all in the thread that handles the
            // button.
            Thread.sleep(1000*ktory_blad++*4);//czekam coraz dluzej przy kolejnych probach
         }
         catch (Exception e) {}
        JOptionPane.showMessageDialog(   new JOptionPane(),
                    "Sorry, your password is incorrect ",
                    "Incorrect password",
                    JOptionPane.ERROR_MESSAGE);

    }

    public void polaczenieZmienione(){
            JOptionPane.showMessageDialog(   new JOptionPane(),
                        "Modify connection: "+panel4.jTNazwaPolaczenia.getText()+" created",
                        "Connection modified.",
                        JOptionPane.INFORMATION_MESSAGE);
        }

    /*
     *  Metoda sprawdza czy haslo jest potwierdzone
     */
    public boolean checkPassword()
    {
      String p1= new String(panel4.jPHaslo1.getPassword());
      String p2= new String(panel4.jPHaslo2.getPassword());
      // The first entry is kept in haslo even when the two entries differ, but createConnection
      // uses it only after this returns true.
      haslo=p1;
      if(p1.equals(p2))
        return true;
      else return false;
    }

    /*
     *  Metoda pyta uzytkownika o dotychczasowe haslo
     */
	public String zapytajOHaslo(){
		Object[] message = new Object[2];
		message[0] = "Enter deactivation password";
		message[1] = new JPasswordField("");

		String[] options = {"Ok","Cancel"};
		// The returned value is the index of the chosen button, so "Ok" at index 0 equals
		// OK_OPTION; "Cancel" or closing the dialog gives an empty string.
		int w = JOptionPane.showOptionDialog( new JPanel(), message, "Password", JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);
		JPasswordField passwordField = (JPasswordField) message[1];
		if(w==JOptionPane.OK_OPTION)
			return new String(passwordField.getPassword());
		else return "";
	}

    private boolean createConnection(){
        if(!this.checkPassword()){this.poprawHaslo(); return false;}
          stare_haslo = panel4.wczytaj_domyslne_ustawienia("depas");
            // A hash written by createConnection has at least 20 digits, while a missing key reads
            // "." and a reset password reads as empty, so only a stored hash triggers the prompt.
            if(stare_haslo.length()>2)
            {
                String wpisane_haslo = zaszyfrujCiag(this.zapytajOHaslo());
              // Both strings hold only digits, so the regular-expression match acts as an exact
              // whole-string comparison.
              if(!stare_haslo.matches(wpisane_haslo))
              {
                  this.bledneHaslo();
                  return false;
              }
            }

        this.zapamietaj_domyslne_ustawienia("dename",panel4.jTNazwaPolaczenia.getText());
        this.zapamietaj_domyslne_ustawienia("deaddr",panel4.podajAdres());
        // An empty new password is stored as an empty string rather than hashed, so the next
        // change skips the current-password prompt.
        if(haslo.length()>0)
            this.zapamietaj_domyslne_ustawienia("depas",zaszyfrujCiag(haslo));
        else
            this.zapamietaj_domyslne_ustawienia("depas","");
        
        this.polaczenieZmienione();
        return true;
    }

	/**
	 * Each byte is written as its unsigned decimal value with no padding or separator: the bytes
	 * 0x0A and 0xFF become "10255", and a 20-byte SHA-1 digest gives 20 to 60 digits.
	 */
	private static String hasztostring(byte[] hasz) {
		StringBuffer bufor = new StringBuffer();
		for (int i=0; i<hasz.length; i++) {
			bufor.append(0xFF & hasz[i] );
		}
		return bufor.toString();
	}

	public String zaszyfrujCiag(String zrodlo){
		MessageDigest skrót=null;
		try {
			skrót = MessageDigest.getInstance("SHA-1");
		}
		catch (NoSuchAlgorithmException e)
		{
			System.out.println("dostalem NoSuchAlgorithmException ");
		}
		// tu sie robi hasz ze zrodla i konwersja na String
		return hasztostring (skrót.digest(zrodlo.getBytes()));
	}

    public void actionPerformed(ActionEvent x)
    {
        if(createConnection()){
            getWizard().setNextFinishButtonEnabled(true);
        }
    }

    void zapamietaj_domyslne_ustawienia(String key,String val)
    {
      // Any class in package ixletia selects the same preferences node, so these keys are the ones
      // BTpanel4 and BTpanel5Desc read and write.
      Preferences  my_prefs = Preferences.userNodeForPackage(BTpanel3Desc.class);
      my_prefs.put(key,val);
    }

}
