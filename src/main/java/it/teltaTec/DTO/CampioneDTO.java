/*
 * Holds one record as nineteen text fields, each reached through a plain getter and setter pair
 * with no validation, conversion or other logic. The fields are independent of one another: every
 * setter stores its argument as given, including null or empty text, and every field stays null
 * until its setter is called. Values that read like numbers or dates, such as freq_mesi,
 * valore_taratura, data and the two incertezza fields, are kept as strings, so any caller that
 * needs them as numbers or dates must parse them and cope with text that does not parse.
 */
package it.teltaTec.DTO;

/**
 * Campione Object: one line of the CORE sample file
 *
 */
public class CampioneDTO
{

	/**
	 * No constructor is declared, so the implicit one leaves all nineteen fields null, and a
	 * record filled field by field can be read while only partly set.
	 */
	private String nome;
	private String codice;
	private String matricola;
	private String modello;
	private String num_certificato;
	private String data;
	private String data_scadenza;
	private String freq_mesi;
	private String param_taratura;
	private String um;
	private String um_fond;
	private String valore_taratura;
	private String valore_nominale;
	private String div_um;
	/**
	 * incertezzaAssoluta and incertezzaRelativa are stored side by side with no rule between them
	 * here, so either, both or neither may be set.
	 */
	private String incertezzaAssoluta;
	private String incertezzaRelativa;
	private String id_tipo_grand;
	/**
	 * correzione is text, not a boolean, so values such as "1", "0" or "NULL" are all kept exactly
	 * as given.
	 */
	private String correzione;
	private String tipo_grandezza;

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getCodice() {
		return codice;
	}

	public void setCodice(String codice) {
		this.codice = codice;
	}

	public String getMatricola() {
		return matricola;
	}

	public void setMatricola(String matricola) {
		this.matricola = matricola;
	}

	public String getModello() {
		return modello;
	}

	public void setModello(String modello) {
		this.modello = modello;
	}

	public String getNum_certificato() {
		return num_certificato;
	}

	public void setNum_certificato(String num_certificato) {
		this.num_certificato = num_certificato;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getData_scadenza() {
		return data_scadenza;
	}

	public void setData_scadenza(String data_scadenza) {
		this.data_scadenza = data_scadenza;
	}

	public String getFreq_mesi() {
		return freq_mesi;
	}

	public void setFreq_mesi(String freq_mesi) {
		this.freq_mesi = freq_mesi;
	}

	public String getParam_taratura() {
		return param_taratura;
	}

	public void setParam_taratura(String param_taratura) {
		this.param_taratura = param_taratura;
	}

	public String getUm() {
		return um;
	}

	public void setUm(String um) {
		this.um = um;
	}

	public String getUm_fond() {
		return um_fond;
	}

	public void setUm_fond(String um_fond) {
		this.um_fond = um_fond;
	}

	public String getValore_taratura() {
		return valore_taratura;
	}

	public void setValore_taratura(String valore_taratura) {
		this.valore_taratura = valore_taratura;
	}

	public String getValore_nominale() {
		return valore_nominale;
	}

	public void setValore_nominale(String valore_nominale) {
		this.valore_nominale = valore_nominale;
	}

	public String getDiv_um() {
		return div_um;
	}

	public void setDiv_um(String div_um) {
		this.div_um = div_um;
	}

	public String getIncertezzaAssoluta() {
		return incertezzaAssoluta;
	}

	public void setIncertezzaAssoluta(String incertezzaAssoluta) {
		this.incertezzaAssoluta = incertezzaAssoluta;
	}

	public String getIncertezzaRelativa() {
		return incertezzaRelativa;
	}

	public void setIncertezzaRelativa(String incertezzaRelativa) {
		this.incertezzaRelativa = incertezzaRelativa;
	}

	public String getId_tipo_grand() {
		return id_tipo_grand;
	}

	public void setId_tipo_grand(String id_tipo_grand) {
		this.id_tipo_grand = id_tipo_grand;
	}

	public String getCorrezione() {
		return correzione;
	}

	public void setCorrezione(String correzione) {
		this.correzione = correzione;
	}

	public String getTipo_grandezza() {
		return tipo_grandezza;
	}

	public void setTipo_grandezza(String tipo_grandezza) {
		this.tipo_grandezza = tipo_grandezza;
	}
}
