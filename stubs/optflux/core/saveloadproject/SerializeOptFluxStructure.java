// Stand-in for the host's saved structure: fields by key, each value kept under a UID, contained or linked.
package optflux.core.saveloadproject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class SerializeOptFluxStructure implements Serializable {

	private static final long serialVersionUID = 1L;
	private final HashMap<String, String> uids = new HashMap<>();
	private final HashMap<String, Object> contained = new HashMap<>();
	private final HashMap<String, Object> linked = new HashMap<>();

	public static SerializeOptFluxStructure createEmptyStructure() {
		return new SerializeOptFluxStructure();
	}

	public void putContainedField(String key, Object value) {
		contained.put(uid(key), value);
	}

	public void putLinkedField(String key, Object value) {
		linked.put(uid(key), value);
	}

	private String uid(String key) {
		return uids.computeIfAbsent(key, k -> UUID.randomUUID().toString());
	}

	public String getUID(String key) {
		return uids.get(key);
	}

	public Map<String, Object> getContained() {
		return contained;
	}

	public Map<String, Object> getLinked() {
		return linked;
	}
}
