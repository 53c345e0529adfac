package top.norretor.proc.json;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * An implement of json impl for storing numbers(include integer and float number).
 * Note that it has the value and {@link #hasChildren()} will always return false.
 *
 * @apiNote It doesn't contain any children and we regard the {@link #value} as it's value.
 * instances of this class can't contain any other json object.
 */
public class NumberJsonObject extends AbstractJsonFinalObject<Number> {

    protected static final BigInteger INT_MAX_VALUE  = BigInteger.valueOf(Integer.MAX_VALUE);
    protected static final BigInteger LONG_MAX_VALUE = BigInteger.valueOf(Long.MAX_VALUE);

    protected NumberJsonObject(JsonPropertiesLoader.Type type, String name, AbstractJsonObject<?> parent) {
        super(type, name, parent);
    }

    public NumberJsonObject(String name) {
        this(JsonPropertiesLoader.Type.NUMBER, name, null);
    }

    public NumberJsonObject(String name, Number value) {
        this(JsonPropertiesLoader.Type.NUMBER, name, null);
        this.value = value;
    }

    public NumberJsonObject(String name, Number value, AbstractJsonObject<?> parent) {
        this(JsonPropertiesLoader.Type.NUMBER, name, parent);
        this.value = value;
    }


    public void setValue(String digits) {
        value = cast2num(digits);
    }

    /**
     * A second '.' throws UnsupportedOperationException. One dot or an exponent gives a BigDecimal,
     * so "1.5" becomes 1.5 and "1e5" becomes 1E+5. Other text goes to BigInteger.
     */
    protected static Number cast2num(String digits) {
        int dot = 0;
        for (char c : digits.toCharArray()) {
            if (c == '.') dot++;
            if (dot >= 2) {
                //means that the string do not be a kind of valid number.
                throw new UnsupportedOperationException();
            }
        }

        if (dot > 0 || digits.indexOf('e') >= 0 || digits.indexOf('E') >= 0) {
            return new BigDecimal(digits);
        }

        // bitLength ignores the sign. 2147483647 and -2147483648 both give 31 and become Integer.
        // 2147483648 gives 32 and becomes Long. Values past 63 bits stay BigInteger.
        final BigInteger integer = new BigInteger(digits, 10);
        // picks the smallest type that holds the value, negative values included
        return integer.bitLength() > 31 ? integer.bitLength() > 63 ? integer
                : integer.longValue()
                : integer.intValue();
    }

}
