package it.teltaTec.Util;

import java.io.FileInputStream;
import java.io.FileOutputStream;

public class Utility {	
		
	
	/**
	* questo metodo estrae il contenuto del tag <name> dalla stringa XML passata in input
	*/
	public static String getNomeFile(String memo) {	
		// A null input gives an empty string. Otherwise both tags must be present, the opening one
		// first, and only the first pair is read.
		if(memo!=null)
		{
			int indexStart=memo.indexOf("<name>");
			int indexEnd=memo.indexOf("</name>");
			memo=memo.substring(indexStart+"<name>".length(), indexEnd);
		}
		else
			return "";
		return memo;
	}
	
	/**
	* questo metodo permette di copiare un file da una directory all'altra
	*/
	public static void copiaFile(String origine,String destinazione) throws Exception {
		// The destination file is created or overwritten; both streams are closed even when a
		// step fails.
		try(FileInputStream fis= new FileInputStream(origine);
			FileOutputStream fos= new FileOutputStream(destinazione)) {
			byte[] dati= new byte[fis.available()];
			fis.read(dati);
			fos.write(dati);
		}
	}
	
	/**
	* Questo metodo si occupa di prendere una stringa in formato di data e formatarla nel formato che serve a noi
	*/
	public static String getData(String dataOrigine) {
		String data="";
		// Null or fewer than ten characters gives an empty string. Otherwise the first ten must
		// read yyyy-MM-dd, and they are rewritten as dd-MM-yyyy.
		if(dataOrigine==null || dataOrigine.length()<10) {data="";}
		else {
			String[] dataOrigineSplit=dataOrigine.substring(0,10).split("-");
			data=dataOrigineSplit[2]+"-"+dataOrigineSplit[1]+"-"+dataOrigineSplit[0];
		}
		return data;
	}

	public static Double getDoubleFormat(String valore) {
		Double valoreToReturn=0.0;
		try {
			// Null or unparsable input gives 0.0, so a zero in the sheet can also mean a missing
			// value.
			valoreToReturn=Double.parseDouble(valore);
		}catch (Exception e) {
			return 0.0;
		}
		return valoreToReturn;
	}

	/**
	* restituisce l'incertezza assoluta del campione; se non presente restituisce l'incertezza relativa cosi com'è
	*/
	public static Double calcolaIncertezza(String incertezzaAssoluta,String incertezzaRelativa,String valoreNominale) {
		// The text "null" counts as missing. An absolute value that is present but unparsable
		// gives 0.0 with no fallback to the relative one. The relative value is returned as is,
		// not converted.
		if(incertezzaAssoluta!=null && !incertezzaAssoluta.equals("null")) {
			try {
				return (new Double(incertezzaAssoluta).doubleValue());
			}catch (Exception e) {
				return 0.0;
			}
		}else
			
			if(incertezzaRelativa!=null && !incertezzaRelativa.equals("null")) {
				try {
					return (new Double(incertezzaRelativa).doubleValue());
				}catch (Exception e) {
					return 0.0;
				}
			}
		
		return 0.0;
	}

	/**
	* Questo metodo si occupa di verificare che il campione se ha la correzione oppure no
	* true = ha la correzione
	* false = non ha la correzione
	*/
	public static boolean controllaCorrezione(String correzione) {
		if(correzione==null ||correzione.equalsIgnoreCase("null")) {
			return false;
		}else {
			// Only the exact text "1" means a correction.
			if(correzione.equals("1")) {
				return true;
			}else{
				return false;
			}
		}
	}
}
