/*
 * Runs whole texts through JsonPropertiesLoader and looks up the top-level members by name:
 * decoded strings, numbers as Integer or BigDecimal, parent links up to a root with no parent, and
 * arrays that keep plain values beside nested json objects. The second test sorts bad texts by the
 * stage that refuses them.
 */
package top.norretor.proc.json;

import org.junit.jupiter.api.Test;
import top.norretor.proc.property.BuildFailedException;
import top.norretor.proc.property.TokenizeException;

import java.math.BigDecimal;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class JsonPropertiesLoaderTest {

    @Test
    void loadsMembersByName() throws Exception {
        final JsonPropertiesLoader loader = new JsonPropertiesLoader();
        loader.load("{\"s\": \"a\\\"\\\\\\/\\b\\f\\n\\r\\t\\u00e9\", \"i\": -7, \"d\": 1.25,\n"
                + " \"o\": {\"x\": \"y\"}, \"a\": [1, \"two\", [3], {\"z\": 4}]}");

        final AbstractJsonObject<?> s = loader.get("s");
        assertInstanceOf(StringJsonObject.class, s);
        assertEquals("a\"\\/\b\f\n\r\t\u00e9", s.value());
        // -7 fits an int, so Integer is expected.
        assertEquals(-7, loader.get("i").value());
        assertEquals(new BigDecimal("1.25"), loader.get("d").value());

        final RootJsonObject o = (RootJsonObject) loader.get("o");
        final AbstractJsonObject<?> x = o.value().getFirst();
        assertEquals("x", x.name());
        assertEquals("y", x.value());
        assertSame(o, x.parent());
        final RootJsonObject root = (RootJsonObject) o.parent();
        assertTrue(root.isRoot());
        assertNull(root.parent());
        assertSame(root, loader.get("s").parent());

        final ArrayJsonObject a = (ArrayJsonObject) loader.get("a");
        assertSame(root, a.parent());
        assertTrue(a.hasChildren());
        final List<Object> elements = a.toList();
        assertEquals(List.of(1, "two"), elements.subList(0, 2));
        final ArrayJsonObject nested = (ArrayJsonObject) elements.get(2);
        assertSame(a, nested.parent());
        // Array elements carry no name.
        assertNull(nested.name());
        assertEquals(List.of(3), nested.toList());
        // [3] holds only a plain value, so it reports no children, while a does because it holds
        // nested json objects.
        assertFalse(nested.hasChildren());
        final RootJsonObject object = (RootJsonObject) elements.get(3);
        assertSame(a, object.parent());
        assertEquals(4, object.value().getFirst().value());
    }

    @Test
    void refusesBadText() {
        for (String text : new String[]{"{\"a\": true}", "{\"a\": \"b}", "{\"a\": \"\\x\"}", "{\"a\": \"\\u12g4\"}"})
            assertThrows(TokenizeException.class, () -> new JsonPropertiesLoader().load(text), text);
        // These tokenize but fail to build: missing colon, missing comma, unclosed object or
        // array, non-string name, text after the root, an array at the top level, and empty text.
        for (String text : new String[]{"{\"a\" 1}", "{\"a\": 1 \"b\": 2}", "{\"a\": 1", "{\"a\": [1",
                "{1: 2}", "{} {}", "[1]", ""})
            assertThrows(BuildFailedException.class, () -> new JsonPropertiesLoader().load(text), text);
    }
}
