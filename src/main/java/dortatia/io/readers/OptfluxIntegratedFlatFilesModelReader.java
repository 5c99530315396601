package dortatia.io.readers;

import container.Container;
import container.io.readers.FlatReactionsFileReader;

import java.io.File;

/**
 * Reader that builds a project with an integrated model from a flat file of reactions and a file
 * of regulatory rules.
 */
public class OptfluxIntegratedFlatFilesModelReader extends OptfluxIntegratedSBMLModelReader {

	/**
	 * The name tells this reader apart from the SBML reader it extends.
	 */
	@Override
	public String getName() {
		return "Integrated model (flat reactions file and regulatory rules)";
	}

	/**
	 * Reads the metabolic model from a flat file, one reaction a line.
	 * 
	 * @param modelFile the flat reactions file.
	 * @return the container of the metabolic model.
	 */
	@Override
	protected Container readMetabolicContainer(File modelFile) throws Exception {
		// Only the metabolic file is read differently. Boundary metabolite removal, the rules file
		// and the conversion are inherited from read.
		return new Container(new FlatReactionsFileReader(modelFile.getPath()));
	}
}
