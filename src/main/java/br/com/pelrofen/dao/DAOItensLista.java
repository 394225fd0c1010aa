/*
 * Reads and writes shopping-list item rows in the ItensLista table, filling in each item's product
 * name by joining with produtos. One shared instance holds a single SQLiteDatabase in db;
 * getInstance must run before any other method, since they all use db directly. Each write runs in
 * its own transaction, which commits only if the statement returns without throwing. Reads walk a
 * Cursor and turn each row into an ItensLista through carregarItensLista, which looks up the
 * columns named in FLD_ITENS_LISTA. The stored total is computed by the item itself at the moment
 * it is written.
 */
package br.com.pelrofen.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.pelrofen.pojo.ItensLista;

import java.util.ArrayList;
import java.util.List;

public class DAOItensLista  {

    /**
     * Column names addressed by position everywhere in this class: 0 is the row key, 1 the list, 2
     * the product, 3 the product name (only read from the join, never written), 4 to 8 the stored
     * item fields; reordering this array changes what every write and read touches.
     */
    private static final String[] FLD_ITENS_LISTA = new String[] {"idItensLista","idLista","idProduto",
            "nomeProduto", "ordemAlfa", "qtde", "valorUnitario", "valorTotal","comprado"};
    /**
     * Created eagerly and handed out by getInstance, so db is state shared by every caller in the
     * process.
     */
    private static DAOItensLista instance = new DAOItensLista();
    public SQLiteDatabase db;
    /**
     * Sorts by comprado descending first, so rows with comprado 1 come before rows with 0, then by
     * ordemAlfa, then by product name.
     */
    private String scriptSQLListar = "select i.idItensLista, i.idLista, i.idProduto, p.nomeproduto, i.ordemAlfa, i.qtde, "+
            "i.valorunitario, i.valortotal, i.comprado from itenslista i inner join produtos p on p.idproduto = i.idproduto where "+
            "i.idLista = ? order by i.comprado desc, i.ordemAlfa, p.nomeproduto";
    private String scriptSQLBuscar = "select i.idItensLista, i.idLista, i.idProduto, p.nomeproduto, i.ordemAlfa, i.qtde, "+
            "i.valorunitario, i.valortotal, i.comprado from itenslista i inner join produtos p on p.idproduto = i.idproduto where "+
            "i.idItensLista = ?";

    /**
     * Keeps the current connection while it is open; only on the first call or after it was closed
     * does it build a new one from a DB object created with ctx.
     */
    public static DAOItensLista getInstance(Context ctx){
        if(instance.db == null || !instance.db.isOpen()){

            instance.db = new DB(ctx).getWritableDatabase();
        }
        return instance;
    }

