/*
 * Builds one Excel calibration sheet (.xlsm) for each instrument id by copying a template and
 * filling it from the semicolon-separated text files in the CORE folder. For each id,
 * creazioneScheda reads the instrument record, copies its template into SCHEDE and opens the copy
 * into the static workbook field. It then fills the "Dati generali" sheet, the "Campioni" sheet
 * and each measurement-point sheet listed for the instrument. The static workbook is the state
 * these steps share: creazioneScheda opens it, the fill methods change it in memory, and
 * compilaDatiScheda writes, closes and clears it, so the steps must run in that order. Each reader
 * helper reopens its file and scans it from the first line, matching records on a leading id
 * field.
 */
package it.teltaTec.bo;

import it.teltaTec.DTO.CampioneDTO;
import it.teltaTec.DTO.StrumentoDTO;
import it.teltaTec.GUI.GUI;
import it.teltaTec.Util.Costanti;
import it.teltaTec.Util.Utility;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 *  Dentro questa classe dobbiamo fare tutti i metodi in cui bisogna scrivere all'interno dei file template
 *  questo metodo si occupa di creare la scheda per ogni strumento da backup delle taratura
**/
public class GestioneViewerCore {

	/**
	 * Holds the workbook of the instrument being processed. It is set in creazioneScheda and read
	 * by the three fill methods. compilaDatiScheda closes it and resets it to null. Because the
	 * field is static, only one sheet can be built at a time.
	 */
	static XSSFWorkbook workbook=null;
	
	/**
	* Questo metodo si occupa di creare la scheda di taratura mettendo i dati nei vari file template
	*/
	public static void creazioneScheda(ArrayList<String> listaID) throws Exception {
		GUI.setMaxStr(listaID.size());
		for(int i=0;i<listaID.size();i++) {
			GUI.setProgressFasi(0);
			// If no line of listaStrumenti.txt has this id, the method returns null. The call on
			// the next line then throws, and the exception ends the run for every id that follows.
			StrumentoDTO strumento=getStrumentoDaFile(listaID.get(i));
			GUI.print("Strumento: "+strumento.getCodice_interno());
			GUI.setProgressStrumento((i+1));
			// Each slash in the code becomes an underscore, so a code like AB/12 gives
			// Scheda_AB_12.xlsm in the SCHEDE folder itself.
			String filename="Scheda_"+strumento.getCodice_interno().replaceAll("/", "_")+".xlsm";
			(new File(Costanti.FOLDERNAME)).mkdir();
			filename=Costanti.FOLDERNAME+"/"+filename;
			// Field 17 of the instrument line names the template inside CORE. When it is empty, no
			// sheet is copied or written, only the message in the else branch appears, and the
			// loop goes on to the next id.
			if(strumento.getFile()!=null && strumento.getFile().length()>0){
			GUI.setMaxFasi(3);
			//********************************************************************************************************************************************************
			//PASSO 1 Copia file sorgente
			//********************************************************************************************************************************************************
			Utility.copiaFile("CORE/"+strumento.getFile(), filename);
			//********************************************************************************************************************************************************
			FileInputStream excelFileToRead = new FileInputStream(filename); 
			// The workbook is loaded from the copy in SCHEDE, not from the CORE template, so the
			// template is never changed. The stream can be closed at once because the XSSFWorkbook
			// constructor reads the whole stream into memory.
			workbook = new XSSFWorkbook(excelFileToRead); 
			excelFileToRead.close();

			//********************************************************************************************************************************************************
			//PASSO 2 Compila Dati Generali
			//********************************************************************************************************************************************************
			compilaDatiGenerali(strumento);
			GUI.setProgressFasi(2);
			
			//********************************************************************************************************************************************************
			//PASSO 3 Compila Dati Campione
			//********************************************************************************************************************************************************
			ArrayList<CampioneDTO> listaCampioni=getListaCampioneDaFile(listaID.get(i));
			// compilaDatiScheda must stay last: it is the only step that saves the file, and it
			// closes and clears the workbook afterwards.
			compilaDatiCampione(listaCampioni);
			
			GUI.setProgressFasi(3);
			
			//********************************************************************************************************************************************************
			// PASSO 4 Scrittura dei punti di misura sul template
			//********************************************************************************************************************************************************
			ArrayList<String[]> listaSchede=getListaSchedeDaFile(listaID.get(i));
			// Until this call all changes live only in memory. With no schede for the instrument
			// the general and sample data are still saved.
			compilaDatiScheda(filename,listaSchede);
			GUI.setProgressFasi(4);
			}else {
				// The message names the instrument's code and name; no file is created for it.
				GUI.errorMessage("Attenzione lo sturmento: "+strumento.getCodice_interno()+" - "+strumento.getDenominazione()+" non ha nessuna scheda associata");
			}
		}
	
		
		// Shown once after every id has been handled, including runs where some instruments were
		// skipped.
		GUI.informationMessage("Creazione Schede Completato");
	}

