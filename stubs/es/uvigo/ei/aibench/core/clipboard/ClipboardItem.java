// Stand-in for the host's clipboard item: a piece of user data.
package es.uvigo.ei.aibench.core.clipboard;

public class ClipboardItem {

	private final Object userData;
	public ClipboardItem(Object userData) {
		this.userData = userData;
	}

	public Object getUserData() {
		return userData;
	}
}
