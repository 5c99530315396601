// Stand-in for the host workbench's annotation of a datatype's clipboard children.
package es.uvigo.ei.aibench.core.datatypes.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Clipboard {
	String name();

	int order() default 0;
}
