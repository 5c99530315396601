// Stand-in for the host's list of import readers.
package utils.iowizard;

import java.util.ArrayList;
import java.util.List;

public class ReadersList2 {

	private static final ReadersList2 INSTANCE = new ReadersList2();
	private final List<IReader> readers = new ArrayList<>();

	public static ReadersList2 getReadersList() {
		return INSTANCE;
	}

	public void addReader(IReader reader) {
		readers.add(reader);
	}

	public List<IReader> getReaders() {
		return readers;
	}
}
