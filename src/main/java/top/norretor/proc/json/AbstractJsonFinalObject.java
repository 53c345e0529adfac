package top.norretor.proc.json;

/**
 * Abstract json object impl meaning the value of it
 * shouldn't have any children.
 *
 * @param <CONST> the type of value, return by {@link #getValue()}.
 *                When create a sub-class of this class, we recommend using {@code CONST}
 *                to keep the object can't change after it has been created.
 */
public abstract class AbstractJsonFinalObject<CONST> extends AbstractJsonObject<CONST> {

    /**
     * create a json object impl with the given name and parent json object.
     *
     * @param type   the type of json object.
     * @param name   the name of json object.
     * @param parent nullable, parent json object.
     */
    protected AbstractJsonFinalObject(JsonPropertiesLoader.Type type, String name, AbstractJsonObject<?> parent) {
        // Passing false means the fields are only set when type is NUMBER or STRING. Any other
        // type leaves type, name and parent null.
        super(type, name, parent, false);
    }

    /**
     * @return false
     */
    @Override
    public boolean hasChildren() {
        // Leaf values never hold other json objects, so this is fixed for every subclass.
        return false;
    }
}