	/**
	* E' un metodo di supporto per prendere le schede associate allo strumento con il suo id
	*/
	private static ArrayList<String[]> getListaSchedeDaFile(String id) throws Exception{
		// Collects every line of scheda_strumento.txt whose first field equals the id, in file
		// order. An instrument with no lines gives an empty list, and compilaDatiScheda then saves
		// the workbook once without writing any points.
		ArrayList<String[]> listaIDPuntiMisura = new ArrayList<String[]>();
		FileReader f=new FileReader(Costanti.FILE_NAME_SC_STR);
		BufferedReader b=new BufferedReader(f);
		while(true){
			String s=b.readLine();
			if(s==null){  
				break ;
			}
			// Field layout used later: field 1 is the point-list id passed to getPunti, and field
			// 2 is the name of the template sheet to fill.
			String[] vect=s.split(";");
			// This is an exact, case-sensitive match, while the other lookups in this class use
			// equalsIgnoreCase. One instrument may have several matching lines, one per sheet.
			if(vect[0].equals(id)){
				listaIDPuntiMisura.add(vect);
			}
		}
		f.close();
		return listaIDPuntiMisura;
	}

	/**
	* E' un metodo in cui all'interno viene caricata la lista di strumenti
	* i quali verranno usati per la creazione dei file template
	*/
	public static ArrayList<StrumentoDTO> getListaStrumenti() throws Exception{
		// Returns one entry for every line of listaStrumenti.txt, with only the id, code, name,
		// maker and model set. The remaining fields stay unset here, unlike in getStrumentoDaFile.
		ArrayList<StrumentoDTO> listaStrumenti=new ArrayList<StrumentoDTO>();
		FileReader f=new FileReader(Costanti.FILE_NAME_LS_STR);
		BufferedReader b=new BufferedReader(f);
		StrumentoDTO strumento=null;
		while(true){
			String s=b.readLine();
			if(s==null){  
				break ;
			}
			String[] vect=s.split(";");
			strumento=new StrumentoDTO();
			// Integer.parseInt throws NumberFormatException on a non-numeric first field, such as
			// a header line, and that ends the whole load.
			strumento.set__id(Integer.parseInt(vect[0]));
			// The columns are not in setter order: field 3 is the internal code and field 2 is the
			// name.
			strumento.setCodice_interno(vect[3]);
			strumento.setDenominazione(vect[2]);
			strumento.setCostruttore(vect[4]);
			strumento.setModello(vect[5]);	
			listaStrumenti.add(strumento);
		}
		f.close();
		return listaStrumenti;
	}

	/**
	* E' un metodo in cui all'interno viene caricata i dati di uno strumento preso dal file CORE
	*/
	private static StrumentoDTO getStrumentoDaFile(String id) throws Exception{
		// Remains null when no line matches, and creazioneScheda relies on that value.
		StrumentoDTO strumento=null;
		FileReader f=new FileReader(Costanti.FILE_NAME_LS_STR);
		BufferedReader b=new BufferedReader(f);

		// The loop does not stop at the first match. If the id appears on several lines, the last
		// one fills the returned object.
		while(true){
			String s=b.readLine();
			if(s==null){  
				break ;
			}
			// String.split drops trailing empty strings, so "1;a;;" gives only ["1","a"]. A
			// matching line must yield at least 19 fields (indexes 0 to 18), or the reads below
			// throw ArrayIndexOutOfBoundsException.
			String[] vect=s.split(";");
			if(vect[0].equalsIgnoreCase(id)){
				strumento=new StrumentoDTO();
				strumento.set__id(Integer.parseInt(vect[0]));
				strumento.setIndirizzo(vect[1]);
				strumento.setDenominazione(vect[2]);
				strumento.setCodice_interno(vect[3]);
				strumento.setCostruttore(vect[4]);
				strumento.setModello(vect[5]);
				strumento.setClassificazione(vect[6]);
				strumento.setMatricola(vect[7]);
				strumento.setRisoluzione(vect[8]);
				strumento.setCampo_misura(vect[9]);
				strumento.setFreq_taratura(vect[10]);
				strumento.setTipoRapporto(vect[11]);
				strumento.setStatoStrumento(vect[12]);
				strumento.setTemplateRapporto(vect[13]);
				strumento.setReparto(vect[14]);
				strumento.setUtilizzatore(vect[15]);
				strumento.setProcedura(vect[16]);
				// Template file name, resolved against the CORE folder when it is copied in
				// creazioneScheda.
				strumento.setFile(vect[17]);
				strumento.setId_tipoStrumento(vect[18]);
			}

		}
		f.close();
		return strumento;
	}

