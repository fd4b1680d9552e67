/*
 * Start-page descriptor for the wizard: it wraps a BTpanel1 and turns the panel's radio choice
 * into the identifier of the next page.
 */
package ixletia;

public class BTpanel1Desc extends WizardPanelDescriptor
{
    public static final String IDENTIFIER = "START_PAGE";
    
    BTpanel1 panel1;

    public BTpanel1Desc()
    {
    	panel1=new BTpanel1();
        setPanelDescriptorIdentifier(IDENTIFIER);
        setPanelComponent(panel1);
    }

    
    @Override
    public Object getNextPanelDescriptor() 
    {
		int i=panel1.whichRadioSelected();
		// Codes 0 and 1 lead to the create and modify pages, and 3 leads to password reset. Any
		// other code, such as 2, falls back to the create page.
		if (i==0) return "CONNECTION_CHOOSE_PANEL";
		if (i==1) return "MODIFY_CONNECTION_PANEL";
		if (i==3) return "RESET_PASSWORD_PAGE";
		return "CONNECTION_CHOOSE_PANEL";

	}
	
	
	@Override
	public Object getBackPanelDescriptor() 
	{
	    // Back returns this page's own identifier, so going back stays on the start page.
	    return BTpanel1Desc.IDENTIFIER;
	}

}
