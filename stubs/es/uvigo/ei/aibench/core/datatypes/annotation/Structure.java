// Stand-in for the host workbench's datatype structure kinds.
package es.uvigo.ei.aibench.core.datatypes.annotation;

public enum Structure {
	SIMPLE, COMPLEX
}
