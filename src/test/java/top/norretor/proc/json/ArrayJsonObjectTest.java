/*
 * Uses ArrayJsonObject as an editable list: it is built from an array, values are added singly, as
 * varargs, as collections and as other arrays, whose elements are expected to be spliced in rather
 * than nested, and values are removed.
 */
package top.norretor.proc.json;

import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ArrayJsonObjectTest {

    @Test
    void buildsAndEditsArray() {
        final ArrayJsonObject array = new ArrayJsonObject("a", null, new Object[]{1, "b"});
        assertEquals(2, array.size());
        array.add(2);
        array.addAll(new ArrayJsonObject("c", null, new Object[]{3}));
        array.addAll(4, 5);
        array.addAll(List.<Object>of(6));
        array.addAll(new ArrayJsonObject("empty"));
        assertEquals(List.of(1, "b", 2, 3, 4, 5, 6), array.toList());
        assertEquals(List.of(), new ArrayJsonObject("empty").toList());

        assertTrue(array.remove("b"));
        // Expected to drop the element at index 0, which is 1, since no element equals 0.
        assertTrue(array.remove(0));
        // The cast selects removal by value; 9 is absent, so false.
        assertFalse(array.remove((Object) 9));
        assertEquals(List.of(2, 3, 4, 5, 6), array.toList());
        assertEquals(5, array.size());

        final StringJsonObject child = new StringJsonObject("s", "t", array);
        array.add(child);
        assertTrue(array.hasChildren());
        assertTrue(array.remove(child));
        assertFalse(array.hasChildren());

        // Arrays.asList is used because List.of refuses null.
        array.add(null);
        assertEquals(Arrays.asList(2, 3, 4, 5, 6, null), array.toList());
    }
}
