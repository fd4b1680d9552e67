/*
 * Registers BTpanel6 under END_PAGE; Next leads to FINISH and Back returns to the
 * MODIFY_CONNECTION_PANEL page.
 */
package ixletia;

public class BTpanel6Desc extends WizardPanelDescriptor {

    public static final String IDENTIFIER = "END_PAGE";

    BTpanel6 panel6 = new BTpanel6();

    public BTpanel6Desc()
    {
        setPanelDescriptorIdentifier(IDENTIFIER);
        setPanelComponent(panel6);
    }

    @Override
    public Object getNextPanelDescriptor() {
        return FINISH;
    }

    @Override
    public Object getBackPanelDescriptor() {
        return "MODIFY_CONNECTION_PANEL";
    }

}
