/*
 * Connects the device-selection page to the wizard. It owns the FindBTDev, gives it to BTpanel2,
 * and runs the search when the page is shown. displayingPanel either starts a background thread
 * that repeats inquiries while moving the progress bar, or shows the incompatibility notice when
 * no local adapter is seen. Next follows the panel's checkbox when the page is shown and on each
 * toggle, and is then switched on when the search thread ends.
 */
package ixletia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The WizardPanelDescriptor describing the device selection page 
 */
public class BTpanel2Desc extends WizardPanelDescriptor
                         implements ActionListener
{
	public static final String IDENTIFIER = "CONNECTION_CHOOSE_PANEL";

        BTpanel2 panel2;
        FindBTDev fbt;
        boolean skonczone=false;
        public BTpanel2Desc() 
        {
            // Created before the panel because BTpanel2's constructor needs it as the combo box
            // model.
            fbt = new FindBTDev();
            panel2 = new BTpanel2(fbt);
            panel2.addCheckBoxActionListener(this);
            setPanelDescriptorIdentifier(IDENTIFIER);
            setPanelComponent(panel2);
        }

        

        public Object getNextPanelDescriptor() 
        {
        	return BTpanel3Desc.IDENTIFIER;
        }

        public Object getBackPanelDescriptor() 
        {
            	return "START_PAGE";
        }



	public void aboutToDisplayPanel()
	{
            	setNextButtonAccordingToCheckBox();
	}

	public void actionPerformed(ActionEvent e)
	{
            	setNextButtonAccordingToCheckBox();
	}

	/**
	 * Ticked enables Next and unticked disables it, so the button starts disabled while the box is
	 * clear.
	 */
	private void setNextButtonAccordingToCheckBox()
	{
            // jesli opcja checkbox jest niezaznaczona wylacza mozliwosc przejscia dalej
            if (panel2.isCheckBoxSelected())
                    getWizard().setNextFinishButtonEnabled(true);
            else
                    getWizard().setNextFinishButtonEnabled(false);
	}

	/**
	 * Metoda wywolywana przy wyswietlaniu panelu. 
	 * Uruchamia w osobnym watku wyszukiwanie urzadzen albo, gdy nie ma
	 * lokalnego urzadzenia Bluetooth, wyswietla komunikat o niekompatybilnosci.
	 */
	public void displayingPanel()
	{
            skonczone = false;
            final Thread thread;
            // Each pass starts an inquiry, then sleeps 101 steps of 150 ms (about 15 s) while
            // moving the bar from 0 to 100. The test i++ < 3 allows at most four passes (i = 0, 1,
            // 2, 3) while nothing is found, and stops early once getSize() reaches 1. One more
            // pass then follows unconditionally, so the worst case is five passes, roughly 76 s of
            // sleeping.
            thread = new Thread()
            {

                    public void run()
                    {
                        int i=0;
                        do {
                             try
                               {
                                 fbt.ustawPytajOFriendly(true);
                                 fbt.startInquiry();
                                 for (int j=0; j<=100; j++) 
                                 {Thread.sleep(150); //wait some time
                                    panel2.setProgress(j);
                                 } 
                                 System.out.println("BTpanel2Desc Znaleniono: "+fbt.ileZnalezionych());
                               } 
                              catch (InterruptedException ie) 
                              {
                                panel2.setProgress(0);
                                panel2.setProgressDesc("An Error Has Occurred");
                                getWizard().setBackButtonEnabled(true);
                              }
                        }while (i++ < 3 && fbt.getSize() <1);
                            try
                            {
                                fbt.ustawPytajOFriendly(true);
                                fbt.startInquiry();
                                for (int j=0; j<=100; j++) 
                                {Thread.sleep(150); //wait some time
                                   panel2.setProgress(j);
                                } 
                                System.out.println("BTpanel2Desc Szukam i pytam o fiendly: "+fbt.ileZnalezionych());
                              } 
                             catch (InterruptedException ie) 
                             {
                               panel2.setProgress(0);
                               panel2.setProgressDesc("An Error Has Occurred");
                               getWizard().setBackButtonEnabled(true);
                             }
                            // Reached whether or not a pass was interrupted or a device was found,
                            // so Next is enabled here regardless of the checkbox.
                            getWizard().setNextFinishButtonEnabled(true);
                            getWizard().setBackButtonEnabled(true);
                            panel2.pokazListeUrzadzen(fbt);
                             
                    }  //run
            };  //thread
            // The adapter check runs on the calling thread before any search; without an adapter
            // the thread is built but never started.
            if (fbt.widzeLokalneUrzedzenie())
            {
            thread.start();		
            }
            else
            {
            	panel2.niekompatybilnyBluetooth();
            }
	}

       
        

}
