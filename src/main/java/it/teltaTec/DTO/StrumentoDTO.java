/*
 * Holds one record as an int identifier plus eighteen text fields, set and read through plain
 * accessors with no checks, conversion or links between fields. Every String field starts as null
 * and keeps whatever its setter last received, null or empty text included. Values that read like
 * numbers, such as risoluzione, campo_misura and freq_taratura, stay as strings, so callers must
 * parse them and handle text that does not parse.
 */
package it.teltaTec.DTO;

/**
 * Strumento Object: one line of the CORE instrument file
 *
 */
public class StrumentoDTO
{

	/**
	 * __id is the only numeric field; as a primitive it reads 0 until set and can never be null,
	 * so a record whose id was never assigned looks the same as one with id 0.
	 */
	private int __id;
	private String indirizzo;
	private String denominazione;
	private String codice_interno;
	private String costruttore;
	private String modello;
	private String classificazione;
	private String matricola;
	private String risoluzione;
	private String campo_misura;
	private String freq_taratura;
	private String tipoRapporto;
	/**
	 * statoStrumento is free text, so any state value is accepted unchanged.
	 */
	private String statoStrumento;
	private String templateRapporto;
	private String reparto;
	private String utilizzatore;
	private String procedura;
	/**
	 * file is plain text; nothing here checks that it names an existing file or path.
	 */
	private String file;
	/**
	 * id_tipoStrumento is a String while __id is an int, so comparing or joining the two kinds of
	 * identifier needs an explicit conversion.
	 */
	private String id_tipoStrumento;

	public int get__id() {
		return __id;
	}

	public void set__id(int __id) {
		this.__id = __id;
	}

	public String getIndirizzo() {
		return indirizzo;
	}

	public void setIndirizzo(String indirizzo) {
		this.indirizzo = indirizzo;
	}

	public String getDenominazione() {
		return denominazione;
	}

	public void setDenominazione(String denominazione) {
		this.denominazione = denominazione;
	}

	public String getCodice_interno() {
		return codice_interno;
	}

	public void setCodice_interno(String codice_interno) {
		this.codice_interno = codice_interno;
	}

	public String getCostruttore() {
		return costruttore;
	}

	public void setCostruttore(String costruttore) {
		this.costruttore = costruttore;
	}

	public String getModello() {
		return modello;
	}

	public void setModello(String modello) {
		this.modello = modello;
	}

	public String getClassificazione() {
		return classificazione;
	}

	public void setClassificazione(String classificazione) {
		this.classificazione = classificazione;
	}

	public String getMatricola() {
		return matricola;
	}

	public void setMatricola(String matricola) {
		this.matricola = matricola;
	}

	public String getRisoluzione() {
		return risoluzione;
	}

	public void setRisoluzione(String risoluzione) {
		this.risoluzione = risoluzione;
	}

	public String getCampo_misura() {
		return campo_misura;
	}

	public void setCampo_misura(String campo_misura) {
		this.campo_misura = campo_misura;
	}

	public String getFreq_taratura() {
		return freq_taratura;
	}

	public void setFreq_taratura(String freq_taratura) {
		this.freq_taratura = freq_taratura;
	}

	public String getTipoRapporto() {
		return tipoRapporto;
	}

	public void setTipoRapporto(String tipoRapporto) {
		this.tipoRapporto = tipoRapporto;
	}

	public String getStatoStrumento() {
		return statoStrumento;
	}

	public void setStatoStrumento(String statoStrumento) {
		this.statoStrumento = statoStrumento;
	}

	public void setTemplateRapporto(String templateRapporto) {
		this.templateRapporto = templateRapporto;
	}

	public String getReparto() {
		return reparto;
	}

	public void setReparto(String reparto) {
		this.reparto = reparto;
	}

	public String getUtilizzatore() {
		return utilizzatore;
	}

	public void setUtilizzatore(String utilizzatore) {
		this.utilizzatore = utilizzatore;
	}

	public String getProcedura() {
		return procedura;
	}

	public void setProcedura(String procedura) {
		this.procedura = procedura;
	}

	public String getFile() {
		return file;
	}

	public void setFile(String file) {
		this.file = file;
	}

	public void setId_tipoStrumento(String id_tipoStrumento) {
		this.id_tipoStrumento = id_tipoStrumento;
	}
}
