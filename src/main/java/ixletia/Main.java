/*
 * Starts the connection wizard: it loads the window icon from a classpath resource beside Main and
 * switches Swing to the platform's native look and feel. It then registers six panel descriptors
 * under string keys on a Wizard, selects START_PAGE and displays it.
 */
package ixletia;

import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.UIManager;

public class Main
{
    /**
     * @param args the command line arguments
     */
    public static void main(String[] args)
    {
	Image ico= new ImageIcon( Main.class.getResource("btwizard.png")  ).getImage();
	// If the look and feel cannot be set, a message goes to stdout and startup carries on with
	// Swing's default look.
	try {
	    UIManager.setLookAndFeel( UIManager.getSystemLookAndFeelClassName()); }
	catch (Exception   e){ System.out.println("cannot find valid uimanager class");}
	Wizard wiz = new Wizard();

	wiz.getFrame().setTitle("BT Watcher connection wizard");
	wiz.getFrame().setIconImage(ico);
	wiz.registerWizardPanel("START_PAGE",new BTpanel1Desc());

	wiz.registerWizardPanel("CONNECTION_CHOOSE_PANEL", new BTpanel2Desc());
	wiz.registerWizardPanel("CREATE_CONNECTION_PANEL", new BTpanel3Desc());

	wiz.registerWizardPanel("MODIFY_CONNECTION_PANEL", new BTpanel4Desc());
	wiz.registerWizardPanel("RESET_PASSWORD_PAGE", new BTpanel5Desc());

	wiz.registerWizardPanel("END_PAGE", new BTpanel6Desc());
	// Selects the first page by the key it was registered under, after all registrations and
	// before the wizard is shown.
	wiz.setCurrentPanel("START_PAGE");
	wiz.showWizard();
    }
}
