/*
 * Builds the connection-creation page. A title bar sits above a one-column grid: a form with the
 * connection name, a spacer and two password fields, then a row with the create button and a
 * start-program checkbox that is ticked by default. wczytaj_ustawienia loads the device name and
 * address that the selection page stored in user preferences, prefilling the name field and
 * caching the address for podajAdres. BTpanel3Desc reads the name and both password fields through
 * their protected fields and attaches its listener to the button.
 */
package ixletia;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.prefs.Preferences;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * Panel tworzenia polaczenia dla urzadzenia wybranego w poprzednim panelu.
 * Pozwala wpisac nazwe polaczenia oraz ustawic haslo.
 */
public class BTpanel3 extends JPanel 
{


    private JLabel anotherBlankSpace;

    private JLabel blankSpace;

    private JLabel jLnazwaPolaczenia;

    /**
     * Protected so BTpanel3Desc, in the same package, can read the entered name directly;
     * wczytaj_ustawienia prefills it from ASSIGNNAME.
     */
    protected JTextField jTNazwaPolaczenia;

    private JCheckBox jCDomyslne;

    /**
     * BTpanel3Desc.checkPassword requires both fields to match exactly; two empty fields count as
     * a match and lead to an empty stored password.
     */
    protected JPasswordField jPHaslo1;
    protected JPasswordField jPHaslo2;

    private JButton jBUtworz;

    private ButtonGroup connectorGroup;

    private JLabel jLabel1;

    private JLabel jLabel2;

    private JLabel jLabel3;

    private JLabel jLabel4;

    private JPanel jPanel1;

    private JLabel progressDescription;

    private JProgressBar progressSent;

    private JLabel welcomeTitle;

    private JLabel yetAnotherBlankSpace1;

    private JPanel contentPanel ;

    
    private JLabel iconLabel;

    private JSeparator separator;

    private JLabel textLabel;

    private JPanel titlePanel;

    private JPanel connectionPanel;

    private JPanel passwordPanel;

    private JPanel password1Panel;

    private JPanel password2Panel;

    private JPanel buttonPanel;

    private JCheckBox jCstartProgram;

    private String nazwa;

	/**
	 * Holds the address loaded from ASSIGNA. It is null until wczytaj_ustawienia runs, and "." if
	 * nothing was stored.
	 */
	private String adres;
    
