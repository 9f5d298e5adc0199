/*
 * Drives the window end to end against the data files on disk: before each test a fresh window is
 * built, then the tests check its table, search field, progress bars, log area, dialogs and the
 * workbooks it writes. Work that shows dialogs runs on a separate thread, so the test thread can
 * poll for each modal dialog, read its message and dispose it. Components are found by type and
 * position in a depth-first walk, so the tests depend on the order in which the window adds them.
 */
package it.teltaTec.GUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Before;
import org.junit.Test;

/**
 * The window's jobs, run with the project root as working folder and the shipped CORE data.
 */
public class GUITest {

	private GUI gui;

	@Before
	public void apri() throws Exception {
		// Building inside invokeAndWait creates the window on the event thread and returns only
		// once the constructor has finished; a constructor exception is wrapped so the lambda can
		// throw it, and invokeAndWait then rethrows it, failing the test.
		SwingUtilities.invokeAndWait(() -> {
			try { gui = new GUI(); } catch (Exception e) { throw new RuntimeException(e); }
		});
	}

	@Test
	public void elencaGliStrumentiDelCore() throws Exception {
		assertEquals(4, gui.table.getRowCount());
		assertEquals(Boolean.FALSE, gui.table.getValueAt(0, 0));
		assertEquals("1", gui.table.getValueAt(0, 1).toString());
		assertEquals("CAL-001", gui.table.getValueAt(0, 2));
		assertEquals("Calibro digitale", gui.table.getValueAt(0, 3));
		assertEquals("Metrica Srl", gui.table.getValueAt(0, 4));
		assertEquals("CD-150", gui.table.getValueAt(0, 5));

		// Renaming the list away and rebuilding the window exercises the missing-file case, which
		// must give an empty table and the exception text in the log; the finally block puts the
		// file back even if construction throws, so later tests still find their data.
		File lista = new File("CORE/listaStrumenti.txt"), nascosta = new File("CORE/listaStrumenti.tmp");
		assertTrue(lista.renameTo(nascosta));
		try {
			apri();
		} finally {
			nascosta.renameTo(lista);
		}
		assertEquals(0, gui.table.getRowCount());
		attendiLog("listaStrumenti.txt (No such file or directory)");
	}

	@Test
	public void cercaFiltraLeRighe() throws Exception {
		JTextField cerca = trova(gui.getContentPane(), JTextField.class, 0);
		// The row count is read right after invokeAndWait returns, so the test relies on the
		// filter being applied during the text change itself.
		SwingUtilities.invokeAndWait(() -> cerca.setText("term"));
		assertEquals(1, gui.table.getRowCount());
		assertEquals("TER-002", gui.table.getValueAt(0, 2));
		SwingUtilities.invokeAndWait(() -> cerca.setText(""));
		assertEquals(4, gui.table.getRowCount());
	}

	@Test
	public void creaSchedaCompilaIlTemplate() throws Exception {
		// Existing workbooks are deleted first so the checks read files written by this run; the
		// MIC/004 file name has an underscore where its code has a slash.
		File calibro = new File("SCHEDE/Scheda_CAL-001.xlsm"), termometro = new File("SCHEDE/Scheda_TER-002.xlsm");
		File micrometro = new File("SCHEDE/Scheda_MIC_004.xlsm");
		calibro.delete();
		termometro.delete();
		micrometro.delete();
		Thread t = crea(0, 1, 3);
		// The dialog is closed before join, since the worker may be held behind the open modal
		// dialog and join would then just wait out its ten seconds.
		assertEquals("Creazione Schede Completato", chiudiDialogo());
		t.join(10000);
		attendiLog("Fine Scrittura PM");
		JProgressBar strumenti = trova(gui.getContentPane(), JProgressBar.class, 0);
		assertEquals(3, strumenti.getMaximum());
		assertEquals(3, strumenti.getValue());
		assertEquals(3, trova(gui.getContentPane(), JProgressBar.class, 1).getMaximum());

		// POI rows and cells count from zero, so getRow(11).getCell(1) is cell B12 of Dati
		// generali.
		try (XSSFWorkbook wb = new XSSFWorkbook(new FileInputStream(calibro))) {
			Sheet dg = wb.getSheet("Dati generali");
			assertEquals("Calibro digitale", dg.getRow(11).getCell(1).getStringCellValue());
			assertEquals("CAL-001", dg.getRow(12).getCell(1).getStringCellValue());
			assertEquals("BIANCHI MARIO", dg.getRow(34).getCell(1).getStringCellValue());
			Row assoluta = wb.getSheet("Campioni").getRow(1), relativa = wb.getSheet("Campioni").getRow(2);
			assertEquals("BR-01", assoluta.getCell(1).getStringCellValue());
			assertEquals("Blocchetti di riscontro", assoluta.getCell(2).getStringCellValue());
			assertEquals("10-03-2026", assoluta.getCell(6).getStringCellValue());
			assertEquals(0.0005, assoluta.getCell(15).getNumericCellValue(), 0);
			assertTrue(assoluta.getCell(17).getBooleanCellValue());
			assertEquals(0.002, relativa.getCell(15).getNumericCellValue(), 0);
			assertFalse(relativa.getCell(17).getBooleanCellValue());
			// Row 3 is spreadsheet row 4, which is why the stored formula names H4 and I4: it
			// looks up H4 joined to I4 by a dash in Campioni A2:T2000 and takes column 19, giving
			// empty text when H4 is empty or the lookup fails.
			Row punto = wb.getSheet("Lunghezza").getRow(3);
			assertEquals("100", punto.getCell(0).getStringCellValue());
			assertEquals(1, punto.getCell(19).getNumericCellValue(), 0);
			assertEquals("IFERROR(IF(H4=\"\",\"\", VLOOKUP(H4&\"-\"&I4,Campioni!A2:T2000,19,FALSE)),\"\")", punto.getCell(23).getCellFormula());
		}
		try (XSSFWorkbook wb = new XSSFWorkbook(new FileInputStream(termometro))) {
			assertEquals("TER-002", wb.getSheet("Dati generali").getRow(12).getCell(1).getStringCellValue());
			assertEquals("TC-01", wb.getSheet("Campioni").getRow(1).getCell(1).getStringCellValue());
			assertEquals("0", wb.getSheet("Temperatura").getRow(1).getCell(0).getStringCellValue());
		}
		// MIC/004 has a slash in its code and no point sheets: its general data is still saved.
		try (XSSFWorkbook wb = new XSSFWorkbook(new FileInputStream(micrometro))) {
			assertEquals("MIC/004", wb.getSheet("Dati generali").getRow(12).getCell(1).getStringCellValue());
		}
	}

