package dortatia.io.readers;

import container.Container;
import container.IntegratedMRContainer;
import container.RegulatoryContainer;
import container.io.readers.JSBMLReader;
import container.io.readers.regulatorynetwork.AbstractRegulatoryNetworkModelReader;
import container.io.readers.regulatorynetwork.CSVRegulatoryNetworkModelReader;

import converters.ConvertToIntegratedModel;

import integratedmodel.model.IntegratedSteadyStateModel;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Pattern;

import javax.swing.JPanel;

import optflux.core.datatypes.project.Project;

import dortatia.datatypes.integratedmodel.IntegratedSteadyStateModelBox;
import dortatia.io.readers.guisubcomponents.ModDelimiters;
import dortatia.io.readers.guisubcomponents.RegulatoryModelChooseInfoMapPanel;

import utils.iowizard.IReader;

/**
 * Reader that builds a project with an integrated metabolic and regulatory model from an SBML
 * metabolic model and a file of regulatory rules. The columns of the rules file are chosen in a
 * {@link RegulatoryModelChooseInfoMapPanel}.
 */
public class OptfluxIntegratedSBMLModelReader implements IReader {

	/**
	 * The panel where the columns and the delimiter of the regulatory file are chosen.
	 */
	protected RegulatoryModelChooseInfoMapPanel infoPanel = new RegulatoryModelChooseInfoMapPanel();

	/**
	 * @return the name shown for this reader.
	 */
	public String getName() {
		return "Integrated model (SBML and regulatory rules)";
	}

	/**
	 * Sets the panel up for the columns of the regulatory file: the largest number of columns
	 * that one of the delimiters gives on its first line.
	 * 
	 * @param regulatoryFile the file of regulatory rules.
	 * @return the panel, with its defaults selected.
	 */
	public JPanel getConfigurationPanel(File regulatoryFile) throws Exception {
		// Stays 0 when the file has only blank or comment lines.
		int columns = 0;
		for (String line : Files.readAllLines(regulatoryFile.toPath())) {
			// Blank lines and lines starting with # are not counted as data.
			if (line.isBlank() || line.startsWith("#"))
				continue;
			for (ModDelimiters delimiter : ModDelimiters.values())
				columns = Math.max(columns, line.split(Pattern.quote(delimiter.getDelimiter()), -1).length);
			// Only the first data line is measured.
			break;
		}
		infoPanel.initComboboxes(columns, false);
		infoPanel.setDefaults();
		return infoPanel;
	}

	/**
	 * Reads both files into a new project. Boundary metabolites (ids ending in _b) are removed,
	 * and the regulatory file is read with the columns chosen in the configuration panel.
	 * 
	 * @param projectName the name of the new project.
	 * @param modelFile the metabolic model file.
	 * @param regulatoryFile the file of regulatory rules.
	 * @return the project holding an {@link IntegratedSteadyStateModelBox}.
	 */
	public Project read(String projectName, File modelFile, File regulatoryFile) throws Exception {
		// Subclasses change only this step, as the flat reactions reader does.
		Container container = readMetabolicContainer(modelFile);
		// The metabolites are removed before the container is wrapped, so the integrated container
		// never holds them.
		container.removeMetabolites(container.identifyMetabolitesIdByPattern(Pattern.compile(".*_b")));
		IntegratedMRContainer integratedContainer = new IntegratedMRContainer(container);

		// The columns and the delimiter are the ones set in infoPanel when read runs.
		AbstractRegulatoryNetworkModelReader regulatoryReader = new CSVRegulatoryNetworkModelReader(regulatoryFile, null,
				infoPanel.getRegModelInformation());
		// The rules are read before the reader is handed to the RegulatoryContainer.
		regulatoryReader.readRegulatoryRules();
		integratedContainer.setRegcontainer(new RegulatoryContainer(regulatoryReader));

		IntegratedSteadyStateModel model = (IntegratedSteadyStateModel) new ConvertToIntegratedModel(integratedContainer)
				.convertToIntegratedModel();
		Project project = new Project(projectName);
		// The box keeps the integrated container as well as the model. The project serializer
		// saves both.
		project.setModelBox(new IntegratedSteadyStateModelBox(model, project, integratedContainer));
		return project;
	}

	/**
	 * Reads the metabolic model file.
	 * 
	 * @param modelFile the SBML file.
	 * @return the container of the metabolic model.
	 */
	protected Container readMetabolicContainer(File modelFile) throws Exception {
		return new Container(new JSBMLReader(modelFile.getPath(), "1", false));
	}
}
