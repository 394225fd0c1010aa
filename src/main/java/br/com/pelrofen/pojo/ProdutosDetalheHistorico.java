package br.com.pelrofen.pojo;

/**
 * One purchase of a product on a finished list: the list, its date, the quantity and the prices.
 */
public class ProdutosDetalheHistorico {
	private String nomeProduto = "";
	private String nomeLista = "";
	private String dataLista = "";
	private double qtde = 0;
	private double valorUnitario = 0;
	private double valorTotal = 0;

	public ProdutosDetalheHistorico(String nomeProduto, String nomeLista, String dataLista,
			double qtde, double valorUnitario, double valorTotal) {
		super();
		this.nomeProduto = nomeProduto;
		this.nomeLista = nomeLista;
		this.dataLista = dataLista;
		this.qtde = qtde;
		this.valorUnitario = valorUnitario;
		this.valorTotal = valorTotal;
	}

	public String getNomeLista() {
		return nomeLista;
	}

	public String getDataLista() {
		return dataLista;
	}

	public double getQtde() {
		return qtde;
	}

	public double getValorUnitario() {
		return valorUnitario;
	}

	public double getValorTotal() {
		return valorTotal;
	}
}
