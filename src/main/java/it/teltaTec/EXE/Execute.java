/*
 * Starts the program: the GUI window is built and shown on the Swing event thread, and closing it
 * ends the JVM.
 */
package it.teltaTec.EXE;

import it.teltaTec.GUI.GUI;

import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class Execute {

	public static void main(String[] args)
	{
		try 
		{
			SwingUtilities.invokeLater(new Runnable() 
	        {
	            @Override
				public void run() 
	            {
							try
							{
								GUI gui = new GUI();
	            			gui.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
	            			gui.setVisible(true);
							}
							catch (Exception ex)
							{
								// Construction failures are sent to the window's log area as well
								// as to standard error.
								GUI.printException(ex);
								ex.printStackTrace();
							}
	            }
	        });
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
