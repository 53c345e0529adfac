package top.norretor.proc.json;

/**
 * An implement of json impl for storing strings.
 * Note that it has the value and {@link #hasChildren()} will always return false.
 *
 * @apiNote It doesn't contain any children and we regard the {@link #value} as its value.
 * instances of this class can't contain any other json object.
 */
public class StringJsonObject extends AbstractJsonFinalObject<String> {

    /**
     * Leaf constructor. Fields are only set for NUMBER or STRING types.
     */
    protected StringJsonObject(JsonPropertiesLoader.Type type, String name, AbstractJsonObject<?> parent) {
        super(type, name, parent);
    }

    public StringJsonObject(String name) {
        this(JsonPropertiesLoader.Type.STRING, name, null);
    }

    public StringJsonObject(String name, String value) {
        this(JsonPropertiesLoader.Type.STRING, name, null);
        this.value = value;
    }

    public StringJsonObject(String name, String value, AbstractJsonObject<?> parent) {
        this(JsonPropertiesLoader.Type.STRING, name, parent);
        this.value = value;
    }

    /**
     * @return false
     */
    @Override
    public boolean hasChildren() {
        // Same as the inherited result, since a string value never holds other json objects.
        return false;
    }
}
