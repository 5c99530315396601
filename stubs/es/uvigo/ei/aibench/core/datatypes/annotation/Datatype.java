// Stand-in for the host workbench's datatype annotation.
package es.uvigo.ei.aibench.core.datatypes.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Datatype {
	Structure structure();

	String namingMethod() default "";

	String setNameMethod() default "";

	boolean viewable() default true;
}
