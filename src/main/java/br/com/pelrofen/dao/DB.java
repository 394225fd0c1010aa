/*
 * Defines and maintains the SQLite schema of a shopping-list database, with tables for products,
 * lists and list items, plus a starter catalogue of products. The Android open helper picks the
 * path. With no database yet it calls onCreate, which builds the three tables, adds the ordemAlfa
 * text column to products and items, creates the indexes and inserts the seed rows, in that order.
 * On an existing file with a lower stored version it calls onUpgrade, which adds and fills
 * ordemAlfa only where temOrdemAlfa finds it missing. Both paths run the same ALTER and UPDATE
 * constants, so the two schemas end up with the same ordemAlfa column.
 */
package br.com.pelrofen.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database file is opened on the first getReadableDatabase or getWritableDatabase call, not
 * when the helper is built. onCreate and onUpgrade then run inside one transaction. If any
 * statement throws, the whole step rolls back and the stored version is not advanced.
 */
public class DB extends SQLiteOpenHelper
{
	/**
	 * Name of the file in the app's private database directory. Changing it makes the helper start
	 * a new, empty database through onCreate instead of upgrading the old file.
	 */
	public static final String NOME_BANCO = "mercado.db";
	/**
	 * Stored in the file as its schema version. Raising it to 4 makes the helper call
	 * onUpgrade(db, 3, 4) on existing files, while a new file goes through onCreate only and is
	 * stamped 4. A value below the stored one makes the helper call onDowngrade, which by default
	 * throws.
	 */
	public static final int	VERSAO_BANCO = 3;

	//Nome da tabelas
	public static final String 	TB_PRODUTOS = "Produtos";
	/**
	 * The seed statements insert into 'produtos' in lower case. SQLite matches table names without
	 * regard to case, so those rows reach the same table that TB_PRODUTOS names.
	 */
	public static final String 	TB_LISTA = "Lista";
	/**
	 * Passed to temOrdemAlfa together with TB_PRODUTOS, which hands it to query as the table to
	 * inspect. It must therefore match the table name in SCRIPT_TB_ITENS_LISTA.
	 */
	public static final String 	TB_ITENS_LISTA = "ItensLista";

