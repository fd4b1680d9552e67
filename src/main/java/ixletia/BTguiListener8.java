/*
 * Action listener that keeps the BTgui it was given; its actionPerformed does nothing when fired.
 */
package ixletia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BTguiListener8 implements ActionListener{

	final BTgui gui;
	BTguiListener8(BTgui gui)
	{
		this.gui=gui;
	}
	public void actionPerformed(ActionEvent e) {
		
	}

}
