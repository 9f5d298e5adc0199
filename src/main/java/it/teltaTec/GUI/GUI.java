/*
 * Builds a fixed 600x500 window with absolute layout that lists the instruments returned by
 * GestioneViewerCore in a table with a checkbox column, filterable by text typed in the search
 * field. The Crea Scheda button starts a ValidateThread on a new thread, which gathers the checked
 * IDs and passes them to GestioneViewerCore.creazioneScheda. The log area, both progress bars and
 * frame are static, so the static helpers below can be called from worker code without a GUI
 * reference; they assume a GUI has already been built. The progress and print helpers queue their
 * change on the event thread, then pause the caller 10 ms.
 */
package it.teltaTec.GUI;

import it.teltaTec.DTO.StrumentoDTO;
import it.teltaTec.bo.GestioneViewerCore;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.RowFilter;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import org.apache.log4j.Logger;

public class GUI  extends JFrame{
 
	private JPanel pannello;
	private static JFrame frame;
	private JTextField jtfFilter = new JTextField();
	static final Logger logger = Logger.getLogger(GUI.class);
	/**
	 * Package-private so ValidateThread can read the checked view rows directly.
	 */
	JTable table=null;
	private static JTextArea area;
	private static JProgressBar pbStrumentoBar;
	private static JProgressBar pbFasi;
	private TableRowSorter<TableModel> rowSorter=null;
	/**
	 * Stays empty if loading the list fails, giving a table with headers and no rows.
	 */
	private ArrayList<StrumentoDTO> listaStrumenti = new ArrayList<StrumentoDTO>();
	
	
	/**
	 * Constructor; 
	 */
	public GUI() throws Exception
	{
		logger.debug("Start Interface : ");
		setTitle("CALVER ®");
		setSize(600,500);
		setResizable(false);
		// costruisciFrame attaches the panel through frame, so frame must be set before that call.
		frame=this;
		
		try
		{
			costruisciFrame();
			// Runs after costruisciFrame, so it is skipped if building the frame throws, and
			// components already created keep the UI delegates they were built with.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		}
		catch (ClassNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (InstantiationException e)
		{
			e.printStackTrace();
		}
		catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}
		catch (UnsupportedLookAndFeelException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			printException(e);
			e.printStackTrace();
		}
	}
	
	
	/* Build Frame */
	private void costruisciFrame() throws Exception 
	{
		pannello= new JPanel();
		pannello.setSize(600, 500);
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres the window using the panel size, which matches the frame size; on a 1920x1080
		// screen x = (1920-600)/2 = 660 and y = (1080-500)/2 = 290.
		int x = (dim.width - pannello.getWidth()) / 2;
		int y = (dim.height - pannello.getHeight()) / 2;
		setLocation(x, y);
		
		//layout
		pannello.setLayout(null);
		
		JLabel lisStr = new JLabel("Lista Strumenti");
		Font font = new Font("Courier", Font.BOLD,24);
		lisStr.setFont(font);
		lisStr.setBounds(200, 0, 300, 50);
		pannello.add(lisStr);
		
		area=new JTextArea();
		JScrollPane scroll = new JScrollPane(area);
		scroll.setBounds(25, 280, 550, 130);
		scroll.getViewport().add(area);
		
		//Progress bar
		JLabel labStru = new JLabel("Totale Strumenti");
		labStru.setBounds(25, 200, 150, 25);
		pannello.add(labStru);
		// Both bars start with range 0..1 at value 0, shown as 0%, until setMaxStr or setMaxFasi
		// sets the real total.
		pbStrumentoBar = new JProgressBar(0,1);
		pbStrumentoBar.setValue(0);
		pbStrumentoBar.setStringPainted(true);
		pbStrumentoBar.setBounds(25, 220, 550, 15);
		pannello.add(pbStrumentoBar);
		
		JLabel labFasi = new JLabel("Fasi");
		labFasi.setBounds(25, 235, 150, 25);
		pannello.add(labFasi);
		pbFasi = new JProgressBar(0,1);
		pbFasi.setValue(0);
		pbFasi.setStringPainted(true);
		pbFasi.setBounds(25, 255, 550, 15);
		pannello.add(pbFasi);
		
		
		//area
		Border border = BorderFactory.createLineBorder(java.awt.Color.RED);
		area.setBounds(25, 280, 550, 130);
		area.setFont(new Font("Courier",Font.BOLD,12));
		area.setLineWrap(true);
		area.setWrapStyleWord(true);
		area.setBorder(border);
		area.append("[SYSTEM] > Inizzializzazione Interfaccia... OK \n");
		
		pannello.add(scroll);
		
		//Filtro
		JLabel labsearch = new JLabel("Cerca:");
		labsearch.setBounds(10, 430, 75, 30);
		pannello.add(labsearch);
		
		jtfFilter.setBounds(55, 435, 350, 25);
		pannello.add(jtfFilter);
		
		//Lista
		try
		{
			// On failure the exception is written to the log area and construction continues with
			// an empty list.
			listaStrumenti=GestioneViewerCore.getListaStrumenti();
		}
		catch (Exception e)
		{
			printException(e);
		}
		//Table
		table = new JTable();
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setBounds(25, 40, 550, 150);
		scrollPane.getViewport().add(table);
				
		// Column 0 reports Boolean so JTable draws and edits it as a checkbox; every other column
		// is text.
		DefaultTableModel model = new DefaultTableModel() {
			@Override
			public Class<?> getColumnClass(int column) {
				switch (column) {
				case 0:
					return Boolean.class;
				case 1:
					return String.class;
				case 2:
					return String.class;
				case 3:
					return String.class;
				case 4:
					return String.class;
				case 5:
					return String.class;
				default:
					return String.class;
				}
			}
		};
		
		//add the columns
		model.addColumn("Select");
		model.addColumn("ID");
		model.addColumn("Codice Interno");
		model.addColumn("Denominazione");
		model.addColumn("Costruttore");
		model.addColumn("Modello");
				
		for (int i = 0; i < listaStrumenti.size(); i++) 
		{
					//add a row in the table	
			StrumentoDTO strumento=listaStrumenti.get(i);
			// An empty array gives a row padded with nulls to the six columns, then each cell is
			// filled, so model row i matches list index i.
			model.addRow(new Object[] {});	
			// Starting at false keeps ValidateThread's parse of the cell text well defined for
			// rows the user never touched.
			model.setValueAt(false, i, 0);
			model.setValueAt(strumento.get__id(), i, 1);
			model.setValueAt(strumento.getCodice_interno(), i, 2);
			model.setValueAt(strumento.getDenominazione(), i, 3);
			model.setValueAt(strumento.getCostruttore(), i, 4);
			model.setValueAt(strumento.getModello(), i, 5);

		}
				
		//finally set the model
		table.setModel(model);
			
		//filtro nomi strumenti
		rowSorter = new TableRowSorter<TableModel>(table.getModel());
		// The sorter also sorts on header clicks; ValidateThread reads view rows, so rows hidden
		// by the filter are never collected.
		table.setRowSorter(rowSorter);
		jtfFilter.getDocument().addDocumentListener(new DocumentListener() 
		{

					@Override
					public void insertUpdate(DocumentEvent e) 
					{
						String text = jtfFilter.getText();
						// Whitespace-only text such as "  " removes the filter and shows every
						// row.
						if (text.trim().length() == 0) {
							rowSorter.setRowFilter(null);
						} else 
						{
							// The text is used as a regex matched anywhere in any column,
							// case-insensitively: "abc" matches "XABCY", and "true" matches
							// checked rows because the checkbox value is compared as its text.
							rowSorter.setRowFilter(RowFilter.regexFilter("(?i)" + text));
						}
					}

					@Override
					public void removeUpdate(DocumentEvent e) 
					{
						String text = jtfFilter.getText();
						if (text.trim().length() == 0) {
							rowSorter.setRowFilter(null);
						} else {
							rowSorter.setRowFilter(RowFilter.regexFilter("(?i)" + text));
						}
					}

					@Override
					public void changedUpdate(DocumentEvent e) 
					{
						throw new UnsupportedOperationException("Not supported yet.");
					}
			});
		
			
			//Button 
			JButton btnCreaScheda = new JButton("Crea Scheda");
			btnCreaScheda.addActionListener(new ActionListener()
			{

				@Override
				public void actionPerformed(ActionEvent e)
				{
					// The work runs off the event thread, so the bars and log can repaint while it
					// runs; each click starts a further thread.
					Runnable runnable = new ValidateThread(GUI.this);
	    			Thread thread = new Thread(runnable);
	    			thread.start();
				}
			
			});
			btnCreaScheda.setBounds(420, 425, 150, 35);
			pannello.add(btnCreaScheda);
			
		pannello.add(scrollPane);
		frame.getContentPane().add(pannello);
		
		
	}
	
	/**
	 * Sets the instrument bar on the event thread, then pauses 10 ms. Throws InterruptedException if
	 * the caller is interrupted during the pause.
	 */
	public static void setProgressStrumento(final int i) throws InterruptedException	{
		
		Runnable updateGUI = new Runnable() {

		    public void run() {

				// Reads the captured final value, so each queued update applies the value passed
				// at call time.
				pbStrumentoBar.setValue(i);
				
		    }
	};
	
	SwingUtilities.invokeLater(updateGUI);
	// Each call adds at least 10 ms to the caller, so 100 updates cost at least one second.
	Thread.sleep(10);
 }
		
			
	public static void setMaxStr(int i){
			
		// Applied directly rather than queued; with a maximum of 4 and value 1 the bar shows 25%.
		pbStrumentoBar.setMaximum(i);
	 }
				public static void setProgressFasi(final int j) throws InterruptedException	{
		
		Runnable updateGUI = new Runnable() {

		    public void run() {

				pbFasi.setValue(j);
				
		    }
	};
	
	SwingUtilities.invokeLater(updateGUI);
	Thread.sleep(10);
 }
		
			
	public static void setMaxFasi(int j){
			
		// Same as setMaxStr, for the phase bar; with a maximum of 3 and value 2 the bar shows 66%.
		pbFasi.setMaximum(j);
	 }
		
	public static void print(final String text) throws InterruptedException
	{
		Runnable updateGUI = new Runnable() 
		{
			public void run() 
			{
				area.append(text + "\n");
				// Moving the caret to the last character scrolls the area to the newest line; the
				// appended newline keeps the length at least 1.
				area.setCaretPosition(area.getText().length() - 1);    
		    }
		};
		SwingUtilities.invokeLater(updateGUI);
		Thread.sleep(10);
	}
		 
	public static void printException(final Exception ex) 
		{
		Runnable updateGUI = new Runnable() 
		{
			public void run() 
			{
				StackTraceElement[] element = ex.getStackTrace();
	    			// A null message is appended as the text "null".
	    			area.append(ex.getMessage()+"\n");
	    			for (int i=0; i< element.length;i++)
	    			{
	    				// Each stack frame is written as Class.method(File:line), one per line.
	    				area.append(element[i].getClassName()+"."+element[i].getMethodName()+"("+element[i].getFileName()+":"+element[i].getLineNumber()+")"+"\n");
	    			}  
	    }
	};
	SwingUtilities.invokeLater(updateGUI);
	// The pause's interruption is caught here, so printException declares no checked exception and
	// can be called from any catch block.
	try
	{
		Thread.sleep(10);
	}
	catch (InterruptedException e)
	{
		e.printStackTrace();
	}
	}
	
	
	
	public static void errorMessage(String string)
	{
		// Modal dialog with no parent frame; it blocks the calling thread until dismissed.
		JOptionPane.showMessageDialog(null, string,"Attenzione",JOptionPane.ERROR_MESSAGE);
		
	}
	
	public static void informationMessage(String string)
	{
		// Same title as errorMessage; only the icon type differs.
		JOptionPane.showMessageDialog(null, string,"Attenzione",JOptionPane.INFORMATION_MESSAGE);
	}
}