	/**
	 * Each entry names only nomeProduto and ordemAlfa. So idProduto counts up from 1 in array
	 * order, ordem gets 0, qtdeSugerida gets 1 and precoSugerido gets 0. Here ordemAlfa holds a
	 * category word such as 'Frutas', not a number, and the statements fail unless that column
	 * exists. nomeProduto has no unique constraint, so a name listed twice, such as 'Chas prontos'
	 * or 'Salgadinhos', becomes two rows with different ids. Only onCreate runs this array, so
	 * edits to it reach only databases created afterwards.
	 */
	public static final String[] CARGA_INICIAL_PRODUTOS = new String[]{
		"insert into produtos (nomeProduto, ordemAlfa) values ('Abacate', 'Frutas');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Absorvente higienico', 'Higiene');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Acelga', 'Verduras');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Acerola', 'Frutas');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Acucar', 'Outros');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Adocante', 'Matinais');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Agriao', 'Verduras');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Agua', 'Bebidas');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Agua sanitaria', 'Limpeza');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Alcool', 'Limpeza');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Alecrim', 'Verduras');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Alface', 'Verduras');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Algodao', 'Higiene');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Alho', 'Verduras');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Alimento infantil', 'Outros');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Alvejante', 'Limpeza');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Amaciante', 'Limpeza');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Ameixa', 'Frutas');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Amido de milho', 'Outros');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Amora', 'Frutas');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Anti-septico bucal', 'Higiene');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Aperitivos e licores', 'Bebidas');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Arroz', 'Outros');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Aspargo em conserva', 'Outros');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Atum em lata', 'Outros');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Aveia', 'Outros');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Azeite', 'Outros');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Azeitonas', 'Outros');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Banana', 'Frutas');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Batata', 'Verduras');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Batata doce', 'Verduras');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Batata frita', 'Outros');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Batata palha', 'Outros');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Biscoito doce', 'Matinais');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Biscoito salgado', 'Matinais');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Bolo', 'Matinais');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Café', 'Matinais');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Caldo de carne/galinha/peixe', 'Outros');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Carne bovina', 'Carnes');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Carne suina', 'Carnes');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Catchup', 'Outros');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Cebola', 'Verduras');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Cera em pasta', 'Limpeza');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Cera liquida', 'Limpeza');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Cereal matinal', 'Matinais');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Cereja', 'Frutas');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Cerveja', 'Bebidas');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Chas prontos', 'Bebidas');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Chas prontos', 'Matinais');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Chocolate', 'Outros');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Chocolate em po', 'Matinais');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Chuchu', 'Verduras');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Coalhada', 'Laticinios');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Cogumelo', 'Verduras');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Condicionador', 'Higiene');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Cotonetes', 'Higiene');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Cream cheese', 'Laticinios');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Creme de barbear', 'Higiene');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Creme de leite em lata', 'Outros');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Creme de leite fresco', 'Laticinios');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Creme hidratante para as maos', 'Higiene');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Creme hidratante para o corpo', 'Higiene');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Creme para pentear', 'Higiene');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Desentupidor de pia', 'Limpeza');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Desinfetante banheiro', 'Limpeza');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Desinfetante geral', 'Limpeza');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Desodorante', 'Higiene');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Desodorizador (banheiro)', 'Limpeza');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Desodorizador (casa)', 'Limpeza');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Destilados', 'Bebidas');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Detergente', 'Limpeza');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Eliminador de odores (geladeira)', 'Limpeza');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Eliminador de odores (roupas)', 'Limpeza');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Empanados', 'Congelados');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Ervilha', 'Outros');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Ervilha em conserva', 'Outros');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Escova de cabelos', 'Higiene');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Escova de dentes', 'Higiene');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Esmalte', 'Higiene');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Espinafre', 'Verduras');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Esponja de aco', 'Limpeza');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Esponja de banho', 'Higiene');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Esponja dupla face', 'Limpeza');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Farinha de milho', 'Outros');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Farinha de rosca', 'Outros');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Farinha de trigo', 'Outros');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Feijao', 'Outros');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Figo', 'Frutas');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Filtro de papel', 'Matinais');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Fio dental', 'Higiene');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Flanela de limpeza', 'Limpeza');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Fralda descartavel', 'Higiene');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Framboesa', 'Frutas');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Frango', 'Carnes');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Gelatina', 'Outros');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Goiaba', 'Frutas');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Grao-de-bico', 'Outros');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Graxa', 'Limpeza');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Guardanapo de papel', 'Limpeza');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Hamburguer', 'Congelados');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Hortela', 'Verduras');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Inhame', 'Verduras');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Inseticida e raticida', 'Limpeza');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Iogurte', 'Laticinios');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Isotonicos e energeticos', 'Bebidas');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('La de aco', 'Limpeza');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Laminas de barbear', 'Higiene');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Laranja', 'Frutas');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Legumes', 'Congelados');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Leite', 'Laticinios');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Leite condensado', 'Outros');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Leite em po', 'Matinais');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Lencos umedecidos', 'Higiene');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Lentilha', 'Outros');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Limao', 'Frutas');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Limpador', 'Limpeza');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Limpador de tapetes', 'Limpeza');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Limpa-forno', 'Limpeza');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Limpa-vidros', 'Limpeza');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Linguica', 'Carnes');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Lixa de unhas', 'Higiene');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Locao contra assaduras', 'Higiene');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Lustra-moveis', 'Limpeza');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Luva domestica', 'Limpeza');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Maca', 'Frutas');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Macarrao', 'Outros');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Macarrao massa fresca', 'Outros');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Macarrao para sopa', 'Outros');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Maionese', 'Outros');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Mamao', 'Frutas');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Mandioca', 'Verduras');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Manga', 'Frutas');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Manjericao', 'Verduras');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Melancia', 'Frutas');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Melao', 'Frutas');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Milho em conserva', 'Outros');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Milho para pipoca', 'Outros');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Mistura para bolo', 'Matinais');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Molho de soja', 'Outros');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Molho de tomate', 'Outros');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Morango', 'Frutas');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Mortadela', 'Laticinios');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Mostarda', 'Outros');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Mussarela', 'Laticinios');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Nectarina', 'Frutas');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Oleo', 'Outros');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Oregano', 'Verduras');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Outros', 'Bebidas');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Ovos', 'Outros');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Pano de limpeza de cozinha', 'Limpeza');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Pao de forma', 'Matinais');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Pao frances', 'Matinais');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Papel higienico', 'Higiene');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Passa-roupas', 'Limpeza');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Pasta de dentes', 'Higiene');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Pate', 'Laticinios');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Peito de Peru', 'Laticinios');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Peixe', 'Carnes');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Pente', 'Higiene');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Pepino', 'Verduras');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Pera', 'Frutas');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Pessego', 'Frutas');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Pimenta', 'Verduras');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Pimentao', 'Verduras');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Pitanga', 'Frutas');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Pizza', 'Congelados');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Polidor de metais', 'Limpeza');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Pratos prontos', 'Congelados');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Pre-lavagem', 'Limpeza');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Presunto', 'Laticinios');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Protetor solar', 'Higiene');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Queijo Branco', 'Laticinios');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Queijo Prato', 'Laticinios');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Quiabo', 'Verduras');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Refesco em po', 'Bebidas');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Refrigerantes', 'Bebidas');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Removedor', 'Limpeza');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Removedor de esmaltes', 'Higiene');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Repolho', 'Verduras');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Requeijao cremoso', 'Laticinios');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Rodo', 'Limpeza');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Rodo de pia', 'Limpeza');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Rucula', 'Verduras');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Sabao de coco', 'Limpeza');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Sabao em barra', 'Limpeza');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Sabao em po', 'Limpeza');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Sabao liquido (roupas)', 'Limpeza');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Sabonete em barra', 'Higiene');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Sabonete liquido', 'Higiene');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Saco de lixo grande', 'Limpeza');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Saco de lixo medio', 'Limpeza');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Saco de lixo pequeno', 'Limpeza');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Sal', 'Outros');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Salame', 'Laticinios');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Salgadinhos', 'Congelados');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Salgadinhos', 'Outros');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Salsicha', 'Carnes');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Salsinha e cebolinha', 'Verduras');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Saponaceo', 'Limpeza');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Sardinha em lata', 'Outros');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Sobremesa', 'Congelados');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Sorvete', 'Congelados');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Sucos', 'Bebidas');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Talco infantil', 'Higiene');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Tira-manchas', 'Limpeza');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Toalha de papel', 'Limpeza');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Tomate', 'Verduras');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Torradas', 'Matinais');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Uva', 'Frutas');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Vagem', 'Verduras');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Vassoura', 'Limpeza');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Vinho', 'Bebidas');",
		"insert into produtos (nomeProduto, ordemAlfa) values ('Xampu', 'Higiene');"
	};

