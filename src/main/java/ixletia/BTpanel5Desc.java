/*
 * Controls the reset-password page. A click stores an empty password in user preferences and locks
 * the Windows workstation through rundll32. It then enables Finish and switches the page to its
 * confirmation text.
 */
package ixletia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.prefs.Preferences;

public class BTpanel5Desc extends WizardPanelDescriptor implements ActionListener {
    public static final String IDENTIFIER = "RESET_PASSWORD_PAGE";

    BTpanel5 panel5 = new BTpanel5();

    public BTpanel5Desc()
    {
        setPanelDescriptorIdentifier(IDENTIFIER);
        setPanelComponent(panel5);
        panel5.addButtonActionListener(this);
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
        getWizard().setNextFinishButtonEnabled(false);
        getWizard().setBackButtonEnabled(true);
    }

    public void actionPerformed(ActionEvent x)
    {
        usunHaslo();
        zablokujEkran();
        getWizard().setNextFinishButtonEnabled(true);
        panel5.pokazInfoOUsunieciu();
    }

    public void usunHaslo(){

        // BTpanel4Desc treats this empty value as having no password, so the next modification
        // asks for no current password.
        this.zapamietaj_domyslne_ustawienia("depas","");
    }

    public void zablokujEkran(){

                    try{
                       // exec throws IOException when the command cannot be started; that case
                       // only prints a message, and the reset still counts as done.
                       Runtime.getRuntime().exec("rundll32.exe user32.dll,LockWorkStation");
                    }catch (java.io.IOException e)
                    {
                        System.out.println("Cannot lock screen");
                    }
    }

    void zapamietaj_domyslne_ustawienia(String key,String val)
    {
      Preferences  my_prefs= Preferences.userNodeForPackage(BTpanel5Desc.class);
      my_prefs.put(key,val);
    }

}
