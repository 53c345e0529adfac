/*
 * Feeds number texts through setValue and expects the narrowest type: Integer within int range,
 * Long just beyond it, BigInteger beyond long, and BigDecimal whenever a fraction or exponent
 * appears.
 */
package top.norretor.proc.json;

import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.math.BigInteger;

import static org.junit.jupiter.api.Assertions.*;

class NumberJsonObjectTest {

    private static Number number(String text) {
        final NumberJsonObject number = new NumberJsonObject("n");
        number.setValue(text);
        return number.value();
    }

    @Test
    void castsNumberText() {
        assertEquals((Object) Integer.MAX_VALUE, number("2147483647"));
        assertEquals((Object) Integer.MIN_VALUE, number("-2147483648"));
        // One past Integer.MAX_VALUE, so a Long is expected.
        assertEquals((Object) 2147483648L, number("2147483648"));
        assertEquals((Object) (-2147483649L), number("-2147483649"));
        assertEquals(new BigInteger("9223372036854775808"), number("9223372036854775808"));
        assertEquals(new BigDecimal("1.5"), number("1.5"));
        assertEquals(new BigDecimal("1e5"), number("1e5"));
        assertEquals(new BigDecimal("-2E-3"), number("-2E-3"));
        // setValue itself refuses malformed text, apart from the parser's pattern.
        assertThrows(UnsupportedOperationException.class, () -> number("1.2.3"));
    }
}