	/**
	* E' un metodo di supporto per prendere la lista dei campioni da utilizzare per lo strumento con il suo id
	*/
	private static ArrayList<CampioneDTO> getListaCampioneDaFile(String id) throws Exception{
		// Output order follows the sample codes from listaCPS.txt. A code with no line in
		// listaCampioni.txt adds nothing, and a code that matches two lines adds two entries.
		ArrayList<CampioneDTO> listaCampioniToReturn=new ArrayList<CampioneDTO>();
		ArrayList<String> listaCampioni=getListaCampioniNominali(id);
		// Every sample gets this same name: the text between '|' and "[START]" on the instrument's
		// listaCPS.txt line.
		String nome=getNome(id);
		CampioneDTO campione=null;
		// listaCampioni.txt is reopened and read in full once per code, so the work grows with
		// codes times lines.
		for(int i=0;i<listaCampioni.size();i++) {
			FileReader f=new FileReader(Costanti.FILE_NAME_LS_CMP);
			BufferedReader b=new BufferedReader(f);
			while(true){
				String s=b.readLine();
				if(s==null){  
					break ;
				}
				String[] vect=s.split(";");
				// The first field is compared ignoring case. A matching line needs 18 fields
				// (indexes 0 to 17), or the reads below throw.
				if(vect[0].equalsIgnoreCase(listaCampioni.get(i))){
					campione=new CampioneDTO();
						campione.setNome(nome);
						campione.setCodice(vect[0]);
						campione.setMatricola(vect[1]);
						campione.setModello(vect[2]);	
						campione.setNum_certificato(vect[3]);
						campione.setData(vect[4]);
						campione.setData_scadenza(vect[5]);
						campione.setFreq_mesi(vect[6]);
						campione.setParam_taratura(vect[7]);
						campione.setUm(vect[8]);
						campione.setUm_fond(vect[9]);
						campione.setValore_taratura(vect[10]);
						campione.setValore_nominale(vect[11]);
						campione.setDiv_um(vect[12]);
						
						// Both uncertainties are kept as text. compilaDatiCampione later passes
						// them to Utility.calcolaIncertezza, which prefers the absolute value
						// unless it is null or the text "null".
						campione.setIncertezzaAssoluta(vect[13]);
						campione.setIncertezzaRelativa(vect[14]);
						
						campione.setId_tipo_grand(vect[15]);
						campione.setCorrezione(vect[16]);
						campione.setTipo_grandezza(vect[17]);
					listaCampioniToReturn.add(campione);
				}
			}// End While
			f.close();
			
		}// End For
		
		return listaCampioniToReturn;
	}

	/**
	* E' un metodo di supporto per prendere la lista dei Nome Grandezza
	*/
	private static String getNome(String id) throws Exception {
		// Reads listaCPS.txt lines of the form id|nome[START]c1;c2[END]. For
		// "12|Pinza[START]C1;C2[END]" and id "12", it returns "Pinza". With no match it returns
		// "", and the last matching line wins.
		FileReader f=new FileReader(Costanti.FILE_NAME_LS_CMP_STR);
		BufferedReader b=new BufferedReader(f);
		String nome="";
		while(true){
			String s=b.readLine();
			if(s==null){  
				break ;
			}
			// A line without '|' gives ind = -1, and substring(0,-1) throws
			// StringIndexOutOfBoundsException, which ends the lookup for every id.
			int ind=s.indexOf("|");
			if(s.substring(0, ind).equalsIgnoreCase(id)){
				int startIndex=s.indexOf("[START]");
				// The name runs from just after '|' up to "[START]". If the marker is missing,
				// indexOf gives -1 and substring throws.
				nome=s.substring(ind+1,startIndex);
			}
		}
		f.close();
		return nome;
	}

