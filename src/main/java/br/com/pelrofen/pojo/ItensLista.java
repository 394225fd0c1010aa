/*
 * Holds one item of a shopping list: product, quantity, unit price, bought flag, and a total
 * worked out from quantity times unit price. ListItensLista reads it from the adapter, flips its
 * bought flag and passes it back to the DAO.
 */
package br.com.pelrofen.pojo;

import java.util.List;

public class ItensLista {
	private int idItensLista = 0;
	private long idLista = 0;
	private int idProduto = 0;
	private String nomeProduto = "";
	private String ordemAlfa = "";
	private double qtde = 0;
	private double valorUnitario = 0;
	private double valorTotal = 0;
	private int comprado = 0;
	private List<ItensLista> itensLista;
	
	public ItensLista(int idItensLista, int idLista, int idProduto,
			String nomeProduto, String ordemAlfa, double qtde,
			double valorUnitario, double valorTotal, int comprado) {
		super();
		this.idItensLista = idItensLista;
		this.idLista = idLista;
		this.idProduto = idProduto;
		this.nomeProduto = nomeProduto;
		this.ordemAlfa = ordemAlfa;
		this.qtde = qtde;
		this.valorUnitario = valorUnitario;
		// The valorTotal argument is ignored. The total comes from the qtde and valorUnitario
		// assigned just above, so those two lines must stay before this one; for example, 2.0 ×
		// 3.5 stores 7.0.
		this.valorTotal = calculaValorTotal();
		this.comprado = comprado;
	}
	
	/**
	 * This recomputes from the current fields on each call, so it reflects later setQtde and
	 * setValorUnitario calls, which the stored valorTotal does not.
	 */
	public double calculaValorTotal(){
		return qtde * valorUnitario;
	}

	public int getIdItensLista() {
		return idItensLista;
	}

	public void setIdItensLista(int idItensLista) {
		this.idItensLista = idItensLista;
	}

	public long getIdLista() {
		return idLista;
	}

	public void setIdLista(long idLista) {
		this.idLista = idLista;
	}

	public int getIdProduto() {
		return idProduto;
	}

	public void setIdProduto(int idProduto) {
		this.idProduto = idProduto;
	}

	public String getNomeProduto() {
		return nomeProduto;
	}

	public void setNomeProduto(String nomeProduto) {
		this.nomeProduto = nomeProduto;
	}

	public int getComprado() {
		return comprado;
	}

	public void setComprado(int comprado) {
		this.comprado = comprado;
	}

	public String getOrdemAlfa() {
		return ordemAlfa;
	}

	public void setOrdemAlfa(String ordemAlfa) {
		this.ordemAlfa = ordemAlfa;
	}

	public double getQtde() {
		return qtde;
	}

	public void setQtde(double qtde) {
		this.qtde = qtde;
	}

	public double getValorUnitario() {
		return valorUnitario;
	}

	public void setValorUnitario(double valorUnitario) {
		this.valorUnitario = valorUnitario;
	}
	
	public List<ItensLista> getItensLista() {
		return itensLista;
	}	
}