	/************************************************************
	 * Scripts de criação dos objetos do banco
	 * **********************************************************/

	//Script de criacao da tabela Produtos
	private final String SCRIPT_TB_PRODUTOS 	= "CREATE TABLE Produtos ( "
												+ "idProduto integer not null primary key autoincrement, "
												+ "nomeProduto text, "
												+ "ordem integer not null default 0, "
												+ "qtdeSugerida decimal not null default 1, "
												+ "precoSugerido decimal default 0"
												+ ");";

	//Script de criacao da tabela Lista
	private final String SCRIPT_TB_LISTA 		= "CREATE TABLE Lista ( "
												+ "idLista integer not null primary key autoincrement, "
												+ "nomeLista text, "
												+ "dataLista date not null, "
												+ "concluida integer not null default 1"
												+ ");";

	//Script de criacao da tabela ItensLista
	private final String SCRIPT_TB_ITENS_LISTA 	= "CREATE TABLE [ItensLista] ( "
												+ "[idItensLista] integer NOT NULL PRIMARY KEY AUTOINCREMENT, "
												+ "[idLista] integer NOT NULL CONSTRAINT [fkIdLista] REFERENCES [Lista]([idLista]) ON DELETE CASCADE ON UPDATE CASCADE, "
												+ "[idProduto] integer NOT NULL CONSTRAINT [fkIdProduto] REFERENCES [Produtos]([idProduto]) ON DELETE RESTRICT ON UPDATE CASCADE, "
												+ "[comprado] integer NOT NULL, "
												+ "[ordem] integer NOT NULL DEFAULT 0, "
												+ "[qtde] decimal DEFAULT 1, "
												+ "[valorUnitario] decimal DEFAULT 0, "
												+ "[valorTotal] decimal DEFAULT 0);";