	/**
	* E' un metodo di supporto per prendere la lista dei campioni
	*/
	private static ArrayList<String> getListaCampioniNominali(String id) throws Exception {
		// Returns the codes between "[START]" and "[END]" on the line whose id matches. For
		// "12|Pinza[START]C1;C2[END]" that is ["C1","C2"]. Several matching lines add their codes
		// one after another.
		ArrayList<String> listaCampioni=new ArrayList<String>();
		FileReader f=new FileReader(Costanti.FILE_NAME_LS_CMP_STR);
		BufferedReader b=new BufferedReader(f);
		while(true){
			String s=b.readLine();
			if(s==null){  
				break ;
			}
			int ind=s.indexOf("|");
			if(s.substring(0, ind).equalsIgnoreCase(id)){
				int startIndex=s.indexOf("[START]");
				int endIndex=s.indexOf("[END]");
				
				// An empty section, "[START][END]", splits into one empty string. That empty code
				// then matches only listaCampioni.txt lines whose first field is empty.
				String[] listaCampioniNominali=s.substring(startIndex+"[START]".length(),endIndex).split(";");
			
				for(int i=0;i<listaCampioniNominali.length;i++) {
					listaCampioni.add(listaCampioniNominali[i]);
				}
			}
		}
		f.close();
		return listaCampioni;
	}

	
	/**
	* E' un metodo che si occupa di scrivere dentro il foglio Excel i punti misura
	* ed utilizza la tecnica VLookUp	
	*/
	private static void compilaDatiScheda(String filename, ArrayList<String[]> listaSchede) throws Exception {
		// For each sheet entry, fills column A with the measurement points, starting at POI row 1
		// (Excel row 2) so the header row stays. It also sets column T to 1 and writes two lookup
		// formulas into X and Y. Rows beyond the number of points keep their template content.
		for(int i=0;i<listaSchede.size();i++) {
			String[] scheda=listaSchede.get(i);
				GUI.print("Punti Misura");
				// The sheet name comes from field 2, trimmed. getSheet returns null for an unknown
				// name, and the first getRow call then throws NullPointerException.
				XSSFSheet sheet = workbook.getSheet(scheda[2].trim());
				ArrayList<String> listaPunti=getPunti(scheda[1]);
				int riga=0;
				for(int j=0;j<listaPunti.size();j++) {
					// riga advances with j, so point k (counting from 1) lands on POI row k, which
					// is Excel row k+1.
					XSSFRow row = sheet.getRow(riga+1);
					if(row==null){row=sheet.createRow(riga+1);}
					Cell cell=null;

					// Existing cells are overwritten in place, which keeps the template's cell
					// formatting; missing cells are created first.
					cell=row.getCell(0); //A
					if(cell==null) {
						cell=row.createCell(0);
						cell.setCellValue(listaPunti.get(riga));
					}else {
						cell.setCellValue(listaPunti.get(riga));
					}	
					cell=row.getCell(19); 
					if(cell==null){
						cell=row.createCell(19);	
						cell.setCellValue(1);
					}else{
						cell.setCellValue(1);
					}

					// POI row riga+1 is Excel row riga+2, hence the +2. For riga = 0, the formula
					// looks up H2&"-"&I2 in column A of Campioni and returns column 19, which is
					// S. Column A of Campioni holds code-parameter keys built by
					// compilaDatiCampione.
					cell=row.getCell(23); 
					if(cell==null){
						cell=row.createCell(23);	
						// IFERROR turns a missing key into an empty string, and an empty H gives
						// an empty result before any lookup. Only sample rows 2 to 2000 of
						// Campioni are searched.
						cell.setCellFormula("IFERROR(IF(H"+(riga+2)+"=\"\",\"\", VLOOKUP(H"+(riga+2)+"&\"-\"&I"+(riga+2)+",Campioni!A2:T2000,19,FALSE)),\"\")");
					}else{
						cell.setCellFormula("IFERROR(IF(H"+(riga+2)+"=\"\",\"\", VLOOKUP(H"+(riga+2)+"&\"-\"&I"+(riga+2)+",Campioni!A2:T2000,19,FALSE)),\"\")");
					}
					// Same key as column X, but VLOOKUP column 18 returns column R of Campioni,
					// the correction flag written by compilaDatiCampione.
					cell=row.getCell(24); 
					if(cell==null){
						cell=row.createCell(24);	
						cell.setCellFormula("IFERROR(IF(H"+(riga+2)+"=\"\",\"\", VLOOKUP(H"+(riga+2)+"&\"-\"&I"+(riga+2)+",Campioni!A2:T2000,18,FALSE)),\"\")");
					}else{
						cell.setCellFormula("IFERROR(IF(H"+(riga+2)+"=\"\",\"\", VLOOKUP(H"+(riga+2)+"&\"-\"&I"+(riga+2)+",Campioni!A2:T2000,18,FALSE)),\"\")");
					}
					riga++;

				}

				//************************************************************************************************************
				//Blocco Excel Stream
				//************************************************************************************************************
				FileOutputStream os = new FileOutputStream(filename);
				// The file is written once per sheet entry. With three entries it is written three
				// times, and the last write holds all of them.
				workbook.write(os);
				os.close();
				GUI.print("Fine Scrittura PM");
				//************************************************************************************************************
		}
		// Without this branch, an instrument with no sheet entries would never have its general
		// and sample data saved.
		if(listaSchede.size()==0){
			FileOutputStream os = new FileOutputStream(filename);
			workbook.write(os);
			os.close();
		}
		// Closed and cleared only after the loop, so the next instrument must open its own
		// workbook before any fill step.
		workbook.close();
		// Clearing the field ties the workbook's lifetime to a single instrument, so stale data
		// cannot reach the next one.
		workbook=null;
	}

