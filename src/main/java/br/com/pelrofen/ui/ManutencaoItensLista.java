/*
 * Edits one item of a shopping list: its order text, quantity, unit price and bought flag. The
 * launching Intent carries idItensLista, idLista and idProduto as strings. An idItensLista of -1
 * means a new item; any other value makes onCreate load the stored record from DAOItensLista and
 * fill the form with it. The plus and minus buttons rewrite the quantity field, Save fills
 * defaults through validacaoOk and then calls incluir or alterar, and Delete asks for confirmation
 * before calling excluir.
 */
package br.com.pelrofen.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import br.com.pelrofen.R;
import br.com.pelrofen.dao.DAOItensLista;
import br.com.pelrofen.pojo.ItensLista;

import com.google.analytics.tracking.android.EasyTracker;

import greendroid.app.GDActivity;

@SuppressLint("NewApi")
public class ManutencaoItensLista extends GDActivity {

	private int idItensLista = -1;
	private long idLista = -1;
	private int idProduto = -1;	
	private boolean dadosOk = false;

	private DAOItensLista dc;
	
	private TextView nomeProdutoEditText;
	private EditText ordemEditText;
	private EditText qtdeEditText;
	private EditText valorUnitarioEditText;
	private CheckBox compradoCheckBox;
	private ImageButton diminuiQtdeEditText;
	private ImageButton aumentaQtdeEditText;
			
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setActionBarContentView(R.layout.manutencaoitenslista);
		
		getGDActionBar().setBackgroundColor(getResources().getColor(R.color.preto));
		getGDActionBar().setTitle("Produto da Lista");
		
		Intent intencao = getIntent();
		Bundle parametros = intencao.getExtras();		
		
		// All three extras must be present and hold integer text. Integer.parseInt is used even
		// for idLista, whose result is then widened to the long field.
		idItensLista = Integer.parseInt(parametros.getString("idItensLista"));
        idLista = Integer.parseInt(parametros.getString("idLista"));
        idProduto = Integer.parseInt(parametros.getString("idProduto"));
        
        nomeProdutoEditText = (TextView) findViewById(R.id.itemTextView);
        ordemEditText = (EditText) findViewById(R.id.ordemEditText);
        qtdeEditText = (EditText) findViewById(R.id.qtdeEditText);
        valorUnitarioEditText = (EditText) findViewById(R.id.valorUnitarioEditText);
        compradoCheckBox = (CheckBox) findViewById(R.id.compradoCheckBox);
                
        dc = DAOItensLista.getInstance(this);
        
        // For an existing item, the ids from the stored record replace those from the Intent, so
        // saving keeps the record's own list and product.
        if (idItensLista != -1) {
        	ItensLista itensLista = dc.buscar(idItensLista);
        	idItensLista = itensLista.getIdItensLista();
        	idLista = itensLista.getIdLista();
        	idProduto = itensLista.getIdProduto();
        	nomeProdutoEditText.setText(itensLista.getNomeProduto());
        	ordemEditText.setText(itensLista.getOrdemAlfa());
        	qtdeEditText.setText(Double.toString(itensLista.getQtde()));
        	valorUnitarioEditText.setText(Double.toString(itensLista.getValorUnitario()));
        	int comprado = itensLista.getComprado();
        	// The stored flag is shown inverted: comprado 0 shows as checked and any other value
        	// as unchecked. This matches the save handler, which writes 0 for checked and 1 for
        	// unchecked.
        	if (comprado == 0) {
        		compradoCheckBox.setChecked(true);
        	}
    		else {
    			compradoCheckBox.setChecked(false);
    		}
        }
        
        Button salvarButton = (Button) findViewById(R.id.salvarButton);
        Button excluirButton = (Button) findViewById(R.id.excluirButton);
        ImageButton diminuirQtdeButton = (ImageButton) findViewById(R.id.diminuirQtdeButton);
        ImageButton aumentarQtdeButton = (ImageButton) findViewById(R.id.aumentarQtdeButton);
        
        diminuirQtdeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (qtdeEditText.length()!=0) {								    	 				    								
					// A field holding only "." cannot be parsed, so it is reset to "1.0" instead
					// of being decremented.
					if (qtdeEditText.length()==1 && (qtdeEditText.getText().toString().contains("."))) {
						qtdeEditText.setText("1.0");
					}
					else {
						Double novaQtde = Double.parseDouble(qtdeEditText.getText().toString()) - 1;
						// Results of zero or less are raised to 1.0. For example, "3.0" gives
						// "2.0" and "1.0" gives 0, which becomes "1.0"; "1.5" gives 0.5, which is
						// above zero and is kept.
						if (novaQtde<=0) {
							novaQtde = 1.0;
						}
						
						qtdeEditText.setText(Double.toString(novaQtde));	
					}										
				}
				else {
					qtdeEditText.setText("1.0");
				}
			}
		});	
        
        aumentarQtdeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (qtdeEditText.length()!=0) {								    	 				    								
					if (qtdeEditText.length()==1 && (qtdeEditText.getText().toString().contains("."))) {
						qtdeEditText.setText("1.0");
					}
					else {
						// There is no upper limit. Double.toString always writes a decimal point,
						// so a typed "2" comes back as "3.0".
						Double novaQtde = Double.parseDouble(qtdeEditText.getText().toString()) + 1;											
						qtdeEditText.setText(Double.toString(novaQtde));	
					}										
				}
				else {
					qtdeEditText.setText("1.0");
				}
			}
		});	
        
        salvarButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// validacaoOk runs before any field is parsed because it replaces an empty or lone
				// "." quantity or price with a parseable default.
				if (validacaoOk() == true) {
					
					int comprado;
					if (compradoCheckBox.isChecked()) {
						comprado = 0;	
					}
					else {
						comprado = 1;
					}
					
					// The placeholder zeros are overwritten by the setters below. Only the update
					// branch sets idItensLista; the new-item branch leaves it at 0.
					ItensLista i = new ItensLista (0,0,0,"","",0,0,0,0);
					
					if (idItensLista == -1) {
						i.setIdLista(idLista);
						i.setIdProduto(idProduto);
						i.setNomeProduto(nomeProdutoEditText.getText().toString());
						i.setOrdemAlfa(ordemEditText.getText().toString());
						i.setComprado(comprado);
						i.setQtde(Double.parseDouble(qtdeEditText.getText().toString()));
						i.setValorUnitario(Double.parseDouble(valorUnitarioEditText.getText().toString()));
						dc.incluir(i);
					} else {
						i.setIdItensLista(idItensLista);						
						i.setIdLista(idLista);
						i.setIdProduto(idProduto);
						i.setNomeProduto(nomeProdutoEditText.getText().toString());
						i.setOrdemAlfa(ordemEditText.getText().toString());
						i.setComprado(comprado);
						i.setQtde(Double.parseDouble(qtdeEditText.getText().toString()));
						i.setValorUnitario(Double.parseDouble(valorUnitarioEditText.getText().toString()));
						dc.alterar(i);
					}	
				finish();	
				}
			}
		});	
        
        excluirButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new item has nothing stored, so the button does nothing while idItensLista is
				// -1.
				if (idItensLista != -1) {
					
					AlertDialog.Builder dialogo = new AlertDialog.Builder(ManutencaoItensLista.this);
					dialogo.setMessage("Confirma a exclusão do item da lista?");
						
					dialogo.setPositiveButton("Sim", new DialogInterface.OnClickListener(){
						@Override
						public void onClick(DialogInterface dialog, int which) {
					
							ItensLista i = new ItensLista (0,0,0,"","",0,0,0,0);
							i.setIdItensLista(idItensLista);
							dc.excluir(idItensLista);						
							finish();
						}
					});
					
					dialogo.setNegativeButton("Não", new DialogInterface.OnClickListener(){
						@Override
						public void onClick(DialogInterface dialog, int which) {
														
							// Declining also closes the screen, so any unsaved edits on the form
							// are lost.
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
	
	/**
	 * Each check runs only while dadosOk is still true, but none of the three sets it to false.
	 * They only fill in defaults, so this method returns true and saving goes ahead.
	 */
	private boolean validacaoOk () {
		dadosOk = true;
						
		if (dadosOk==true) { consisteOrdem(); }
			
		if (dadosOk==true) { consisteQtde(); }
		
		if (dadosOk==true) { consisteValorUnitario(); }
				
		return dadosOk;
	}
	
	private void consisteOrdem() {
		// An empty order field is saved as "0".
		if (ordemEditText.length()==0) { ordemEditText.setText("0"); }
	}
	
	private void consisteQtde() {
		// An empty quantity, or a lone ".", becomes "1" before parsing.
		if (qtdeEditText.length()==0 || (qtdeEditText.length()==1 && (qtdeEditText.getText().toString().contains(".")))) { qtdeEditText.setText("1"); }
	}
	
	private void consisteValorUnitario() {
		// An empty price, or a lone ".", becomes "0", so the item is saved with a zero unit price.
		if (valorUnitarioEditText.length()==0 || (valorUnitarioEditText.length()==1 && (valorUnitarioEditText.getText().toString().contains(".")))) { valorUnitarioEditText.setText("0"); }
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
