package it.teltaTec.GUI;

import it.teltaTec.bo.GestioneViewerCore;

import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Gathers the ids of checked rows and creates a scheda from them.
 */
class ValidateThread implements Runnable {

	final GUI gui;

	ValidateThread(GUI gui) {

		this.gui = gui;
	}

	public void run()
	{

		final ArrayList<String> listaID = new ArrayList<String>();
		try {
		// Uses view rows, so checked rows hidden by the filter are not included. The table is
		// read on the event thread, where the user's edits and the filter change it.
		SwingUtilities.invokeAndWait(new Runnable() { public void run() {
		for (int i = 0; i < gui.table.getRowCount(); i++)
		{
			Boolean checked = Boolean.valueOf(gui.table.getValueAt(i, 0).toString());
			String id = gui.table.getValueAt(i, 1).toString();

			if (checked)
			{
				listaID.add(id);

			}

		}
		}});

			// If no row is checked, only a warning dialog is shown.
			if(listaID.size()>0)
				GestioneViewerCore.creazioneScheda(listaID);
			else
				JOptionPane.showMessageDialog(null,"Selezionare una scheda","Attenzione",JOptionPane.WARNING_MESSAGE);


		} catch (Exception e1) 
		{
			GUI.logger.error("Fatal Error", e1);
			GUI.printException(e1);
			e1.printStackTrace();
		}
	}
}