	/**
	* E' un metodo di supporto per prendere la lista dei punti misura di una scheda
	*/
	private static ArrayList<String> getPunti(String idPunti) throws Exception {
		// Reads listaScheda.txt lines of the form idPunti;punto and keeps field 1 of every line
		// whose first field matches ignoring case, in file order. Unknown ids give an empty list,
		// which leaves that sheet's points unchanged.
		ArrayList<String> listaPuntiMisura = new ArrayList<String>();
		FileReader f=new FileReader(Costanti.FILE_NAME_LS_SC_STR);
		BufferedReader b=new BufferedReader(f);
		while(true){
			String s=b.readLine();
			if(s==null){  
				break ;
			}
			String[] vect=s.split(";");
			if(vect[0].equalsIgnoreCase(idPunti)){
				listaPuntiMisura.add(vect[1]);
			}
		}
		f.close();
		return listaPuntiMisura;
	}

	/**
	* E' un metodo che si occupa di scrivere dentro il foglio Excel
	*/
	private static void compilaDatiGenerali(StrumentoDTO strumento) throws Exception {
		GUI.print("Dati Generali");
		// If the template has no "Dati generali" sheet, getSheet returns null and iterator()
		// throws NullPointerException.
		XSSFSheet sheet = workbook.getSheet("Dati generali"); //DatiGenerali
		// POI's row and cell iterators skip rows and cells that are not stored in the file. So
		// riga and colonna count stored positions, not Excel coordinates.
		Iterator<Row> rowIterator = sheet.iterator();

		// riga and colonna start at 1. Checks such as riga==13 && colonna==2 hit Excel cell B13
		// only when every row above and column A of that row are stored in the template.
		int riga=1;

		while (rowIterator.hasNext())
		{
			Row row = rowIterator.next();
			Iterator<Cell> cellIterator = row.cellIterator();   

			int colonna=1;
			while (cellIterator.hasNext())
			{

				Cell cell = cellIterator.next(); 
				//**********************************************************************
				// TIPO RAPPORTO
				//**********************************************************************
				if(riga==3 && colonna==2) {
					// A field that is null or holds the text "null" leaves the template's cell
					// content as it was.
					if(strumento.getTipoRapporto()!=null && !strumento.getTipoRapporto().equals("null")) {
						cell.setCellValue(strumento.getTipoRapporto());
					}
				}

				//**********************************************************************
				// SEDE
				//**********************************************************************
				if(riga==6 && colonna==2) {
					if(strumento.getIndirizzo()!=null && !strumento.getIndirizzo().equals("null"))  {
						cell.setCellValue(strumento.getIndirizzo());
					}
				}

				//**********************************************************************
				//  STRUMENTO
				//**********************************************************************
				if(riga==12 && colonna==2) {
					if(strumento.getDenominazione()!=null && !strumento.getDenominazione().equals("null")) {
						cell.setCellValue(strumento.getDenominazione());
					}
				}

				//**********************************************************************
				// CODICE STRUMENTO
				//**********************************************************************
				if(riga==13 && colonna==2) {
					if(strumento.getCodice_interno()!=null && !strumento.getCodice_interno().equals("null")) {
						cell.setCellValue(strumento.getCodice_interno());
					}
				}

				//**********************************************************************
				//  COSTRUTTORE
				//**********************************************************************
				if(riga==14 && colonna==2) {
					if(strumento.getCostruttore()!=null && !strumento.getCostruttore().equals("null")) {
						cell.setCellValue(strumento.getCostruttore());
					}
				}

				//**********************************************************************
				//  MODELLO
				//**********************************************************************
				if(riga==15 && colonna==2) {
					if(strumento.getModello()!=null && !strumento.getModello().equals("null")) {
						cell.setCellValue(strumento.getModello());
					}
				}

				//**********************************************************************
				//  CLASSIFICAZIONE
				//**********************************************************************
				if(riga==16 && colonna==2) {
					if(strumento.getClassificazione()!=null && !strumento.getClassificazione().equals("null")) {
						cell.setCellValue(strumento.getClassificazione());
					}
				}

				//**********************************************************************
				//  MATRICOLA
				//**********************************************************************
				if(riga==17 && colonna==2) {
					if(strumento.getMatricola()!=null && !strumento.getMatricola().equals("null")) {
						cell.setCellValue(strumento.getMatricola());
					}
				}

				//**********************************************************************
				//  RISOLUZIONE
				//**********************************************************************
				if(riga==18 && colonna==2) {
					if(strumento.getRisoluzione()!=null && !strumento.getRisoluzione().equals("null")) {
						cell.setCellValue(strumento.getRisoluzione());
					}
				}

				//**********************************************************************
				//  CAMPO DI MISURA
				//**********************************************************************
				if(riga==19 && colonna==2) {
					if(strumento.getCampo_misura()!=null && !strumento.getCampo_misura().equals("null")) {
						cell.setCellValue(strumento.getCampo_misura());
					}
				}

				//**********************************************************************
				//  FREQUENZA DI TARATURA
				//**********************************************************************
				if(riga==20 && colonna==2) {
					if(strumento.getFreq_taratura()!=null && !strumento.getFreq_taratura().equals("null")) {
						cell.setCellValue(strumento.getFreq_taratura());
					}
				}

				//**********************************************************************
				//  STATO DELLO STRUMENTO
				//**********************************************************************
				if(riga==23 && colonna==2) {
					if(strumento.getStatoStrumento()!=null && !strumento.getStatoStrumento().equals("null")) {
						cell.setCellValue(strumento.getStatoStrumento());
					}
				}

				//**********************************************************************
				//  REPARTO
				//**********************************************************************
				if(riga==26 && colonna==2) {
					if(strumento.getReparto()!=null && !strumento.getReparto().equals("null")) {
						cell.setCellValue(strumento.getReparto());
					}
				}

				//**********************************************************************
				//  UTILIZZATORE
				//**********************************************************************
				if(riga==27 && colonna==2) {
					if(strumento.getUtilizzatore()!=null && !strumento.getUtilizzatore().equals("null")) {
						cell.setCellValue(strumento.getUtilizzatore());

					}
				}

				//**********************************************************************
				//  DESCRIZIONE PROCEDURA TARATURA/VERIFICA
				//**********************************************************************
				if(riga==32 && colonna==2) {
					if(strumento.getProcedura()!=null && !strumento.getProcedura().equals("null")) {
						cell.setCellValue(strumento.getProcedura());
					}
				}

				//**********************************************************************
				//  RESPONSABILE LABORATORIO
				//**********************************************************************
				if(riga==35 && colonna==2) {
					// Written without any check, always with the constant laboratory manager name,
					// whenever the 35th stored row has a second stored cell.
					cell.setCellValue(Costanti.RESP_LAB);
	
				}
				
				colonna++;
			
				
				

			}
			// Counts only the rows the iterator returns, so a missing row in the template shifts
			// every later position.
			riga++;
		}
		//************************************************************************************************************

		GUI.print("Fine Scrittura DG");

		//************************************************************************************************************
	}
	
