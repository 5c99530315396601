// Stand-in for the host's core: the clipboard and which operations are enabled.
package es.uvigo.ei.aibench.core;

import java.util.HashSet;
import java.util.Set;

import es.uvigo.ei.aibench.core.clipboard.Clipboard;

public class Core {

	private static final Core INSTANCE = new Core();
	private final Clipboard clipboard = new Clipboard();
	private final Set<String> enabledOperations = new HashSet<>();

	public static Core getInstance() {
		return INSTANCE;
	}

	public Clipboard getClipboard() {
		return clipboard;
	}

	public void enableOperation(String id) {
		enabledOperations.add(id);
	}

	public void disableOperation(String id) {
		enabledOperations.remove(id);
	}

	public boolean isOperationEnabled(String id) {
		return enabledOperations.contains(id);
	}
}