	@Test
	public void creaSchedaSenzaSelezioneAvvisa() throws Exception {
		Thread t = crea();
		assertEquals("Selezionare una scheda", chiudiDialogo());
		t.join(10000);
	}

	@Test
	public void strumentoSenzaTemplateSegnalatoEGliAltriCreati() throws Exception {
		File calibro = new File("SCHEDE/Scheda_CAL-001.xlsm");
		calibro.delete();
		Thread t = crea(2, 0);
		// The warning for MAN-003 must come before the completion dialog, showing that the run
		// goes on past an instrument without a template.
		assertEquals("Attenzione lo sturmento: MAN-003 - Manometro non ha nessuna scheda associata", chiudiDialogo());
		assertEquals("Creazione Schede Completato", chiudiDialogo());
		t.join(10000);
		assertTrue(calibro.exists());
		assertFalse(new File("SCHEDE/Scheda_MAN-003.xlsm").exists());
	}

	/** Checks the given rows and presses "Crea Scheda" as its button does, off the event thread. */
	private Thread crea(int... righe) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (int riga : righe) gui.table.setValueAt(true, riga, 0);
		});
		Thread t = new Thread(new ValidateThread(gui));
		t.start();
		return t;
	}

	/** Waits for the next modal message dialog, closes it and returns its text. */
	private static String chiudiDialogo() throws Exception {
		// Polls 400 times, 50 ms apart, about 20 seconds, for any showing JDialog and reads the
		// message of its first JOptionPane; fail throws, so the return null after it is never
		// reached.
		for (int i = 0; i < 400; i++) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					String testo = String.valueOf(trova((JDialog) w, JOptionPane.class, 0).getMessage());
					SwingUtilities.invokeAndWait(w::dispose);
					return testo;
				}
			}
			Thread.sleep(50);
		}
		fail("nessun dialogo");
		return null;
	}

	private void attendiLog(String testo) throws Exception {
		JTextArea area = trova(gui.getContentPane(), JTextArea.class, 0);
		// Polls up to 100 times, 50 ms apart, because log text can arrive after the action that
		// writes it; on failure the whole log becomes the assertion message.
		for (int i = 0; i < 100 && !area.getText().contains(testo); i++) Thread.sleep(50);
		assertTrue(area.getText(), area.getText().contains(testo));
	}

	/** The n-th component of the given type, depth first. */
	private static <T> T trova(Container c, Class<T> tipo, int n) {
		java.util.List<T> trovati = new java.util.ArrayList<T>();
		raccogli(c, tipo, trovati);
		return trovati.get(n);
	}

	private static <T> void raccogli(Container c, Class<T> tipo, java.util.List<T> trovati) {
		for (Component figlio : c.getComponents()) {
			// A match is still descended into, so nested matches are collected after their parent,
			// in depth-first order.
			if (tipo.isInstance(figlio)) trovati.add(tipo.cast(figlio));
			if (figlio instanceof Container) raccogli((Container) figlio, tipo, trovati);
		}
	}
}
