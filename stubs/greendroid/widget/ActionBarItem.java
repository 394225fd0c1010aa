/*
 * Stand-in for GreenDroid's ActionBarItem (see greendroid.app.GDActivity). With no art, each type
 * is shown as a word saying what it does on these screens.
 */
package greendroid.widget;

public class ActionBarItem {
	public enum Type {
		Add("Incluir"), Trashcan("Excluir"), Export("Marcar"), SortAlphabetically("Nome"),
		SortBySize("Categoria"), Compose("Confirmar");

		public final String palavra;

		Type(String palavra) {
			this.palavra = palavra;
		}
	}

	private final int itemId;

	public ActionBarItem(int itemId) {
		this.itemId = itemId;
	}

	public int getItemId() {
		return itemId;
	}
}
