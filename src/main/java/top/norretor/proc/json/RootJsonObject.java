package top.norretor.proc.json;

import java.util.LinkedList;

/**
 * A special json object impl, meant to be the root object of a json file.
 *
 * @apiNote It's value is a list of {@link AbstractJsonObject}.
 */
public class RootJsonObject extends AbstractJsonObject<LinkedList<AbstractJsonObject>> {

    private RootJsonObject(JsonPropertiesLoader.Type type, String name, AbstractJsonObject<?> parent) {
        super(type, name, parent);
    }

    public RootJsonObject(String name) {
        // Type is always ROOT and parent is null. The value list is not created here, so value()
        // is null until setValue is called.
        super(JsonPropertiesLoader.Type.ROOT, name, null);
    }

    public RootJsonObject(String name, AbstractJsonObject<?> parent) {
        super(JsonPropertiesLoader.Type.ROOT, name, parent);
    }

    @Override
    public boolean hasChildren() {
        // Reports children even when the list is empty or null.
        return true;
    }

    @Override
    public boolean isRoot() {
        return true;
    }
}
