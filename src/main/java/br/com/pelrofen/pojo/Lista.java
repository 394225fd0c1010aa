/*
 * Holds one shopping list as a plain bean: an id, a name, a date kept as text and a flag for
 * whether the list is finished, each with a getter and a setter and no checks.
 */
package br.com.pelrofen.pojo;

/**
 * One shopping list. concluida is 1 while the list is open and 0 once it is finished.
 */
public class Lista {
	/**
	 * The only constructor overwrites these defaults; the test helpers pass 0 as the id of a list
	 * not yet stored and use the id the DAO returns.
	 */
	private int idLista = 0;
	private String nomeLista = "";
	/**
	 * The date is stored as given, in day/month/year text such as 1/12/2026; nothing here parses
	 * it.
	 */
	private String dataLista = "";
	private int concluida = 0;

	public Lista(int idLista, String nomeLista, String dataLista, int concluida) {
		super();
		this.idLista = idLista;
		this.nomeLista = nomeLista;
		this.dataLista = dataLista;
		this.concluida = concluida;
	}

	public int getIdLista() {
		return idLista;
	}

	public void setIdLista(int idLista) {
		this.idLista = idLista;
	}

	public String getNomeLista() {
		return nomeLista;
	}

	public void setNomeLista(String nomeLista) {
		this.nomeLista = nomeLista;
	}

	public String getDataLista() {
		return dataLista;
	}

	public void setDataLista(String dataLista) {
		this.dataLista = dataLista;
	}

	public int getConcluida() {
		return concluida;
	}

	public void setConcluida(int concluida) {
		this.concluida = concluida;
	}
}
