/*
 * Creates, renames, redates or deletes one shopping list. The Intent's idLista string picks the
 * mode: -1 starts a new list dated today, and any other id loads the stored name and date from
 * DAOLista. The date is kept only as the text of dataListaButton, set either from today's Calendar
 * fields or by the date picker opened through showDialog; save copies that text into the Lista.
 * Save requires a non-empty name, and delete asks for confirmation, then clears the list's items
 * through DAOItensLista before removing the list.
 */
package br.com.pelrofen.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import br.com.pelrofen.R;
import br.com.pelrofen.dao.DAOItensLista;
import br.com.pelrofen.dao.DAOLista;
import br.com.pelrofen.pojo.Lista;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.Calendar;

public class ManutencaoLista extends Activity {

	private int idLista = -1;
	private boolean dadosOk = false;
	
	private DAOLista dc;
	private DAOItensLista dcItensLista;

	private EditText nomeListaEditText;
	private Button dataListaButton;

	/**
	 * Today's date, read once in onCreate. onCreateDialog seeds the picker with these values, so
	 * the picker opens on today's date even when the list being edited has a different date.
	 */
	private int ano = 0;
    private int mes = 0;
    private int dia = 0;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manutencaolista);
      
        Intent intencao = getIntent();
        idLista = Integer.parseInt(intencao.getExtras().getString("idLista"));
        
        nomeListaEditText = (EditText) findViewById(R.id.nomeListaEditText);
        dataListaButton = (Button) findViewById(R.id.dataListaButton);
        
        dc = DAOLista.getInstance(this);
        dcItensLista = DAOItensLista.getInstance(this);
                     
        Calendar calendar = Calendar.getInstance();        
        ano = calendar.get(Calendar.YEAR);       
        mes = calendar.get(Calendar.MONTH);
        dia = calendar.get(Calendar.DAY_OF_MONTH);
        
        if (idLista != -1) {
        	Lista lista = dc.buscar(idLista);        	
        	nomeListaEditText.setText(lista.getNomeLista());
        	dataListaButton.setText(lista.getDataLista());
        	   
        } else {
        	
        	// Calendar.MONTH counts from 0, hence mes+1. The text is day/month/year without zero
        	// padding, so the fifth day of the first month reads "5/1/" followed by the year.
        	dataListaButton.setText(new StringBuilder().append(dia).append("/").append(mes+1).append("/").append(ano).toString());
        }
        
        Button salvarButton = (Button) findViewById(R.id.salvarButton);
        Button excluirButton = (Button) findViewById(R.id.excluirButton);
        
        
        // Ao ser clicado, abre o seletor de data
        dataListaButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// showDialog passes DATA_LISTA to onCreateDialog. Android builds the dialog on the
				// first call and reuses it afterwards, so later openings keep the last picked date
				// instead of reading ano, mes and dia again.
				showDialog(DATA_LISTA);
			}
		});
        salvarButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (validacaoOk() == true) {					
					Lista l = new Lista (0,"","",0);					
					if (idLista == -1) {
						l.setNomeLista(nomeListaEditText.getText().toString());
						l.setDataLista(dataListaButton.getText().toString());
						// Concluida is set to 1 on both insert and update, so saving an existing
						// list always overwrites its stored flag with 1.
						l.setConcluida(1);
						dc.incluir(l);
					} else {
						l.setIdLista(idLista);
						l.setNomeLista(nomeListaEditText.getText().toString());
						l.setDataLista(dataListaButton.getText().toString());
						l.setConcluida(1);
						dc.alterar(l);
					}	
				finish();	
				}
			}
		});	
        
        excluirButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (idLista != -1) {
					
					AlertDialog.Builder dialogo = new AlertDialog.Builder(ManutencaoLista.this);
					dialogo.setMessage("Confirma a exclusão da lista?");
						
					dialogo.setPositiveButton("Sim", new DialogInterface.OnClickListener(){
						@Override
						public void onClick(DialogInterface dialog, int which) {
					
							Lista l = new Lista (0,"","",0);
							l.setIdLista(idLista);	
							
							// The list's items are cleared through DAOItensLista.excluirLista
							// before the list row itself is removed by dc.excluir.
							dcItensLista.excluirLista(idLista);
							
							dc.excluir(idLista);							
							finish();							
							
						}
					});
					
					dialogo.setNegativeButton("Não", new DialogInterface.OnClickListener(){
						@Override
						public void onClick(DialogInterface dialog, int which) {
														
							// Declining also closes the screen without saving anything.
							finish();
						}
					});
					
					dialogo.setTitle("Exclusão");
			        dialogo.setIcon(R.drawable.ic_menu_info_details);
				    dialogo.show();					
				}
			}
		});	
      
    }
    
    private boolean validacaoOk () {
		dadosOk = true;
						
		// consisteNomeLista is the only check, and it is the only code that can clear dadosOk.
		if (dadosOk==true) { consisteNomeLista(); }
				
		return dadosOk;
	}
	
	/**
	 * An empty name shows a toast, moves focus to the field and clears dadosOk, which stops
	 * salvarButton from saving or closing the screen.
	 */
	private void consisteNomeLista() {
		if (nomeListaEditText.length()==0) { 
			mensagem("Informe o nome da lista");
			nomeListaEditText.requestFocus();
			dadosOk = false;
		}
	}
	
	private void mensagem(String texto) {
		Toast.makeText(this, texto, Toast.LENGTH_SHORT).show();	
	}
    
    /*************************
     * Opções de Datas
     */    
    private static final int DATA_LISTA = 0;
   
    // Define o calendario de datas
    DatePickerDialog.OnDateSetListener dataListaSet = new DatePickerDialog.OnDateSetListener() {					
        @Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {			
			// Muda o Botão de data_lista com a data selecionada
			dataListaButton.setText(new StringBuilder().append(dayOfMonth).append("/").append(monthOfYear+1).append("/").append(year).toString());
		
		}
    };
       
    
    @Override
    protected Dialog onCreateDialog(int id) {
    	
    	// Only DATA_LISTA is handled; any other id gets null.
    	switch (id) {
        case DATA_LISTA:
          return new DatePickerDialog(this, dataListaSet, ano, mes, dia);
        }
        return null;
      }
    
    
    
    /******* Google Analytics **************************************/
    @Override
	public void onStart() {
	    super.onStart();
	    // Paired with activityStop in onStop, so EasyTracker records when this screen is visible.
	    EasyTracker.getInstance(this).activityStart(this);	    
	}
	
    @Override
	public void onStop() {
	    super.onStop();
	    EasyTracker.getInstance(this).activityStop(this);	    
	}

}
