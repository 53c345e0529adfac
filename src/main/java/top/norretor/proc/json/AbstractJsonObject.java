/*
 * Holds the shared state of a json node (type, name, parent link and value) and answers the
 * JsonObject accessors from those fields. Subclasses pass allowChildren to the four-argument
 * constructor, which checks it against allowChildren(type), where NUMBER and STRING are leaf types
 * and every other type may have children. The value stays null until a subclass or setValue
 * assigns it.
 */
package top.norretor.proc.json;

/**
 * An implementation of {@link JsonObject}.
 */
public abstract class AbstractJsonObject<T> implements JsonObject<T> {

    protected JsonPropertiesLoader.Type type;
    protected String name;
    protected AbstractJsonObject parent;
    protected T value;

    protected static boolean allowChildren(JsonPropertiesLoader.Type type) {
        switch (type) {
            case NUMBER:
            case STRING:
                return false;
            default:
                return true;
        }
    }

    /**
     * Fields are only set when {@code allowChildren} matches what the type allows.
     */
    protected AbstractJsonObject(JsonPropertiesLoader.Type type, String name, AbstractJsonObject<?> parent,
                                 boolean allowChildren) {
        // On a mismatch, for example a STRING type with allowChildren true, type, name and parent
        // all stay null.
        if (allowChildren(type) == allowChildren) {
            this.type = type;
            this.name = name;
            this.parent = parent;
        }
    }

    protected AbstractJsonObject(JsonPropertiesLoader.Type type, String name, AbstractJsonObject<?> parent) {
        this.type = type;
        this.name = name;
        this.parent = parent;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public JsonObject<?> parent() {
        return parent;
    }

    public final JsonPropertiesLoader.Type type() {
        return type;
    }

    @Override
    public T value() {
        return value;
    }
}
