// Stand-in for the container library's VariableCI: the kinds of regulatory variables.
package container.components;

public enum VariableCI {
	GENE, TF, CONDITION
}
