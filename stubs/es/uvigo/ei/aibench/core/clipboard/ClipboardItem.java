// Stand-in for the host's clipboard item: a named piece of user data.
package es.uvigo.ei.aibench.core.clipboard;

public class ClipboardItem {

	private final Object userData;
	private final String name;

	public ClipboardItem(Object userData, String name) {
		this.userData = userData;
		this.name = name;
	}

	public Object getUserData() {
		return userData;
	}

	public String getName() {
		return name;
	}
}
