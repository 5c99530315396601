package dortatia.gui.subcomponents;

import es.uvigo.ei.aibench.core.Core;
import es.uvigo.ei.aibench.core.clipboard.ClipboardItem;

import java.awt.GridLayout;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import optflux.core.datatypes.model.ModelBox;
import optflux.core.datatypes.project.Project;
import optflux.core.operations.GenericOperation;

import dortatia.datatypes.integratedmodel.IntegratedSteadyStateModelBox;

/**
 * Panel used to choose, among the projects of the clipboard that hold an integrated model, a
 * project and its model.
 */
public class IntegratedProjectAndModelSelectionAibench extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * The ids of the projects that hold an integrated model.
	 */
	private JComboBox<String> projectsComboBox = new JComboBox<String>();

	/**
	 * The models of the selected project.
	 */
	private JComboBox<ModelBox<?>> modelsComboBox = new JComboBox<ModelBox<?>>();

	/**
	 * Lists the projects of the clipboard. The models follow the project through an item
	 * listener, which runs before the action listeners of the combo box.
	 */
	public IntegratedProjectAndModelSelectionAibench() {
		// Projects on the left, models on the right, in one row.
		super(new GridLayout(1, 2));
		projectsComboBox.setBorder(BorderFactory.createTitledBorder("Project"));
		modelsComboBox.setBorder(BorderFactory.createTitledBorder("Model"));
		projectsComboBox.setActionCommand("projectActionCommand");
		modelsComboBox.setActionCommand("modelActionCommand");
		this.add(projectsComboBox);
		this.add(modelsComboBox);

		// Only projects whose model box is an IntegratedSteadyStateModelBox are listed, and they
		// are listed by name.
		for (ClipboardItem item : Core.getInstance().getClipboard().getItemsByClass(Project.class)) {
			Project project = (Project) item.getUserData();
			if (project.getModelBox() instanceof IntegratedSteadyStateModelBox)
				projectsComboBox.addItem(project.getName());
		}
		// The listener is added after the loop, so the selection made while adding items never
		// reaches it. The models are filled here for that first project.
		updateModels();
		// Item events come for both the deselected and the selected item, so updateModels may run
		// twice per change. Each run clears the list first.
		projectsComboBox.addItemListener(event -> updateModels());
	}

	/**
	 * Lists the model of the selected project.
	 */
	private void updateModels() {
		// With no selected project the list stays empty, so getModelBox returns null.
		modelsComboBox.removeAllItems();
		Project project = getSelectedProject();
		if (project != null)
			modelsComboBox.addItem(project.getModelBox());
	}

	/**
	 * @return the id of the selected project, or null when there is none.
	 */
	public String getSelectedProjectId() {
		return (String) projectsComboBox.getSelectedItem();
	}

	/**
	 * @return the selected project, or null when there is none.
	 */
	public Project getSelectedProject() {
		String id = getSelectedProjectId();
		// An empty project list gives null here without a lookup.
		return id == null ? null : GenericOperation.getProjectByID(id);
	}

	/**
	 * @return the selected model box, or null when there is none.
	 */
	public ModelBox<?> getModelBox() {
		return (ModelBox<?>) modelsComboBox.getSelectedItem();
	}

	/**
	 * Adds a listener to both combo boxes. It receives "projectActionCommand" when the project
	 * changes and "modelActionCommand" when the model changes.
	 * 
	 * @param listener the listener.
	 */
	public void addProjectActionListener(ActionListener listener) {
		// Both combo boxes share one listener, which tells them apart by the action command.
		projectsComboBox.addActionListener(listener);
		modelsComboBox.addActionListener(listener);
	}
}
