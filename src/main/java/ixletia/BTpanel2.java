/*
 * Builds the device-selection page of a Bluetooth setup wizard. It shows a title bar over a
 * content area that first displays search progress and then a combo box of found devices, or a red
 * notice when no local adapter exists. The panel does no searching itself: its descriptor runs
 * inquiries on the shared FindBTDev, pushes progress in through setProgress, and calls
 * pokazListeUrzadzen to unlock the list. Each selection is written to user preferences under
 * ASSIGNNAME and ASSIGNA, which BTpanel3 reads back from the same package node.
 */
package ixletia;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.prefs.Preferences;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * Drugi panel wizarda. Wyswietla liste znalezionych urzadzen i umozliwia 
 * wybranie urzadzenia.
 * 
 */
public class BTpanel2 extends JPanel 
{
    private JLabel anotherBlankSpace;
    private JLabel blankSpace;
    private JLabel jLProgress1;
    private JProgressBar jPSzukanieUrzadzen;
    private JList deviceList1;
    private JComboBox jCBListaUrzadzen;
    private JTextField jakDlugo1;
    private JCheckBox jCheckBox1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JPanel jPanel1;
    private JLabel welcomeTitle;
    private JLabel yetAnotherBlankSpace1;
    private JPanel contentPanel;
    private JPanel contentPanel1;
    private JPanel jPanel2;
    private JPanel jPWybierzUrzadzenie;
    private JPanel jPSzukajPonownie;
    private JLabel iconLabel;
    private JSeparator separator;
    private JLabel textLabel;
    private JPanel titlePanel;
    private JTextArea nieMaBlue;
    /**
     * The same object is the combo box's data model and the source of device counts, so the list
     * and the counts come from one place.
     */
    private FindBTDev fbt;
    
    /**
     * Component icon property
     */
    private ImageIcon icon;	
	