	//index para tabela de produtos
	private final String SCRIPT_IDX_NOME_PRODUTO = "CREATE INDEX [idx_nome_produto] ON [Produtos] ([nomeProduto]);";

	//index para tabela de lista
	private final String SCRIPT_IDX_CONCLUIDA = "CREATE INDEX [idx_concluida] ON [Lista] ([concluida]);";

	//index para tabela de lista
	private final String SCRIPT_IDX_DATA_LISTA = "CREATE INDEX [idx_data_lista] ON [Lista] ([dataLista]);";

	//index para tabela de itens da lista
	private final String SCRIPT_IDX_COMPRADO = "CREATE INDEX [idx_comprado_lista] ON [ItensLista] ([comprado] desc);";

	//index para tabela de itens da lista
	private final String SCRIPT_IDX_ORDEM = "CREATE INDEX [idx_ordem_lista] ON [ItensLista] ([ordemAlfa]);";

	/**
	 * SQLite does not enforce the length in text(10), so longer values are stored whole, and the
	 * TEXT type gives the column text affinity. Rows that already exist when the column is added
	 * hold NULL in it until the matching UPDATE runs.
	 */
	private final String SCRIPT_TB_PRODUTOS_CRIA_ORDEM_ALFA = "alter table Produtos add column ordemAlfa text(10);";

	/**
	 * Copies ordem into ordemAlfa on every row. Because of text affinity, an integer ordem of 3 is
	 * stored as the text '3'. Sorting on ordemAlfa is therefore textual, so '10' comes before '9'.
	 */
	private final String SCRIPT_TB_PRODUTOS_UPDATE_ORDEM_ALFA = "update Produtos set ordemAlfa = ordem;";

	/**
	 * Same change as for Produtos, applied to ItensLista. idx_ordem_lista depends on this column,
	 * so the column must exist before that index is created.
	 */
	private final String SCRIPT_TB_ITENS_LISTA_CRIA_ORDEM_ALFA = "alter table ItensLista add column ordemAlfa text(10);";

	/**
	 * Every item row gets the text form of its ordem. An item left at the default ordem of 0 ends
	 * up with '0'.
	 */
	private final String SCRIPT_TB_ITENS_LISTA_UPDATE_ORDEM_ALFA = "update ItensLista set ordemAlfa = ordem;";

	/**
	 * Only records the name, version and context. Passing null as the factory gives the platform's
	 * default cursors, and no database is opened here.
	 */
	public DB(Context contexto)
	{
		// The helper compares VERSAO_BANCO with the version stored in the file to decide between
		// onCreate and onUpgrade.
		super(contexto, NOME_BANCO, null, VERSAO_BANCO);
	}

