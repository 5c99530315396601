// Stand-in for the container library's RegModelInfoContainer: the layout of a regulatory file (0-based columns, names column -1 when absent).
package container.io.readers.regulatorynetwork.auxiliar;

public class RegModelInfoContainer {

	private final int geneColumn;
	private final int ruleColumn;
	private final int namesColumn;
	private final int totalColumns;
	private final String delimiter;

	public RegModelInfoContainer(int geneColumn, int ruleColumn, int namesColumn, int totalColumns, String delimiter) {
		this.geneColumn = geneColumn;
		this.ruleColumn = ruleColumn;
		this.namesColumn = namesColumn;
		this.totalColumns = totalColumns;
		this.delimiter = delimiter;
	}

	public int getGeneColumn() {
		return geneColumn;
	}

	public int getRuleColumn() {
		return ruleColumn;
	}

	public int getNamesColumn() {
		return namesColumn;
	}

	public int getTotalColumns() {
		return totalColumns;
	}

	public String getDelimiter() {
		return delimiter;
	}
}
