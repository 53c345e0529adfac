/*
 * Describes one node of a json tree: an optional name, a link to the node holding it, and a typed
 * value. isRoot defaults to false, so only an implementation that overrides it reports itself as
 * the root.
 */
package top.norretor.proc.json;

/**
 * A json object: a named value in a json tree, held by its parent json object.
 *
 * @param <T> the type of value, return by {@link #value()}.
 */
public interface JsonObject<T> {

    /**
     * @return nullable, the name of json object. Elements of an array have none.
     */
    String name();

    /**
     * @return nullable, the json object holding this one.
     */
    JsonObject<?> parent();

    /**
     * @return the value of json object.
     */
    T value();

    /**
     * @return whether the value holds other json objects.
     */
    boolean hasChildren();

    /**
     * @return false, unless this is the root object of a json text.
     */
    default boolean isRoot() {
        return false;
    }
}