	/**
	* E' un metodo che si occupa di scrivere i dati dei campioni dentro il foglio Excel
	*/
	private static void compilaDatiCampione(ArrayList<CampioneDTO> listaCampioni) throws Exception {
		GUI.print("Campioni");
		// If the template has no "Campioni" sheet, the first getRow throws, but only when the list
		// holds at least one sample.
		XSSFSheet sheet = workbook.getSheet("Campioni");
		for(int i=0;i<listaCampioni.size();i++) {
			//*************************
			CampioneDTO campione=listaCampioni.get(i);

			// Sample i goes to POI row i+1, which is Excel row i+2. Template rows past the last
			// sample keep whatever they held.
			XSSFRow row = sheet.getRow(i+1);
			if(row==null){row=sheet.createRow(i+1);}
			Cell cell=null;

			//--------------------------------------------------------------------------------------------------------------------------------------------------------
			// VID
			//--------------------------------------------------------------------------------------------------------------------------------------------------------
			cell=row.getCell(0); //A
			// Column A holds the lookup key. For i = 0 the formula is B2& "-"&J2, giving
			// code-parameter, for example C1-Pressione. The formulas in compilaDatiScheda search
			// this key.
			if(cell==null) 
			{
				cell=row.createCell(0);
				cell.setCellFormula("B"+(i+2)+"& \"-\"&J"+(i+2));
			}
			else
			{
				cell.setCellFormula("B"+(i+2)+"& \"-\"&J"+(i+2));
			}
			
			//--------------------------------------------------------------------------------------------------------------------------------------------------------
			// CODICE
			//--------------------------------------------------------------------------------------------------------------------------------------------------------
			cell=row.getCell(1); //B
			// Text fields are written as strings exactly as read from the file, including the text
			// "null".
			if(cell==null){cell=row.createCell(1);cell.setCellValue(campione.getCodice());}
			else { cell.setCellValue(campione.getCodice());}
			
			//--------------------------------------------------------------------------------------------------------------------------------------------------------
			// NOME CAMPIONE
			//--------------------------------------------------------------------------------------------------------------------------------------------------------
			cell=row.getCell(2); //C
			if(cell==null){cell=row.createCell(2);cell.setCellValue(campione.getNome());}
			else{cell.setCellValue(campione.getNome());}

			//--------------------------------------------------------------------------------------------------------------------------------------------------------
			// MATRICOLA CAMPIONE
			//--------------------------------------------------------------------------------------------------------------------------------------------------------			
			cell=row.getCell(3); //D
			if(cell==null){cell=row.createCell(3);cell.setCellValue(campione.getMatricola());}
			else{cell.setCellValue(campione.getMatricola());}

			//--------------------------------------------------------------------------------------------------------------------------------------------------------
			// MODELLO CAMPIONE
			//--------------------------------------------------------------------------------------------------------------------------------------------------------
			cell=row.getCell(4); //E
			if(cell==null){cell=row.createCell(4);cell.setCellValue(campione.getModello());}
			else{cell.setCellValue(campione.getModello());}

			//--------------------------------------------------------------------------------------------------------------------------------------------------------
			// NUMERO CERTIFICATO
			//--------------------------------------------------------------------------------------------------------------------------------------------------------
			cell=row.getCell(5);  //F
			if(cell==null){cell=row.createCell(5);cell.setCellValue(campione.getNum_certificato());}
			else{cell.setCellValue(campione.getNum_certificato());}

			//--------------------------------------------------------------------------------------------------------------------------------------------------------
			//DATA
			//--------------------------------------------------------------------------------------------------------------------------------------------------------
			String data=Utility.getData(campione.getData());
			// Utility.getData takes the first ten characters, splits them on '-' and reverses the
			// three parts, so yyyy-mm-dd becomes dd-mm-yyyy. Null or shorter input gives an empty
			// cell text.
			cell=row.getCell(6);  //G
			if(cell==null){cell=row.createCell(6);cell.setCellValue(data);}
			else{cell.setCellValue(data);}

			//--------------------------------------------------------------------------------------------------------------------------------------------------------
			//DATA SCADENZA
			//--------------------------------------------------------------------------------------------------------------------------------------------------------
			String dataScadenza=Utility.getData(campione.getData_scadenza());
			cell=row.getCell(7);  //H
			if(cell==null){cell=row.createCell(7);cell.setCellValue(dataScadenza);}
			else{cell.setCellValue(dataScadenza);}

			//--------------------------------------------------------------------------------------------------------------------------------------------------------
			// FREQUENZA TARATURA
			//--------------------------------------------------------------------------------------------------------------------------------------------------------
			cell=row.getCell(8);  //I
			if(cell==null){cell=row.createCell(8);cell.setCellValue(campione.getFreq_mesi());}
			else{cell.setCellValue(campione.getFreq_mesi());}
			
			//--------------------------------------------------------------------------------------------------------------------------------------------------------
			//PARAMETRO ESEGUITO
			//--------------------------------------------------------------------------------------------------------------------------------------------------------
			cell=row.getCell(9);  //J
			if(cell==null){cell=row.createCell(9);cell.setCellValue(campione.getParam_taratura());}
			else{cell.setCellValue(campione.getParam_taratura());}

			//--------------------------------------------------------------------------------------------------------------------------------------------------------
			//Unita di misura
			//--------------------------------------------------------------------------------------------------------------------------------------------------------
			cell=row.getCell(10);  //K
			if(cell==null){cell=row.createCell(10);cell.setCellValue(campione.getUm());}
			else{cell.setCellValue(campione.getUm());}

			//--------------------------------------------------------------------------------------------------------------------------------------------------------
			//Unità di misura in fondo scala
			//--------------------------------------------------------------------------------------------------------------------------------------------------------
			cell=row.getCell(11);  //L
			if(cell==null){cell=row.createCell(11);cell.setCellValue(campione.getUm_fond());}
			else{cell.setCellValue(campione.getUm_fond());}
			
			//--------------------------------------------------------------------------------------------------------------------------------------------------------
			//valore di taratura
			//--------------------------------------------------------------------------------------------------------------------------------------------------------
			cell=row.getCell(12);  //M
			// Stored as a number. Text that Double.parseDouble rejects, including null, becomes
			// 0.0.
			if(cell==null){cell=row.createCell(12);cell.setCellValue(Utility.getDoubleFormat(campione.getValore_taratura()));}
			else{cell.setCellValue(Utility.getDoubleFormat(campione.getValore_taratura()));}

			//--------------------------------------------------------------------------------------------------------------------------------------------------------
			//valore nominale
			//--------------------------------------------------------------------------------------------------------------------------------------------------------
			cell=row.getCell(13);  //N
			if(cell==null){cell=row.createCell(13);cell.setCellValue(Utility.getDoubleFormat(campione.getValore_nominale()));}
			else{cell.setCellValue(Utility.getDoubleFormat(campione.getValore_nominale()));}

			//--------------------------------------------------------------------------------------------------------------------------------------------------------
			//Divisione Unita misura
			//--------------------------------------------------------------------------------------------------------------------------------------------------------
			cell=row.getCell(14);  //O
			if(cell==null){cell=row.createCell(14);cell.setCellValue(Utility.getDoubleFormat(campione.getDiv_um()));}
			else{cell.setCellValue(Utility.getDoubleFormat(campione.getDiv_um()));}

			//--------------------------------------------------------------------------------------------------------------------------------------------------------
			//Incertezza
			//--------------------------------------------------------------------------------------------------------------------------------------------------------
			Double incertezza=Utility.calcolaIncertezza(campione.getIncertezzaAssoluta(),campione.getIncertezzaRelativa(),campione.getValore_nominale());
			// Takes the absolute uncertainty if it is present, otherwise the relative one
			// unchanged. If the chosen text does not parse, the result is 0.0 and the other value
			// is not tried.
			cell=row.getCell(15);  //P
			if(cell==null){cell=row.createCell(15);cell.setCellValue(incertezza.doubleValue());}
			else{cell.setCellValue(incertezza.doubleValue());}

			//--------------------------------------------------------------------------------------------------------------------------------------------------------
			//ID Tipo Grandezza
			//--------------------------------------------------------------------------------------------------------------------------------------------------------
			cell=row.getCell(16);  //Q
			if(cell==null){cell=row.createCell(16);cell.setCellValue(campione.getId_tipo_grand());}
			else{cell.setCellValue(campione.getId_tipo_grand());}

			//--------------------------------------------------------------------------------------------------------------------------------------------------------
			//Se ha correzione
			//--------------------------------------------------------------------------------------------------------------------------------------------------------
			cell=row.getCell(17);  //R
			// Boolean cell: TRUE only when the correction field is exactly "1"; anything else,
			// including null or "null", gives FALSE.
			if(cell==null){cell=row.createCell(17);cell.setCellValue(Utility.controllaCorrezione(campione.getCorrezione()));}
			else{cell.setCellValue(Utility.controllaCorrezione(campione.getCorrezione()));}

			//--------------------------------------------------------------------------------------------------------------------------------------------------------
			//Tipo Grandezza
			//--------------------------------------------------------------------------------------------------------------------------------------------------------
			cell=row.getCell(18);  //S
			// Column S is the 19th column of range A:T, which is the value the column X formula in
			// compilaDatiScheda returns.
			if(cell==null){cell=row.createCell(18);cell.setCellValue(campione.getTipo_grandezza());}
			else{cell.setCellValue(campione.getTipo_grandezza());}
			
			
			
			//*************************
		}
		//************************************************************************************************************

		GUI.print("Fine Scrittura CP");

		//************************************************************************************************************
	}

}