    /**
     * The key column is left out so SQLite assigns it; the value returned is what insert reports
     * for the new row. If a put or the insert throws, endTransaction rolls back and the exception
     * reaches the caller.
     */
    public long incluir(ItensLista i) {
        db.beginTransaction();
        long idItensLista = 0;

        try {
            ContentValues valores = new ContentValues();

            valores.put(FLD_ITENS_LISTA[1], i.getIdLista());
            valores.put(FLD_ITENS_LISTA[2], i.getIdProduto());
            valores.put(FLD_ITENS_LISTA[4], i.getOrdemAlfa());
            valores.put(FLD_ITENS_LISTA[5], i.getQtde());
            valores.put(FLD_ITENS_LISTA[6], i.getValorUnitario());
            // valorTotal is frozen at write time from the item's own calculation, so later reads
            // return this stored value rather than recomputing it.
            valores.put(FLD_ITENS_LISTA[7], i.calculaValorTotal());
            valores.put(FLD_ITENS_LISTA[8], i.getComprado());
            idItensLista = db.insert("ItensLista", null, valores);
            // Without this mark, endTransaction in the finally block would roll the insert back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        return idItensLista;
    }

    /**
     * Deletes by row key; an id that matches no row changes nothing and raises no error.
     */
    public void excluir( int idItensLista) {
        db.beginTransaction();
        try {
            db.delete("ItensLista",
                    FLD_ITENS_LISTA[0] + "=?",
                    new String[] { String.valueOf(idItensLista) });
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Clears every item belonging to a list. DAOLista.excluir only deletes from Lista, so this is
     * the call that removes a list's items.
     */
    public void excluirLista(int idLista) {
        db.beginTransaction();

        try {
            db.delete("ItensLista", FLD_ITENS_LISTA[1] + "=?",
                    new String[]{String.valueOf(idLista)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Rewrites every stored column except the key, located by getIdItensLista, and recomputes
     * valorTotal the same way incluir does.
     */
    public void alterar(ItensLista i) {
        db.beginTransaction();
        try {
            ContentValues valores = new ContentValues();
            valores.put(FLD_ITENS_LISTA[1], i.getIdLista());
            valores.put(FLD_ITENS_LISTA[2], i.getIdProduto());
            valores.put(FLD_ITENS_LISTA[4], i.getOrdemAlfa());
            valores.put(FLD_ITENS_LISTA[5], i.getQtde());
            valores.put(FLD_ITENS_LISTA[6], i.getValorUnitario());
            valores.put(FLD_ITENS_LISTA[7], i.calculaValorTotal());
            valores.put(FLD_ITENS_LISTA[8], i.getComprado());
            db.update("ItensLista", valores,
                    FLD_ITENS_LISTA[0] + "=?",
                    new String[]{ String.valueOf(i.getIdItensLista())});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * True when at least one item row pairs this list with this product. incluir does not check
     * for this, so callers can use it to find an existing entry.
     */
    public boolean buscarProdutoLista(int idLista, int idProduto) {
        boolean produtoIncluido = false;
        Cursor c = db.query("ItensLista", null, FLD_ITENS_LISTA[1] +
                        "=? AND " +FLD_ITENS_LISTA[2] +"=?", new String[]{String.valueOf(idLista),
                        String.valueOf(idProduto)}, null, null,
                null);
        if (c.getCount() > 0) {
            produtoIncluido = true;
        }
        c.close();
        return produtoIncluido;
    }

    /**
     * Returns null when no item has that key; moveToFirst is needed because a fresh cursor sits
     * before its first row.
     */
    public ItensLista buscar(int idItensLista) {
        ItensLista lista = null;
        Cursor c = db.rawQuery(scriptSQLBuscar, new String[]{String.valueOf(idItensLista)});
        if (c.getCount() > 0) {
            c.moveToFirst();
            lista = carregarItensLista(c);
        }
        c.close();
        return lista;
    }

    /**
     * With no rows, isAfterLast is already true after moveToFirst, so the loop is skipped and an
     * empty list comes back.
     */
    public List<ItensLista> listar(int idLista) {
        List<ItensLista> lista = new ArrayList<ItensLista>();
        Cursor c = db.rawQuery(scriptSQLListar, new String[] {String.valueOf(idLista)});
        c.moveToFirst();
        while (!c.isAfterLast()) {
            ItensLista i = carregarItensLista(c);
            lista.add(i);
            c.moveToNext();
        }
        c.close();
        return lista;
    }

    /**
     * Substring match on the product name: texto "arro" is bound as "%arro%", so "Arroz" matches
     * because SQLite LIKE ignores ASCII case. Any % or _ in texto also acts as a wildcard. Results
     * are ordered by name only, unlike listar.
     */
    public List<ItensLista> pesquisarProduto (int idLista, String texto) {
        List<ItensLista> lista = new ArrayList<ItensLista>();
        String scriptSQLBuscarProduto = "select i.idItensLista, i.idLista, i.idProduto, p.nomeproduto, i.ordemAlfa, i.qtde, "+
              "i.valorunitario, i.valortotal, i.comprado from itenslista i inner join produtos p on p.idproduto = i.idproduto where "+
        "i.idLista = ? and p.nomeProduto like ? order by p.nomeproduto";

        Cursor c = db.rawQuery(scriptSQLBuscarProduto, new String[] {String.valueOf(idLista), "%" + texto + "%"});
        c.moveToFirst();
        while (!c.isAfterLast()) {
            ItensLista i = carregarItensLista(c);
            lista.add(i);
            c.moveToNext();
        }
        c.close();
        return lista;
    }

    /**
     * Counts by stepping through every matching row rather than asking SQL for a count. For
     * example, with comprado 1 it returns how many items of the list have the flag set to 1.
     */
    public int qtdeItensComprados(int idLista, int comprado) {
        int qtdeItensComprados = 0;

        Cursor c = db.query("ItensLista", null, FLD_ITENS_LISTA[1] +
                        "=? AND " + FLD_ITENS_LISTA[8] + "=?", new String[]{String.valueOf(idLista), String.valueOf(comprado)},
                null, null, null);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            qtdeItensComprados++;
            c.moveToNext();
        }
        c.close();
        return qtdeItensComprados;
    }

    /**
     * Adds up stored valorTotal values in Java, reading each as text and parsing it, so every row
     * must hold numeric text. A list with no items gives 0.0.
     */
    public double totalLista (int idLista) {
        double valorTotalLista = 0.00;

        Cursor c = db.query("ItensLista", null, FLD_ITENS_LISTA[1] +
                        "=?", new String[]{String.valueOf(idLista)},
                null, null, null);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            valorTotalLista += Double.parseDouble(
                    c.getString(c.getColumnIndex(FLD_ITENS_LISTA[7])));
            c.moveToNext();
        }
        c.close();
        return valorTotalLista;
    }


    /**
     * Reads the row the cursor is on, looking columns up by name so both joined queries can share
     * it. The numeric fields are parsed from their text form, and a non-numeric value throws
     * NumberFormatException.
     */
    private ItensLista carregarItensLista(Cursor c) {
        int idItensLista= c.getInt(c
                .getColumnIndex(FLD_ITENS_LISTA[0]));
        int idLista= c.getInt(c
                .getColumnIndex(FLD_ITENS_LISTA[1]));
        int idProduto= c.getInt(c
                .getColumnIndex(FLD_ITENS_LISTA[2]));
        String nomeProduto = c.getString(c
                .getColumnIndex(FLD_ITENS_LISTA[3]));
        String ordemAlfa=c.getString(c
                .getColumnIndex(FLD_ITENS_LISTA[4]));
        double qtde = Double.parseDouble(c.getString(c
                .getColumnIndex(FLD_ITENS_LISTA[5])));
        double valorUnitario = Double.parseDouble(c.getString(c
                .getColumnIndex(FLD_ITENS_LISTA[6])));
        double valorTotal = Double.parseDouble(c.getString(c
                .getColumnIndex(FLD_ITENS_LISTA[7])));
        int comprado = Integer.parseInt(c.getString(c
                .getColumnIndex(FLD_ITENS_LISTA[8])));

        ItensLista i = new ItensLista(idItensLista, idLista, idProduto, nomeProduto, ordemAlfa, qtde,
                valorUnitario, valorTotal, comprado);
        return i;
    }

    /**
     * Sets the same comprado value on every item of the list in one update, for example marking
     * all of them at once.
     */
    public void atualizarComprado (int idLista, int comprado) {
        db.beginTransaction();
        try {
            ContentValues valores = new ContentValues();
            valores.put(FLD_ITENS_LISTA[8], comprado);
            db.update("ItensLista", valores,
                    FLD_ITENS_LISTA[1] + "=?",
                    new String[]{ String.valueOf(idLista)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
