// Stand-in for the host's searchable table: a sortable JTable whose model stays in its original order.
package optflux.core.gui.genericpanel.tablesearcher;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

public class TableSearchPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	private final JTable mainTable = new JTable();

	public TableSearchPanel() {
		super(new BorderLayout());
		mainTable.setAutoCreateRowSorter(true);
		add(new JScrollPane(mainTable), BorderLayout.CENTER);
	}

	public void setModel(TableModel model) {
		mainTable.setModel(model);
	}

	public TableModel getModel() {
		return mainTable.getModel();
	}

	public TableModel getOriginalTableModel() {
		return mainTable.getModel();
	}

	public JTable getMainTable() {
		return mainTable;
	}

	public int[] getSelectedRowsInOriginalModel() {
		int[] rows = mainTable.getSelectedRows();
		for (int i = 0; i < rows.length; i++)
			rows[i] = mainTable.convertRowIndexToModel(rows[i]);
		return rows;
	}

	public Object getValueAt(int row, int column) {
		return mainTable.getValueAt(row, column);
	}

	public void scrollToVisible(int row, int column) {
		mainTable.scrollRectToVisible(mainTable.getCellRect(row, column, true));
	}
}
