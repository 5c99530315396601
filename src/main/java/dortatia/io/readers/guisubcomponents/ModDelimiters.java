package dortatia.io.readers.guisubcomponents;

/**
 * The delimiters that a regulatory model file may use between its columns.
 * The first one is the default choice of the panel.
 */
public enum ModDelimiters {

	/**
	 * The order matters: SEMICOLON comes first, so it is the default.
	 */
	SEMICOLON(";"),
	COMMA(","),
	/**
	 * Delimiters are quoted before splitting, so regex characters need no escaping here.
	 */
	TAB("\t");

	/**
	 * The text that separates the columns.
	 */
	private String delimiter;

	private ModDelimiters(String delimiter) {
		this.delimiter = delimiter;
	}

	/**
	 * @return the text that separates the columns.
	 */
	public String getDelimiter() {
		return delimiter;
	}
}
