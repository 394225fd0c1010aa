/*
 * Keeps the product catalog in the Produtos table: name, a numeric ordem, suggested quantity and
 * price, and an ordemAlfa key. It shares one instance and connection set up by getInstance, and
 * each write runs in its own transaction. incluir and alterar write all fields, while
 * atualizarProduto touches only price and ordemAlfa. listar sorts by a column chosen by array
 * index, and checaExclusao reports whether any list item still refers to a product.
 */
package br.com.pelrofen.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.pelrofen.pojo.Produtos;

import java.util.ArrayList;
import java.util.List;

public class DAOProdutos {
    /**
     * Positions matter: listar uses an index into this array as the sort column, so index 2 sorts
     * by ordem and 5 by ordemAlfa.
     */
    private static final String[] FLD_PRODUTOS = new String[] {"idProduto","nomeProduto",
            "ordem", "qtdeSugerida","precoSugerido","ordemAlfa"};
    /**
     * Eager shared instance; db is shared by every caller.
     */
    private static DAOProdutos instance = new DAOProdutos();
    public SQLiteDatabase db;

    /**
     * A new connection is made only when db is null or has been closed.
     */
    public static DAOProdutos getInstance(Context ctx){
        if(instance.db == null || !instance.db.isOpen()){

            instance.db = new DB(ctx).getWritableDatabase();
        }
        return instance;
    }

    /**
     * The key is assigned by SQLite and returned as insert reports it.
     */
    public long incluir(Produtos p) {
        db.beginTransaction();
        long idProduto = 0;

        try {
            ContentValues valores = new ContentValues();

            valores.put(FLD_PRODUTOS[1], p.getNomeProduto());
            valores.put(FLD_PRODUTOS[2], p.getOrdem());
            valores.put(FLD_PRODUTOS[3], p.getQtdeSugerida());
            valores.put(FLD_PRODUTOS[4], p.getPrecoSugerido());
            valores.put(FLD_PRODUTOS[5], p.getOrdemAlfa());
            idProduto = db.insert("Produtos", null, valores);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        return idProduto;
    }

    /**
     * Deletes without checking for list items; checaExclusao is the separate check callers can run
     * first.
     */
    public void excluir( int idProduto) {
        db.beginTransaction();
        try {
            db.delete("Produtos",
                    FLD_PRODUTOS[0] + "=?",
                    new String[] { String.valueOf(idProduto) });
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Overwrites every column except the key, which is taken from getIdProduto.
     */
    public void alterar(Produtos p) {
        db.beginTransaction();
        try {
            ContentValues valores = new ContentValues();
            valores.put(FLD_PRODUTOS[1], p.getNomeProduto());
            valores.put(FLD_PRODUTOS[2], p.getOrdem());
            valores.put(FLD_PRODUTOS[3], p.getQtdeSugerida());
            valores.put(FLD_PRODUTOS[4], p.getPrecoSugerido());
            valores.put(FLD_PRODUTOS[5], p.getOrdemAlfa());
            db.update("Produtos", valores,
                    FLD_PRODUTOS[0] + "=?",
                    new String[]{ String.valueOf(p.getIdProduto())});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Updates only precoSugerido and ordemAlfa, leaving name, ordem and qtdeSugerida as stored.
     */
    public void atualizarProduto(Produtos p) {
        db.beginTransaction();
        try {
            ContentValues valores = new ContentValues();
            valores.put(FLD_PRODUTOS[4], p.getPrecoSugerido());
            valores.put(FLD_PRODUTOS[5], p.getOrdemAlfa());
            db.update("Produtos", valores,
                    FLD_PRODUTOS[0] + "=?",
                    new String[]{ String.valueOf(p.getIdProduto())});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns null when no product has that id.
     */
    public Produtos buscar(int idProduto) {
        Produtos produtos = null;
        Cursor c = db.query("Produtos", null, FLD_PRODUTOS[0] +
                        "=" + idProduto, null, null, null,
                null);
        if (c.getCount() > 0) {
            c.moveToFirst();
            produtos = carregarProdutos(c);
        }
        c.close();
        return produtos;
    }

    /**
     * Substring match: texto "lei" is bound as "%lei%". No ORDER BY is given, so the row order is
     * whatever SQLite returns.
     */
    public List<Produtos> pesquisarNome (String texto) {
        List<Produtos> lista = new ArrayList<Produtos>();
        String scriptSQLBuscar = "select * from produtos where nomeProduto like ?";
            Cursor c = db.rawQuery(scriptSQLBuscar, new String[] {"%" + texto + "%"});
            c.moveToFirst();
            while (!c.isAfterLast()) {
                Produtos p = carregarProdutos(c);
                lista.add(p);
                c.moveToNext();
            }
            c.close();
        return lista;
    }

    /**
     * ordem is an index into FLD_PRODUTOS, not a column value. For example, 5 gives the order
     * clause "ordemAlfa, nomeProduto", and 1 gives "nomeProduto, nomeProduto". An index outside 0
     * to 5 throws ArrayIndexOutOfBoundsException before any query runs.
     */
    public List<Produtos> listar(int ordem){
        List<Produtos> lista = new ArrayList<Produtos>();

        Cursor c = db.query("Produtos", null, null,
                null, null, null,
                (FLD_PRODUTOS[ordem] +", "+ FLD_PRODUTOS[1]));

            c.moveToFirst();
            while (!c.isAfterLast()) {
                Produtos p = carregarProdutos(c);
                lista.add(p);
                c.moveToNext();
            }
            c.close();

        return lista;
    }


    /**
     * ordem, qtdeSugerida and precoSugerido are parsed from their text form, so non-numeric text
     * throws. Every product built here gets false as its last constructor argument.
     */
    private Produtos carregarProdutos(Cursor c) {

            int idProduto = c.getInt(c
                    .getColumnIndex(FLD_PRODUTOS[0]));
            String nomeProduto = c.getString(c
                    .getColumnIndex(FLD_PRODUTOS[1]));
            int ordem= Integer.parseInt(c.getString(c
                    .getColumnIndex(FLD_PRODUTOS[2])));
            double qtdeSugerida = Double.parseDouble(c.getString(c
                    .getColumnIndex(FLD_PRODUTOS[3])));
            double precoSugerido = Double.parseDouble(c.getString(c
                    .getColumnIndex(FLD_PRODUTOS[4])));
            String ordemAlfa=c.getString(c.getColumnIndex(FLD_PRODUTOS[5]));

            Produtos p = new Produtos(idProduto, nomeProduto, ordem, qtdeSugerida, precoSugerido,
                    ordemAlfa, false);
            return p;

    }

    /**
     * True when no itensLista row refers to the product. On an empty result, isAfterLast is
     * already true after moveToFirst.
     */
    public boolean checaExclusao(int idProduto){
        String scriptSQLBuscar = "select idProduto from itensLista where idProduto = "+ idProduto;
        Cursor c = db.rawQuery(scriptSQLBuscar, null);
        c.moveToFirst();
        boolean semItens = c.isAfterLast();
        c.close();
        return(semItens);
    }

}
