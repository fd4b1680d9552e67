/*
 * Builds the opening wizard page: an image label with an etched border on the left and, in the
 * centre, a title, three description lines and radio buttons that choose what the wizard should
 * do. Each radio button's change listener writes its own code into ktoryRadio when that button
 * becomes selected. whichRadioSelected then hands the code to BTpanel1Desc, which picks the next
 * page from it.
 */
package ixletia;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.net.URL;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * JUST WIZZARD WATCHER PANEL!
 *
 */
@SuppressWarnings("serial")
public class BTpanel1 extends JPanel
{

    private JLabel welcomeTitle;
    private JLabel jLOpis1;
    private JLabel jLOpis2;
    private JLabel jLOpis3;
    private JLabel jL0;
    private JLabel jL2;
    

    private JPanel contentPanel;
    
    /** Co trzeba zrobic z danym polaczenie */
    private JRadioButton jRNowePolaczenie;
    private JRadioButton jRZmienPolaczenie;
    
    /** ten do usuwania polaczenia */
    private JRadioButton jRUsunPolaczenie;
	
    /** ten do restartu hasla */
    private JRadioButton jRUsunHaslo;
    private ButtonGroup jBGCoRobic;

	private JLabel iconLabel = new JLabel();
	private ImageIcon icon;
	
	/**
	 * Code of the chosen action: 0 new connection, 1 modify, 2 delete, 3 reset password. It starts
	 * at 0, which matches the new-connection button being created already selected.
	 */
	private int ktoryRadio;

	/**
	 * Creates a new <code>BTpanel1</code> instance.
	 * 
	 */
	public BTpanel1() 
	{
		contentPanel = getContentPanel();
		icon = getImageIcon();
		setLayout(new BorderLayout());

		if (icon != null) {
			iconLabel.setIcon(icon);
		}
		iconLabel.setBorder(new EtchedBorder(EtchedBorder.RAISED));
		add(iconLabel,BorderLayout.WEST);

		JPanel panel=new JPanel();
		panel.add(contentPanel,BorderLayout.NORTH);
		add(panel, BorderLayout.CENTER);

	}

	private JPanel getContentPanel() 
	{
		JPanel contentPanel = new JPanel();
		JPanel ppolegorne=new JPanel();
		jLOpis1=new JLabel();
		jLOpis2=new JLabel();
		jLOpis3=new JLabel();
		welcomeTitle = new JLabel();
		jL0 = new JLabel();
		jL2 = new JLabel();

		contentPanel.setLayout(new BorderLayout());
		
		
		jRNowePolaczenie = new JRadioButton(" Create new connection ",true);
		// Swing fires ChangeListener for rollover, press and arm changes as well as for selection.
		// The isSelected test keeps those extra events from altering ktoryRadio.
		jRNowePolaczenie.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent arg0) {
				if  (jRNowePolaczenie.isSelected()) ktoryRadio=0;
			}
		});
		
		
		jRZmienPolaczenie = new JRadioButton(" Modify existing connection ",false);
		jRZmienPolaczenie.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent arg0) {
				if  (jRZmienPolaczenie.isSelected()) ktoryRadio=1;
			}
		});
		
		
		jRUsunPolaczenie = new JRadioButton("Delete connection");
		jRUsunPolaczenie.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent arg0) {
				if  (jRUsunPolaczenie.isSelected()) ktoryRadio=2;
			}
		});
		
		
		jRUsunHaslo = new JRadioButton("Reset password");
		jRUsunHaslo.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent arg0) {
				if  (jRUsunHaslo.isSelected()) ktoryRadio=3;
			}
		});
		
		
		// The group deselects the other buttons when one is picked, so each listener can simply
		// overwrite ktoryRadio with its own code.
		jBGCoRobic = new ButtonGroup();
		jBGCoRobic.add(jRNowePolaczenie);
		jBGCoRobic.add(jRZmienPolaczenie);
		jBGCoRobic.add(jRUsunPolaczenie);
		jBGCoRobic.add(jRUsunHaslo);

		
		

		welcomeTitle.setBackground(new Color(0x87ADB4));
		welcomeTitle.setFont(new Font("MS Sans Serif", Font.BOLD, 16));
		welcomeTitle.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
		welcomeTitle.setOpaque(true);
		welcomeTitle.setText("Welcome to BT Watcher New Connection Wizard!");
		contentPanel.add(welcomeTitle, BorderLayout.NORTH);

		// Zero rows and one column, so every component added below gets its own row, stacked top
		// to bottom. The empty labels jL0 and jL2 act as blank spacer rows.
		ppolegorne.setLayout(new GridLayout(0, 1));
		
		ppolegorne.add(jL0);
		jLOpis1.setText("This wizard will help you assign your mobile phone, or other bluetooth");
		ppolegorne.add(jLOpis1);
		jLOpis2.setText("device with BT Watcher. Please make sure that bluetooth on this");
		ppolegorne.add(jLOpis2);
		jLOpis3.setText("computer and mobile device, are enabled. ");
		ppolegorne.add(jLOpis3);
		ppolegorne.add(jL2);
		ppolegorne.add(jRNowePolaczenie);
		ppolegorne.add(jRZmienPolaczenie);
		ppolegorne.add(jRUsunHaslo);
		

		contentPanel.add(ppolegorne, BorderLayout.CENTER);
		return contentPanel;

	} 

	
	/**
	 * BTpanel1Desc.getNextPanelDescriptor reads this value to choose the following page.
	 */
	public int whichRadioSelected()
	{
		return ktoryRadio;
	}
	
	private ImageIcon getImageIcon() {
		return new ImageIcon((URL)getResource(
				"wizardwatchera.jpg"));
	}
	
	
	/**
	 * Returns the URL it finds, or null when resourceName is null or the lookup fails.
	 */
	private Object getResource(String resourceName) 
	{
		URL url = null;

		if (resourceName != null) 
		{
	    	// The image is looked up through ixletia.Main, so it must sit beside that class. The
	    	// result is null when it is not found.
	    	try 
	    	{ url = Class.forName("ixletia.Main").getResource(resourceName); } 
	    	catch (ClassNotFoundException e) 
	    	{ System.err.println("Unable to find Main class"); } 
	    	return url;
		}
		
		return null;
	}
	
	

	}
