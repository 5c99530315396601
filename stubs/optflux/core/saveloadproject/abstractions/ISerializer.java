// Stand-in for the host's serializer type: writes and reads one object to and from a file.
package optflux.core.saveloadproject.abstractions;

import java.io.File;
import java.io.IOException;

public interface ISerializer<T> {

	void serialize(T object, File file) throws IOException;

	T deserialize(File file) throws IOException, ClassNotFoundException;
}
