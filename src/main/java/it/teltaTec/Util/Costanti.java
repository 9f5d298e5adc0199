package it.teltaTec.Util;

/**
 *  Dentro questa classe abbiamo tutti i percorsi dei vari CORE e il path di sviluppo in fase di book
**/
public class Costanti {
	
	/**
	 * Ends with a separator, so names appended to it, as in the next line, fall inside this
	 * folder.
	 */
	public final static String PATH_FOLDER="C:\\Users\\utente.esempio\\temp\\";
	public final static String PATH_SOURCE_FORM=PATH_FOLDER+"source_template";
	
	/**
	 * The CORE paths below are relative to the working directory and use /, which Java also
	 * takes on Windows.
	 */
	public final static String FILE_NAME_LS_STR="CORE/listaStrumenti.txt"; // File CORE lista strumenti
	public final static String FILE_NAME_LS_CMP="CORE/listaCampioni.txt"; // File CORE lista campioni
	public final static String FILE_NAME_LS_CMP_STR="CORE/listaCPS.txt"; // File CORE lista campioni associati ad uno strumento
	public final static String FILE_NAME_SC_STR="CORE/scheda_strumento.txt"; // File CORE schede associate allo strumento
	public final static String FILE_NAME_LS_SC_STR="CORE/listaScheda.txt"; // File CORE lista punti misura delle schede
	public final static String RESP_LAB="BIANCHI MARIO"; // Nome Responsabile di Laboratorio
	public final static String FOLDERNAME="SCHEDE";
}
