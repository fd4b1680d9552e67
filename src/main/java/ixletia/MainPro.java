/*
 * Starts the same six-page connection wizard as Main, with the same icon, look and feel, panel
 * keys and start page; only the frame title differs.
 */
package ixletia;

import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.UIManager;

public class MainPro
{
    /**
     * @param args the command line arguments
     */
    public static void main(String[] args)
    {
	// The icon is resolved through Main.class, so the path is relative to Main's package, which is
	// also this class's package.
	Image ico= new ImageIcon( Main.class.getResource("btwizard.png")  ).getImage();
	try {
	    // A failure here only prints a message; the wizard still opens with Swing's default look.
	    UIManager.setLookAndFeel( UIManager.getSystemLookAndFeelClassName()); }
	catch (Exception   e){ System.out.println("cannot find valid uimanager class");}
	Wizard wiz = new Wizard();

	wiz.getFrame().setTitle("BT Watcher Pro connection wizard");
	wiz.getFrame().setIconImage(ico);
	wiz.registerWizardPanel("START_PAGE",new BTpanel1Desc());

	wiz.registerWizardPanel("CONNECTION_CHOOSE_PANEL", new BTpanel2Desc());
	wiz.registerWizardPanel("CREATE_CONNECTION_PANEL", new BTpanel3Desc());

	wiz.registerWizardPanel("MODIFY_CONNECTION_PANEL", new BTpanel4Desc());
	wiz.registerWizardPanel("RESET_PASSWORD_PAGE", new BTpanel5Desc());

	wiz.registerWizardPanel("END_PAGE", new BTpanel6Desc());
	wiz.setCurrentPanel("START_PAGE");
	wiz.showWizard();
    }
}
