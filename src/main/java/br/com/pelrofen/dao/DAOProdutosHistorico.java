/*
 * Builds a per-product price summary: each product's suggested price plus the lowest and highest
 * unit price found in list items whose list has concluida = 0. One shared instance holds the open
 * database. listarHistorico builds and runs the query, and carregarProdutos turns each cursor row
 * into a ProdutosHistorico.
 */
package br.com.pelrofen.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.pelrofen.pojo.ProdutosHistorico;

import java.util.ArrayList;
import java.util.List;

public class DAOProdutosHistorico {

	/**
	 * Column names read by carregarProdutos, in select-list order; indexes 3 and 4 are the aliases
	 * of the two subqueries.
	 */
	private static final String[] FLD_PRODUTOS = new String[] { "idProduto",
	            "nomeProduto", "precoSugerido", "menorValor", "maiorValor" };

	private static DAOProdutosHistorico instance = new DAOProdutosHistorico();

	public SQLiteDatabase db;

	/**
	 * The database is reopened whenever the shared handle is null or has been closed, so a caller
	 * still gets a usable db after a close.
	 */
	public static DAOProdutosHistorico getInstance(Context ctx) {
		if (instance.db == null || !instance.db.isOpen()) {
			instance.db = new DB(ctx).getWritableDatabase();
		}
		return instance;
	}

    public List<ProdutosHistorico> listarHistorico( String nomeProduto) {
	    List<ProdutosHistorico> lista = new ArrayList<ProdutosHistorico>();
	    
	    String scriptSQLBuscar = "select p.idProduto, p.nomeProduto, p.precoSugerido, " +
		"(select min(i.valorUnitario) from ItensLista i " + 
		"inner join lista l on l.idLista = i.idlista " +
		"where i.idProduto = p.idProduto and l.concluida = 0) as menorValor, " +
		"(select max(i.valorUnitario) from ItensLista i " + 
		"inner join lista l on l.idLista = i.idlista " +
		"where i.idProduto = p.idProduto and l.concluida = 0) as maiorValor " +
		"from Produtos p";
	    
	    String[] argumentos = null;
	    // An empty name skips the filter and lists every product. Otherwise the name matches
	    // anywhere, e.g. "arr" becomes %arr% and matches "Arroz". nomeProduto must not be null.
	    if(nomeProduto.length()!= 0) {
			scriptSQLBuscar += " where p.nomeProduto like ?";
			argumentos = new String[] { "%" + nomeProduto + "%" };
		}
		scriptSQLBuscar += " order by p.nomeProduto";
		Cursor c = db.rawQuery(scriptSQLBuscar, argumentos);
		// Carregar os dados
		c.moveToFirst();
		while (!c.isAfterLast()) {
			ProdutosHistorico p = carregarProdutos(c);			
			lista.add(p);
			c.moveToNext();
		}
		c.close();
		return lista;
    }

    private ProdutosHistorico carregarProdutos(Cursor c) {
	    
	    int idProduto = c.getInt(c.getColumnIndex(FLD_PRODUTOS[0]));
	    String nomeProduto = c.getString(c.getColumnIndex(FLD_PRODUTOS[1])); 
	    // precoSugerido has no null check, so that column must hold a value for every product.
	    double precoSugerido = Double.parseDouble(c.getString(c.getColumnIndex(FLD_PRODUTOS[2])));
	    
	    // min and max give NULL when no item in a list with concluida = 0 has this product; those
	    // values then stay 0.
	    String checaValor = c.getString(c.getColumnIndex(FLD_PRODUTOS[3]));
	    double menorValor = 0;
	    if (checaValor != null){
	    	menorValor = Double.parseDouble(c.getString(c.getColumnIndex(FLD_PRODUTOS[3])));
	    }
	    double maiorValor = 0;
	    checaValor = c.getString(c.getColumnIndex(FLD_PRODUTOS[4])); 
	    if (checaValor != null){
		    maiorValor = Double.parseDouble(c.getString(c.getColumnIndex(FLD_PRODUTOS[4])));
	    }
	    
	    ProdutosHistorico p = new ProdutosHistorico(idProduto, nomeProduto, precoSugerido, menorValor, maiorValor);
	    return p;
    }	
}
