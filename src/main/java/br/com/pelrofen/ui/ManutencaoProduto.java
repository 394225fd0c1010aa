/*
 * Edits one product record. The caller passes idProduto as a string extra: -1 opens an empty form
 * for a new product, and any other id loads that record from DAOProdutos into the four fields.
 * Saving runs validacaoOk, builds a Produtos from the fields, inserts or updates it, and then
 * closes the screen. Deleting is offered only for an existing id. It asks for confirmation and
 * removes the record only when checaExclusao allows it. Analytics tracking starts and stops with
 * the activity.
 */
package br.com.pelrofen.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import br.com.pelrofen.R;
import br.com.pelrofen.dao.DAOProdutos;
import br.com.pelrofen.pojo.Produtos;

import com.google.analytics.tracking.android.EasyTracker;

import greendroid.app.GDActivity;

@SuppressLint("NewApi")
public class ManutencaoProduto extends GDActivity {
	private EditText nomeProdutoEditText, ordemEditText, qtdeSugeridaEditText,
			precoSugeridoEditText;
	private DAOProdutos dc;
	/**
	 * The value -1 marks a new product. onCreate overwrites it from the extra, which must parse as
	 * an integer or parseInt throws.
	 */
	private int idProduto = -1;
	/**
	 * Reset to true by validacaoOk and cleared only by consisteNomeProduto.
	 */
	private boolean dadosOk = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setActionBarContentView(R.layout.manutencaoprodutos);
		getGDActionBar().setBackgroundColor(getResources().getColor(R.color.preto));
		getGDActionBar().setTitle("Produtos");

		Intent intencao = getIntent();
		Bundle parametros = intencao.getExtras();
		idProduto = Integer.parseInt(parametros.getString("idProduto"));
		nomeProdutoEditText = (EditText) findViewById(R.id.nomeProdutoEditText);
		// Prefilled from the Produto extra. For an existing id, the stored name replaces it below.
		nomeProdutoEditText.setText(parametros.getString("Produto"));
		ordemEditText = (EditText) findViewById(R.id.ordemEditText);
		qtdeSugeridaEditText = (EditText) findViewById(R.id.qtdeSugeridaEditText);
		precoSugeridoEditText = (EditText) findViewById(R.id.precoSugeridoEditText);

		dc = DAOProdutos.getInstance(this);

		if (idProduto != -1) {
			Produtos produtos = dc.buscar(idProduto);
			nomeProdutoEditText.setText(produtos.getNomeProduto());
			ordemEditText.setText(produtos.getOrdemAlfa());
			qtdeSugeridaEditText.setText(Double.toString(produtos
					.getQtdeSugerida()));
			precoSugeridoEditText.setText(Double.toString(produtos
					.getPrecoSugerido()));
		}

		Button salvarButton = (Button) findViewById(R.id.salvarButton);
		Button excluirButton = (Button) findViewById(R.id.excluirButton);

		salvarButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (validacaoOk()) {
					// Starts from a blank object. On insert the id stays 0; on update it takes
					// idProduto.
					Produtos p = new Produtos(0, "", 0, 0.0d, 0.0d, "", false);
					if (idProduto == -1) {
						p.setNomeProduto(nomeProdutoEditText.getText()
								.toString());
						p.setOrdemAlfa(ordemEditText.getText().toString());
						p.setQtdeSugerida(Double
								.parseDouble(qtdeSugeridaEditText.getText()
										.toString()));
						p.setPrecoSugerido(Double
								.parseDouble(precoSugeridoEditText.getText()
										.toString()));

						dc.incluir(p);
					} else {
						p.setIdProduto(idProduto);
						p.setNomeProduto(nomeProdutoEditText.getText()
								.toString());
						p.setOrdemAlfa(ordemEditText.getText().toString());
						p.setQtdeSugerida(Double
								.parseDouble(qtdeSugeridaEditText.getText()
										.toString()));
						p.setPrecoSugerido(Double
								.parseDouble(precoSugeridoEditText.getText()
										.toString()));
						dc.alterar(p);
					}
					// Reached only after validation passes, so a missing name keeps the form open.
					finish();
				}
			}
		});
		excluirButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (idProduto != -1) {
					AlertDialog.Builder dialogo = new AlertDialog.Builder(
							ManutencaoProduto.this);
					dialogo.setMessage("Confirma a exclusão do produto?");
					dialogo.setPositiveButton("Sim",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									Produtos p = new Produtos(0, "", 0, 0.0d,
											0.0d, "", false);

									p.setIdProduto(idProduto);
									// The screen closes in both branches, so a refused deletion
									// only shows the toast.
									if (dc.checaExclusao(idProduto)) {
										dc.excluir(idProduto);
									} else {
										mensagem("Produto não pode ser excluído");
									}
									finish();
								}
							});
					dialogo.setNegativeButton("Não",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// Declining also closes the screen instead of returning to the
									// form.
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
	 * Runs the checks in order, each only while dadosOk is still true. Only the name check can
	 * fail. The others rewrite blank fields with defaults so the later parseDouble calls get a
	 * number.
	 */
	private boolean validacaoOk() {
		dadosOk = true;
		if (dadosOk) {
			consisteNomeProduto();
		}
		if (dadosOk) {
			consisteOrdem();
		}
		if (dadosOk) {
			consisteQtdeSugerida();
		}
		if (dadosOk) {
			consistePrecoSugerido();
		}
		return dadosOk;
	}

	private void consisteNomeProduto() {
		if (nomeProdutoEditText.length() == 0) {
			mensagem("Informe o nome do produto");
			nomeProdutoEditText.requestFocus();
			dadosOk = false;
		}
	}

	private void consisteOrdem() {

		if (ordemEditText.length() == 0) {
			ordemEditText.setText("0");
		}
	}

	private void consisteQtdeSugerida() {
		// An empty field or a lone "." would make parseDouble throw on save, so either is replaced
		// by "1". For example, "." becomes "1" and is saved as 1.0.
		if ((qtdeSugeridaEditText.length() == 0)
				|| ((qtdeSugeridaEditText.length() == 1) && (qtdeSugeridaEditText
						.getText().toString().contains(".")))) {
			qtdeSugeridaEditText.setText("1");
		}
	}

	private void consistePrecoSugerido() {
		// Same rule as the quantity, but the default price is "0".
		if ((precoSugeridoEditText.length() == 0)
				|| ((precoSugeridoEditText.length() == 1) && (precoSugeridoEditText
						.getText().toString().contains(".")))) {
			precoSugeridoEditText.setText("0");
		}
	}

	private void mensagem(String texto) {
		Toast.makeText(this, texto, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Paired with activityStop in onStop so the tracker sees each visible period of this
		// screen.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
}
