package top.norretor.proc.json;

import top.norretor.proc.property.AbstractPropertiesLoader;
import top.norretor.proc.property.BuildFailedException;
import top.norretor.proc.property.LoaderException;
import top.norretor.proc.property.TokenizeException;

/**
 * {@link JsonPropertiesLoader} is the implement of {@link AbstractPropertiesLoader},
 * using customs JsonParser to load json properties to the loader.
 *
 * @see AbstractJsonObject
 */
public class JsonPropertiesLoader extends AbstractPropertiesLoader<String, AbstractJsonObject> {
    protected JsonParser parser;

    public enum Type {
        /**
         * Each constant records the Java class its values are held as. NUMBER values may be
         * Integer, Long, BigInteger or BigDecimal.
         */
        NUMBER(Number.class), STRING(String.class), ARRAY(Object[].class), ROOT(RootJsonObject.class);

        final Class<?> reflectClass;

        Type(Class<?> reflectClass) {
            this.reflectClass = reflectClass;
        }

        public Class<?> reflectClass() {
            return reflectClass;
        }
    }

    @Override
    protected void loadImpl(String noCommit) throws LoaderException, TokenizeException,
            BuildFailedException {
        // The parser is built from the input text, then each member of its root is put into the
        // properties by name before clear().
        parser = JsonParser.getInstance(noCommit);
        parser.root().value().forEach(member -> properties.put(member.name(), member));
        parser.clear();
    }

    @Override
    public String prepare() throws LoaderException {
        // Always returns null.
        return null;
    }

    /**
     * Returns the input unchanged, so no comments are stripped before parsing.
     */
    @Override
    protected String removeCommit(String in) {
        return in;
    }
}