    /**
     * Constructor to create device selection panel (panel 2)
     */
    public BTpanel2(FindBTDev fbtz)
    {
        // Must be assigned before getContentPanel runs, because that method passes fbt to the
        // combo box constructor as its model; swapping the two lines would hand the combo box
        // null.
        fbt = fbtz;
        contentPanel = getContentPanel();
        contentPanel.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10) ));
        
        ImageIcon imageIcon = getImageIcon();
        
        titlePanel = new JPanel();
        textLabel = new JLabel();
        iconLabel = new JLabel();
        separator = new JSeparator();
        setLayout(new BorderLayout());
        imageIcon = getImageIcon();
        if (imageIcon != null) iconLabel.setIcon(imageIcon);
        iconLabel.setBorder(new EtchedBorder(EtchedBorder.RAISED));
        add(iconLabel, BorderLayout.WEST);
        titlePanel.setLayout(new BorderLayout());
        titlePanel.setBackground(new Color(8891828));
        textLabel.setBackground(new Color(8891828));
        textLabel.setFont(new Font("MS Sans Serif", Font.BOLD, 16));
        textLabel.setText("Select Device");
        textLabel.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10) ));
		textLabel.setOpaque(true);
		iconLabel.setBackground(new Color(8891828));
		if (imageIcon != null) iconLabel.setIcon(imageIcon);
		titlePanel.add(textLabel, BorderLayout.CENTER);
                titlePanel.add(separator, BorderLayout.SOUTH);
		add(titlePanel, BorderLayout.NORTH);
		// The wrapper keeps JPanel's default FlowLayout, which ignores the NORTH constraint and
		// lays the content out at its preferred size instead of stretching it.
		JPanel panel=new JPanel();
		panel.add(contentPanel, BorderLayout.NORTH);
		add(panel, BorderLayout.CENTER);
        
        
        
    }
    /**
     * The descriptor registers itself here, so each toggle of the checkbox re-evaluates whether
     * the wizard's Next button is enabled.
     */
    public void addCheckBoxActionListener(ActionListener listener)
    {
    	jCheckBox1.addActionListener(listener);
    	
    }
    /**
     * sprawdza, czy opcja jCheckBox1 jest wybrana
     */
    public boolean isCheckBoxSelected()
    {
    	return jCheckBox1.isSelected();
    }
	public String getRadioButtonSelected() {
		return " ";
	}
	/**
	 * Creates the content widgets and arranges them: the welcome text on top and, in the centre, a
	 * one-column grid whose rows are progress text, progress bar, a spacer, the label-and-combo
	 * row and another spacer. jPanel2 is created empty here; niekompatybilnyBluetooth fills it
	 * later.
	 */
	private JPanel getContentPanel() 
    {
        contentPanel1 = new JPanel();
        jPWybierzUrzadzenie= new JPanel();
        jPSzukajPonownie  	= new JPanel();
        welcomeTitle  	= new JLabel();
        jPanel1  		= new JPanel();
        jPanel2  		= new JPanel();
        blankSpace 		= new JLabel();
        jLProgress1  	= new JLabel();
        jPSzukanieUrzadzen  		= new JProgressBar();
        jCBListaUrzadzen  		= new JComboBox(fbt);
        jCBListaUrzadzen.setPreferredSize(new Dimension(150, 24));
        // Stays disabled until pokazListeUrzadzen runs after the search, so the user cannot pick
        // from a list that is still filling.
        jCBListaUrzadzen.setEnabled(false);
        // JComboBox fires this action on every setSelectedItem call, including the programmatic
        // setSelectedIndex(0) in pokazListeUrzadzen, so the first device is stored even if the
        // user never touches the box.
        jCBListaUrzadzen.addActionListener(new ActionListener()
        { public void actionPerformed(ActionEvent e) 
        	{jCBListaUrzadzenActionPerformed(e);}
        });
        jakDlugo1 		= new JTextField(1);
        anotherBlankSpace 			= new JLabel();
        jCheckBox1 			= new JCheckBox();
        yetAnotherBlankSpace1  		= new JLabel();
        jLabel1  		= new JLabel();
        jLabel2  		= new JLabel();
        
        //Label
        contentPanel1.setLayout(new BorderLayout());
        
        //label welcome
        welcomeTitle.setText("Please wait while BT Watcher searching for available devices:");
        
        contentPanel1.add(welcomeTitle, BorderLayout.NORTH);
        
        //panel1
        jPanel1.setLayout(new GridLayout(0,1));
        jPanel1.add(jLProgress1);
        jPanel1.add(jPSzukanieUrzadzen);
        jPanel1.add(blankSpace);
        jCheckBox1.setText("Check connection at startup");
        jLabel2.setText("Select mobile device you want to assign with you: "); 
        jPWybierzUrzadzenie.add(jLabel2);   
        jPWybierzUrzadzenie.add(jCBListaUrzadzen);
        jPanel1.add(jPWybierzUrzadzenie);
        jPanel1.add(yetAnotherBlankSpace1);
        contentPanel1.add(jPanel1, BorderLayout.CENTER);
        contentPanel1.add(jLabel1, BorderLayout.SOUTH);
        
        
        return contentPanel1;
    }

    


    
    private ImageIcon getImageIcon() 
    {
    	return null;
    }

    /**
     * Resolves a path relative to the ixletia.Main class. A null name returns null at once, and a
     * missing Main class prints a message and also yields null, because url keeps its initial
     * value.
     */
    private Object getResource(String resourceName) 
    {
        URL url=null;
        if (resourceName != null) {
            try {
                Class main = Class.forName("ixletia.Main");
                url = main.getResource( resourceName );

            } catch(ClassNotFoundException e) { 
                System.err.println("Unable to find Main class"); 
            }

        } else { 
            return null;
        }
        return url;
    }
    
    
    /**
     * The search thread passes 0 to 100 on each pass, which matches JProgressBar's default range,
     * so 100 fills the bar.
     */
    public void setProgress(int value)
    {
    	jPSzukanieUrzadzen.setValue(value);
    }
    public void setProgressDesc(String desc)
    {
    	jLProgress1.setText(desc);
    }
	public void pokazWyborUrzadzenia() {
		
		jPWybierzUrzadzenie.setVisible(true);
		
	}
	public void pokazSzukajPonownie() {
		
	}
	public int pokazIloscUrzadzen()
	{ return fbt.ileZnalezionych();	
	}
	/**
	 * Enables the combo box and, when at least one device was found, selects the first entry,
	 * which fires the action listener and saves that device. With zero devices the box is enabled
	 * but empty and nothing is saved.
	 */
	public void pokazListeUrzadzen(FindBTDev dev) 
	{	
		jCBListaUrzadzen.setEnabled(true);
                if (fbt.ileZnalezionych() >0)
                        jCBListaUrzadzen.setSelectedIndex(0);
	}
	/**
	 * Swaps the search view for a read-only red message. It hides the progress grid and the
	 * welcome title, puts a new text area into jPanel2, and adds jPanel2 to the CENTER slot of
	 * contentPanel1, replacing jPanel1 in that BorderLayout slot.
	 */
	public void niekompatybilnyBluetooth() 
	{
		System.out.println("Niekompatybilny Bluetooth:");
		// gdy mamy niekompatybilny bluetooth
		// nalezy wyswietlic komunikat o niekompatybilnosci
		// komunikat taki wystepuje dla urzadzen 
		// Broadcomm
		// 
		// ukrywamy obecne okno
		nieMaBlue = new JTextArea();
		nieMaBlue.setForeground(Color.RED);
		// With a null background the text area inherits its parent's colour, so the message blends
		// into the page.
		nieMaBlue.setBackground(null);
		nieMaBlue.setEditable(false);
		nieMaBlue.setFont(new Font("MS Sans Serif", Font.PLAIN, 16));		
		nieMaBlue.setText(" \n Cannot find any bluetooth device connected to this computer.\n\n" 
				+" If you have any third party Bluetooth software, \n like Broadcomm Bluetooth Stack installed, " +
				"please uninstall it, restart computer and \n" +
				" let Windows to configure Microsoft drivers for" +
				"your bluetooth device.\n " +
				"\n\n You can check if your bluetooth device is compatible with BT Watcher in Help system" +
				"\n or on Internet page:\n http://support.microsoft.com/default.aspx?kbid=841803" );
		jPanel1.setVisible(false);
		welcomeTitle.setVisible(false);
		//tworzymy nowe		
		jPanel2.add(nieMaBlue);
		jPanel2.setVisible(true);
		contentPanel1.add(jPanel2, BorderLayout.CENTER);		
		
	}
	
	/**
	 * zapamietuje w preferencjach uzytkownika
	 * wartosc domyslnego ustawienia
	 * @param nazwa nazwa klucza
	 * @param wartosc zapisywana wartosc
	 */
	void zapamietaj_domyslne_ustawienia(String nazwa, String wartosc)
	{
		// userNodeForPackage picks the node by package, so this write lands in the node that
		// BTpanel3 and BTpanel3Desc also use; a key reused in one of them overwrites the other's
		// value.
		Preferences prefs = Preferences.userNodeForPackage(BTpanel2.class);
		prefs.put(nazwa, wartosc);
	}
	
	/**
	 * Reads the selection from the shared model rather than from the event. The friendly name and
	 * the address are stored separately; BTpanel3.wczytaj_ustawienia later loads them as the
	 * default connection name and the cached address.
	 */
	private void jCBListaUrzadzenActionPerformed(ActionEvent ev)
	{BTUrzadzenie selectedItem = (BTUrzadzenie)fbt.getSelectedItem();
	zapamietaj_domyslne_ustawienia("ASSIGNNAME",selectedItem.getFriendlyName());
	zapamietaj_domyslne_ustawienia("ASSIGNA",selectedItem.getAddress());
	System.out.println("zapamietuje wybor: "+selectedItem);
	
	}
        
}
