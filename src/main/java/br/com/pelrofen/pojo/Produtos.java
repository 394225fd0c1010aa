/*
 * Carries one product record: id, name, two ordering fields, suggested quantity and price, and a
 * selection flag. It only stores values; nothing here validates or derives them.
 */
package br.com.pelrofen.pojo;

import java.util.List;

public class Produtos {

	private int idProduto = 0;
	private String nomeProduto = "";
	private int ordem = 0;
	private double qtdeSugerida = 0;
	private double precoSugerido = 0;
	private String ordemAlfa;
	/**
	 * selecao has package access, unlike the other fields. Classes outside br.com.pelrofen.pojo go
	 * through getSelecao and setSelecao.
	 */
	boolean selecao = false;
	private List<Produtos> produtosLista;
	
	
	/**
	 * Every field, ordemAlfa and selecao included, is set from the arguments as given, so the
	 * field initializers above are overwritten by the only constructor.
	 */
	public Produtos(int idProduto, String nomeProduto, int ordem,
			double qtdeSugerida, double precoSugerido, String ordemAlfa, boolean selecao) {
		super();
		this.idProduto = idProduto;
		this.nomeProduto = nomeProduto;
		this.ordem = ordem;
		this.qtdeSugerida = qtdeSugerida;
		this.precoSugerido = precoSugerido;
		this.ordemAlfa = ordemAlfa;
		this.selecao = selecao;		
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

	public int getOrdem() {
		return ordem;
	}

	public void setOrdem(int ordem) {
		this.ordem = ordem;
	}

	public double getQtdeSugerida() {
		return qtdeSugerida;
	}

	public void setQtdeSugerida(double qtdeSugerida) {
		this.qtdeSugerida = qtdeSugerida;
	}

	public double getPrecoSugerido() {
		return precoSugerido;
	}

	public void setPrecoSugerido(double precoSugerido) {
		this.precoSugerido = precoSugerido;
	}

	public String getOrdemAlfa() {
		return ordemAlfa;
	}

	public void setOrdemAlfa(String ordemAlfa) {
		this.ordemAlfa = ordemAlfa;
	}

	public boolean getSelecao() {
		return selecao;
	}

	public void setSelecao(boolean selecao) {
		this.selecao = selecao;
	}
	
	public List<Produtos> getProdutosLista() {
		return produtosLista;
	}
	
}
