package br.com.pelrofen.pojo;

/**
 * A product with its suggested price and the lowest and highest unit price paid on finished lists.
 */
public class ProdutosHistorico {
	private int idProduto = 0;
	private String nomeProduto = "";
	private double precoSugerido = 0;
	private double menorValor = 0;
	private double maiorValor = 0;

	public ProdutosHistorico(int idProduto, String nomeProduto, double precoSugerido,
			double menorValor, double maiorValor) {
		super();
		this.idProduto = idProduto;
		this.nomeProduto = nomeProduto;
		this.precoSugerido = precoSugerido;
		this.menorValor = menorValor;
		this.maiorValor = maiorValor;
	}

	public int getIdProduto() {
		return idProduto;
	}

	public String getNomeProduto() {
		return nomeProduto;
	}

	public double getPrecoSugerido() {
		return precoSugerido;
	}

	public double getMenorValor() {
		return menorValor;
	}

	public double getMaiorValor() {
		return maiorValor;
	}
}
