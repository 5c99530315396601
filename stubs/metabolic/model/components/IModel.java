// Stand-in for the metabolic library's IModel: any model a box can hold.
package metabolic.model.components;

import java.io.Serializable;

public interface IModel extends Serializable {
}
