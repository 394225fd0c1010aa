/*
 * Read-only history of one product: joins itensLista with lista and produtos and turns each
 * matching item row into a ProdutosDetalheHistorico, listing the product's name, the list's name
 * and date, and the item's quantity and values. Only lists with concluida 0 are included, newest
 * list id first. getInstance must be called before listarHistorico so that the shared db is set.
 */
package br.com.pelrofen.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.pelrofen.pojo.ProdutosDetalheHistorico;

import java.util.ArrayList;
import java.util.List;

public class  DAOProdutosDetalheHistorico {
    /**
     * These names must match the columns selected in listarHistorico, since carregarProdutos looks
     * them up by name.
     */
    private static final String[] FLD_PRODUTOS = new String[] {"nomeProduto","nomeLista",
            "dataLista", "qtde","valorUnitario","valorTotal"};
    private static DAOProdutosDetalheHistorico instance = new DAOProdutosDetalheHistorico();
    public SQLiteDatabase db;

    public static DAOProdutosDetalheHistorico getInstance(Context ctx){
        if(instance.db == null || !instance.db.isOpen()){

            instance.db = new DB(ctx).getWritableDatabase();
        }
        return instance;
    }


    /**
     * For idProduto 7 the query ends with "i.idProduto = 7 order by l.idlista DESC". An item
     * appears once per list that contains it, and an empty result gives an empty list.
     */
    public List<ProdutosDetalheHistorico> listarHistorico (int idProduto){
        List<ProdutosDetalheHistorico> lista = new ArrayList<ProdutosDetalheHistorico>();
        String scriptSQLBuscar = "select p.nomeProduto, l.nomeLista, l.dataLista, i.qtde, " +
                "i.valorUnitario, i.valorTotal from itensLista i inner join lista l "+
                "on i.idLista = l.idLista inner join produtos p on p.idProduto = i.idProduto " +
                "where l.concluida = 0 and i.idProduto = "+ Integer.toString(idProduto) +
                " order by l.idlista DESC";

        Cursor c = db.rawQuery(scriptSQLBuscar, null);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            ProdutosDetalheHistorico p = carregarProdutos(c);
            lista.add(p);
            c.moveToNext();
        }
        c.close();
        return lista;
    }


    /**
     * Reads the cursor's current row. qtde, valorUnitario and valorTotal are parsed from text, so
     * each must hold numeric text or parsing throws.
     */
    private ProdutosDetalheHistorico carregarProdutos(Cursor c) {

        String nomeProduto = c.getString(c
                .getColumnIndex(FLD_PRODUTOS[0]));
        String nomeLista = c.getString(c
                .getColumnIndex(FLD_PRODUTOS[1]));
        String dataLista = c.getString(c
                .getColumnIndex(FLD_PRODUTOS[2]));
        double qtde = Double.parseDouble(c.getString(c
                        .getColumnIndex(FLD_PRODUTOS[3])));
        double valorUnitario = Double.parseDouble(c.getString(c
                        .getColumnIndex(FLD_PRODUTOS[4])));
        double valorTotal = Double.parseDouble(c.getString(c
                        .getColumnIndex(FLD_PRODUTOS[5])));

        ProdutosDetalheHistorico p = new ProdutosDetalheHistorico (nomeProduto, nomeLista, dataLista,
                                            qtde,valorUnitario,valorTotal);
        return p;

    }
}