    /**
     * Constructor to create connection panel (panel 3)
     */
    public BTpanel3() 
    {
        // getContentPanel must run first because it creates jPanel1, blankSpace and
        // anotherBlankSpace, which the rest of this constructor fills; calling it later would make
        // those adds hit null fields.
        contentPanel = getContentPanel();
        
        ImageIcon imageIcon = getImageIcon();
        
        titlePanel = new JPanel();
        connectionPanel = new JPanel();
        passwordPanel = new JPanel();
        password1Panel = new JPanel();
        password2Panel = new JPanel();
        buttonPanel = new JPanel();
        textLabel = new JLabel();
        iconLabel = new JLabel();
        separator = new JSeparator();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jPHaslo2 = new JPasswordField(25);
        jPHaslo1 = new JPasswordField(25);  
        jTNazwaPolaczenia = new JTextField();
        jLnazwaPolaczenia = new JLabel();
        // BTpanel3Desc.aboutToHidePanel launches the external program only while this box is
        // ticked.
        jCstartProgram = new JCheckBox("Start BT Watcher when finished.",true);
        jBUtworz = new JButton("Create Connection");

       setLayout(new BorderLayout());
       titlePanel.setLayout(new BorderLayout());
       titlePanel.setBackground(new Color(8891828));
       textLabel.setBackground(new Color(8891828));
       textLabel.setFont(new Font("MS Sans Serif", Font.BOLD, 16 ));
       textLabel.setText("Create new Connection");
       textLabel.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10) ));
       textLabel.setOpaque(true);
       iconLabel.setBackground(new Color(8891828));
       if (imageIcon != null) iconLabel.setIcon(imageIcon);
       titlePanel.add(textLabel, BorderLayout.CENTER);
       titlePanel.add(iconLabel, BorderLayout.EAST);
       titlePanel.add(separator, BorderLayout.SOUTH);
       add(titlePanel, BorderLayout.NORTH);
       JPanel panel=new JPanel();
       panel.add(contentPanel, BorderLayout.NORTH);
       // The wrapper keeps its default FlowLayout, so the content keeps its preferred size, and
       // the WEST slot places it at the left of the page.
       add(panel, BorderLayout.WEST);
        
       
 
       jLabel2.setText("Connection Name: ");
       jLabel2.setFont(new Font("MS Sans Serif", Font.PLAIN, 14));
       jLabel3.setText("Enter Password:  ");
       jLabel4.setText("Verify password: ");
       
       connectionPanel.setLayout(new BoxLayout(connectionPanel, BoxLayout.X_AXIS));
       connectionPanel.setBorder( new EmptyBorder(new Insets(10, 10, 10, 10) ) );
       connectionPanel.add(jLabel2);
       connectionPanel.add(jTNazwaPolaczenia);
       
       
       // The vertical box stacks the name row, a spacer and the two password rows; each row is a
       // horizontal box with a 10-pixel empty border.
       passwordPanel.setLayout(new BoxLayout(passwordPanel,BoxLayout.Y_AXIS));
       password1Panel.setLayout(new BoxLayout(password1Panel, BoxLayout.X_AXIS));
       password1Panel.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
       password1Panel.add(jLabel3);
       password1Panel.add(jPHaslo1);
       password2Panel.setLayout(new BoxLayout(password2Panel, BoxLayout.X_AXIS));
       password2Panel.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
       password2Panel.add(jLabel4);
       password2Panel.add(jPHaslo2);
       
       // jPanel1 is a one-column GridLayout, so the form and the button row get rows of equal
       // height.
       jPanel1.add(passwordPanel);
       passwordPanel.add(connectionPanel);
       passwordPanel.add(blankSpace);
       passwordPanel.add(password1Panel);
       passwordPanel.add(password2Panel);
       buttonPanel.add(anotherBlankSpace);
       jBUtworz.setFont(new Font("MS Sans Serif", Font.BOLD, 14)); 
       buttonPanel.add(jBUtworz);
       buttonPanel.add(jCstartProgram);
       jPanel1.add(buttonPanel);
    }


    /**
     * Builds the outer panel with the bold welcome line on top and the empty one-column grid
     * jPanel1 in the centre. The local contentPanel is returned, and the constructor stores it
     * into the field of the same name.
     */
    private JPanel getContentPanel() 
    {
       
        JPanel contentPanel = new JPanel();

        connectorGroup = new  ButtonGroup();
        welcomeTitle  	= new JLabel();
        ;
        jPanel1  		= new JPanel();
        ;
        blankSpace 		= new JLabel();
        anotherBlankSpace 			= new JLabel();
        yetAnotherBlankSpace1  		= new JLabel();
        
        jLabel1  		= new JLabel();
        

        contentPanel.setLayout(new BorderLayout());
        contentPanel.setBorder(new EmptyBorder(new Insets(10,10,10,10)));
        welcomeTitle.setFont(new Font("MS Sans Serif", Font.BOLD, 14));
        welcomeTitle.setText("Now you can enter connection name and set password.");
        contentPanel.add(welcomeTitle, BorderLayout.NORTH);
        
     
    
        //* panel
       
        jPanel1.setLayout(new GridLayout(0,1));
	contentPanel.add(jPanel1, BorderLayout.CENTER);     
        return contentPanel;
    }
    
    
    
    
    private ImageIcon getImageIcon() 
    {	return null;
    }

    
    
    
    public void addButtonActionListener(ActionListener listener) {
		jBUtworz.addActionListener(listener);
	}


	public boolean getCheckBoxStatus() {
    	return jCstartProgram.isSelected();
	}
	/**
	 * pobiera z preferencji uzytkownika
	 * wartosc domyslnego ustawienia
	 * @param nazwa nazwa klucza
	 * @return wartosc lub "." gdy brak
	 */
	protected String wczytaj_domyslne_ustawienia(String nazwa)
	{
		// This is the package node that BTpanel2 and BTpanel3Desc write to. A missing key returns
		// ".", a one-character value that BTpanel3Desc treats as no stored password.
		Preferences prefs = Preferences.userNodeForPackage(BTpanel3.class);
		return prefs.get(nazwa,".");
	}

	
	/**
	 * Runs each time the page is about to show. It overwrites the name field with the stored
	 * friendly name, discarding any edit from an earlier visit, and caches the address. If no
	 * device was ever chosen, both values are ".".
	 */
	public void wczytaj_ustawienia() 
	{
		adres = wczytaj_domyslne_ustawienia("ASSIGNA");
		nazwa = wczytaj_domyslne_ustawienia("ASSIGNNAME");
		jTNazwaPolaczenia.setText(nazwa);
		
	}


	/**
	 * Returns the address cached by the last wczytaj_ustawienia call; BTpanel3Desc saves it as the
	 * connection's address.
	 */
	public String podajAdres() {
		return adres;
		
	}
}
