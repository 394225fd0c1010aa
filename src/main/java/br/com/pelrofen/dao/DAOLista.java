/*
 * Stores list headers (name, date and a concluida flag) in the Lista table through one shared
 * instance and connection, set up by getInstance before any other call. Writes run in a
 * transaction each, and reads map rows through carregarLista. valorTotalLista sums item totals
 * from itensLista in SQL, whereas DAOItensLista.totalLista does the same sum row by row in Java.
 */
package br.com.pelrofen.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.pelrofen.pojo.Lista;

import java.util.ArrayList;
import java.util.List;

public class DAOLista {
    /**
     * Column names by position: 0 is the key, 1 the name, 2 the date, 3 the completion flag.
     */
    private static final String[] FLD_LISTA = new String[] {"idLista","nomeLista","dataLista","concluida"};
    private static DAOLista instance = new DAOLista();
    public SQLiteDatabase db;

    /**
     * Reuses the open connection and only creates a new one when db is null or closed.
     */
    public static DAOLista getInstance(Context ctx){
        if(instance.db == null || !instance.db.isOpen()){

            instance.db = new DB(ctx).getWritableDatabase();
        }
        return instance;
    }

    /**
     * The key is left to SQLite, and the value insert reports for the new row is returned.
     */
    public long incluir(Lista l) {
        db.beginTransaction();
        long idLista = 0;

        try {
            ContentValues valores = new ContentValues();

            valores.put(FLD_LISTA[1], l.getNomeLista());
            valores.put(FLD_LISTA[2], l.getDataLista());
            valores.put(FLD_LISTA[3], l.getConcluida());
            idLista = db.insert("Lista", null, valores);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        return idLista;
    }

    /**
     * Removes only the Lista row; the items of that list are removed by
     * DAOItensLista.excluirLista.
     */
    public void excluir( int idLista) {
        db.beginTransaction();
        try {
            db.delete("Lista",
                    FLD_LISTA[0] + "=?",
                    new String[] { String.valueOf(idLista) });
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Overwrites name, date and flag of the row whose key is getIdLista.
     */
    public void alterar(Lista l) {
        db.beginTransaction();
        try {
            ContentValues valores = new ContentValues();
            valores.put(FLD_LISTA[1], l.getNomeLista());
            valores.put(FLD_LISTA[2], l.getDataLista());
            valores.put(FLD_LISTA[3], l.getConcluida());
            db.update("Lista", valores,
                    FLD_LISTA[0] + "=?",
                    new String[]{ String.valueOf(l.getIdLista())});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns null when no list has that id; otherwise it maps the first row.
     */
    public Lista buscar(int idLista) {
        Lista lista = null;
        Cursor c = db.query("Lista", null, FLD_LISTA[0] +
                        "=" + idLista, null, null, null,
                null);
        if (c.getCount() > 0) {
            c.moveToFirst();
            lista = carregarLista(c);
        }
        c.close();
        return lista;
    }

    /**
     * Keeps only lists whose concluida equals the argument, highest idlista first; with concluida
     * 0, for example, it returns the rows flagged 0.
     */
    public List<Lista> listar(int concluida){
        List<Lista> lista = new ArrayList<Lista>();
        String scriptSQLBuscar = "select * from Lista where concluida = "+
                Integer.toString(concluida) +" order by idlista DESC";
        Cursor c = db.rawQuery(scriptSQLBuscar, null);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            Lista l = carregarLista(c);
            lista.add(l);
            c.moveToNext();
        }
        c.close();
        return lista;
    }

    /**
     * Column lookup is by name, so it works with the select * used in listar.
     */
    private Lista carregarLista(Cursor c) {
        int idLista = c.getInt(c
                .getColumnIndex(FLD_LISTA[0]));
        String nomeLista = c.getString(c
                .getColumnIndex(FLD_LISTA[1]));
        String data=c.getString(c
                .getColumnIndex(FLD_LISTA[2]));
        int concluida = c.getInt(c
                .getColumnIndex(FLD_LISTA[3]));

        Lista l = new Lista(idLista, nomeLista, data, concluida);
        return l;
    }

    /**
     * An aggregate query always returns exactly one row, so moveToFirst always lands on it and
     * column 0 holds the sum.
     */
    public double valorTotalLista (int idLista) {
        Cursor c = db.rawQuery("select sum(valorTotal) FROM itensLista WHERE idLista = ?",
                                new String[]{String.valueOf(idLista)});
        c.moveToFirst();
        double valorTotal = c.getDouble(0);
        c.close();
        return (valorTotal);
    }


 }
