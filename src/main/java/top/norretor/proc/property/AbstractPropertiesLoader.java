/*
 * Base for loaders that fill a map of properties from a text: load strips comments through
 * removeCommit and passes the result to loadImpl, which each subclass writes to fill properties,
 * and get reads the map afterwards. load never calls prepare and never clears the map itself.
 */
package top.norretor.proc.property;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads properties from a text and holds them, each by its name.
 *
 * @param <K> the type of property name.
 * @param <V> the type of property value.
 */
public abstract class AbstractPropertiesLoader<K, V> {

    /**
     * The loaded properties, property name to value. {@link #loadImpl(String)} fills it.
     */
    protected final Map<K, V> properties = new HashMap<>();

    /**
     * Removes the comments of the text, then loads its properties.
     *
     * @param in the text to load.
     */
    public void load(String in) throws LoaderException, TokenizeException, BuildFailedException {
        loadImpl(removeCommit(in));
    }

    /**
     * @param name the name of property.
     * @return nullable, the loaded property of that name.
     */
    public V get(K name) {
        // Null means either the name was never loaded or it was loaded with a null value.
        return properties.get(name);
    }

    /**
     * Loads the properties of a text without comments into {@link #properties}.
     */
    protected abstract void loadImpl(String noCommit) throws LoaderException, TokenizeException,
            BuildFailedException;

    /**
     * @return the text to load.
     */
    public abstract String prepare() throws LoaderException;

    /**
     * @return the text without its comments.
     */
    protected abstract String removeCommit(String in);
}
