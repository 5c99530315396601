// Stand-in for the host's import reader type: a name, a configuration panel for the chosen regulatory file, and reading the chosen files into a project.
package utils.iowizard;

import java.io.File;

import javax.swing.JPanel;

import optflux.core.datatypes.project.Project;

public interface IReader {

	String getName();

	JPanel getConfigurationPanel(File regulatoryFile) throws Exception;

	Project read(String projectName, File modelFile, File regulatoryFile) throws Exception;
}
