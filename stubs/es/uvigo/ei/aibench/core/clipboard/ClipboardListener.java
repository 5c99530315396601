// Stand-in for the host's clipboard listener.
package es.uvigo.ei.aibench.core.clipboard;

public interface ClipboardListener {

	void elementAdded(ClipboardItem item);

	void elementRemoved(ClipboardItem item);
}
