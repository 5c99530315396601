// Stand-in for the utilities library's FileUtils: deletes a file or a whole folder.
package utilities.io;

import java.io.File;

public class FileUtils {

	public static void remove(String path) {
		File file = new File(path);
		File[] children = file.listFiles();
		if (children != null)
			for (File child : children)
				remove(child.getPath());
		file.delete();
	}
}
