package top.norretor.proc.json;

/**
 * A json object whose value is another {@link AbstractJsonObject}.
 */
public class NodeJsonObject extends AbstractJsonObject<AbstractJsonObject> {

    /**
     * The only constructor is private, so instances can only be created inside this class.
     */
    private NodeJsonObject(JsonPropertiesLoader.Type type, String name, AbstractJsonObject<?> parent,
                           boolean allowChildren) {
        super(type, name, parent, allowChildren);
    }

    @Override
    public boolean hasChildren() {
        return true;
    }

}