	/**
	 * Runs once per new file. The order matters: ordemAlfa must be added before idx_ordem_lista is
	 * created and before the seeds are inserted, since both name that column and would fail with
	 * no such column.
	 */
	@Override
	public void onCreate(SQLiteDatabase db)
	{
		//Cria as tabelas
		db.execSQL(SCRIPT_TB_PRODUTOS);				//Cria tabela de produto
		// dataLista must be supplied on every insert, while concluida falls back to 1 when
		// omitted.
		db.execSQL(SCRIPT_TB_LISTA);				//Cria tabela de lista
		// comprado is NOT NULL with no default, so every item insert must set it. The cascade on
		// idLista deletes a list's items along with it, and RESTRICT on idProduto blocks deleting
		// a product that some item still uses. SQLite applies these clauses only while foreign-key
		// enforcement is enabled on the connection.
		db.execSQL(SCRIPT_TB_ITENS_LISTA);			//Cria tabela de itens das listas
		db.execSQL(SCRIPT_TB_PRODUTOS_CRIA_ORDEM_ALFA);
		// On a new file Produtos is still empty at this point, because the seeds come later. So
		// this UPDATE changes no rows, and seeded products keep the category text they are
		// inserted with.
		db.execSQL(SCRIPT_TB_PRODUTOS_UPDATE_ORDEM_ALFA);
		// Must run before idx_ordem_lista, which indexes this column on ItensLista.
		db.execSQL(SCRIPT_TB_ITENS_LISTA_CRIA_ORDEM_ALFA);
		// ItensLista is empty here as well, so no row is changed.
		db.execSQL(SCRIPT_TB_ITENS_LISTA_UPDATE_ORDEM_ALFA);

		//Cria os indices
		db.execSQL(SCRIPT_IDX_NOME_PRODUTO);		//Cria indice para nome do produto
		db.execSQL(SCRIPT_IDX_CONCLUIDA);			//Cria indice para a situacao da lista (concluida)
		db.execSQL(SCRIPT_IDX_DATA_LISTA);			//Cria indice para a data da compra
		// Indexes the comprado flag in descending order, which matches queries that list items
		// with comprado descending.
		db.execSQL(SCRIPT_IDX_COMPRADO);			//Cria indice para itens comprados da lista
		// The constant's name mentions ordem, but the statement indexes ordemAlfa, the column
		// added just above.
		db.execSQL(SCRIPT_IDX_ORDEM);				//Cria indice para ordemAlfa dos itens da lista

		// Runs one execSQL per entry, in array order. If one insert throws, the helper's
		// transaction undoes the tables and the earlier inserts too, so the next open calls
		// onCreate again on an empty file.
		for(int i=0; i<CARGA_INICIAL_PRODUTOS.length;i++)
		{
			// Each entry is a complete statement with no bound arguments, so execSQL runs it
			// unchanged.
			db.execSQL(CARGA_INICIAL_PRODUTOS[i]);
		}
	}

	/**
	 * versaoAntiga and versaoNova are not read. Each table that lacks ordemAlfa gets it, filled
	 * from ordem, whatever the starting version; a table that has it already keeps its values.
	 * No index is created and no product is seeded here.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int versaoAntiga, int versaoNova)
	{
		// ADD COLUMN throws on a table that already has ordemAlfa, so it runs only where the
		// column is missing.
		if (!temOrdemAlfa(db, TB_PRODUTOS))
		{
			// Existing rows receive NULL in the new column here, and the next line replaces that
			// with their ordem.
			db.execSQL(SCRIPT_TB_PRODUTOS_CRIA_ORDEM_ALFA);
			// Products carried over from an older file get their ordem as text, for example '0'
			// for an unchanged default. A fresh install's seeded products hold category words
			// instead, so ordemAlfa values differ between the two paths.
			db.execSQL(SCRIPT_TB_PRODUTOS_UPDATE_ORDEM_ALFA);
		}
		// Checked separately from Produtos, so a file where only one of the two tables already has
		// ordemAlfa gets the column added to just the other one.
		if (!temOrdemAlfa(db, TB_ITENS_LISTA))
		{
			// Adds the column to the item table only.
			db.execSQL(SCRIPT_TB_ITENS_LISTA_CRIA_ORDEM_ALFA);
			// Item rows keep their ordem and also get it as text.
			db.execSQL(SCRIPT_TB_ITENS_LISTA_UPDATE_ORDEM_ALFA);
		}
	}

	/**
	 * Reports whether the named table currently has an ordemAlfa column. It reads the column list
	 * of a query rather than any row data.
	 */
	private boolean temOrdemAlfa(SQLiteDatabase db, String tabela)
	{
		// A null projection selects every column, and the limit "0" returns no rows, yet the
		// cursor still carries the table's full column list. A missing table makes query throw,
		// and that exception leaves onUpgrade and rolls back the upgrade.
		Cursor c = db.query(tabela, null, null, null, null, null, null, "0");
		// getColumnIndex returns -1 for a name that is not among the cursor's columns, so any
		// index of 0 or more means ordemAlfa is present.
		boolean temColuna = c.getColumnIndex("ordemAlfa") >= 0;
		// The result is saved in a local variable first so the cursor can be closed before
		// returning.
		c.close();
		// A true result makes onUpgrade skip both the ALTER and the UPDATE for that table.
		return temColuna;
	}
}
