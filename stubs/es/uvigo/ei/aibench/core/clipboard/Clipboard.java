// Stand-in for the host's clipboard: items put and removed, listeners told of each change.
package es.uvigo.ei.aibench.core.clipboard;

import java.util.ArrayList;
import java.util.List;

public class Clipboard {

	private final List<ClipboardItem> items = new ArrayList<>();
	private final List<ClipboardListener> listeners = new ArrayList<>();

	public ClipboardItem putItem(Object userData, String name) {
		ClipboardItem item = new ClipboardItem(userData);
		items.add(item);
		listeners.forEach(listener -> listener.elementAdded(item));
		return item;
	}

	public void removeItem(ClipboardItem item) {
		items.remove(item);
		listeners.forEach(listener -> listener.elementRemoved(item));
	}

	public List<ClipboardItem> getItemsByClass(Class<?> type) {
		List<ClipboardItem> found = new ArrayList<>();
		for (ClipboardItem item : items)
			if (type.isInstance(item.getUserData()))
				found.add(item);
		return found;
	}

	public void addClipboardListener(ClipboardListener listener) {
		listeners.add(listener);
	}
}
