/*
 * Turns a json text into a tree in two passes: tokenize scans the whole text into a token list,
 * decoding strings as it goes, then root walks that list with the shared cursor index through
 * member, object and array, which call each other recursively. Only take and skip move the cursor.
 * The top level must be an object, and any tokens left after its closing brace fail the build.
 * Every call of root tokenizes the text again, so it needs the text that clear drops.
 */
package top.norretor.proc.json;

import top.norretor.proc.property.BuildFailedException;
import top.norretor.proc.property.TokenizeException;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a json text into a tree of json objects. The whole text is split into tokens first,
 * then the tree is built from the tokens.
 *
 * @see JsonPropertiesLoader
 */
public class JsonParser {

    /**
     * A json number: an optional minus, an integer part without leading zeros, then an optional
     * fraction and exponent.
     */
    protected static final Pattern NUMBER = Pattern.compile("-?(0|[1-9][0-9]*)(\\.[0-9]+)?([eE][+-]?[0-9]+)?");

    /**
     * A token of the text. Its kind is the character itself for {@code {}[]:,}, '"' for a string
     * (the text is then decoded) and '0' for a number.
     */
    private record Token(char kind, String text, int offset) {
    }

    /**
     * The source text; its length is also the offset reported when the tokens run out.
     */
    private String text;
    private List<Token> tokens;
    /**
     * Position of the next unread token; root resets it to zero before building.
     */
    private int index;

    private JsonParser(String text) {
        this.text = text;
    }

    /**
     * Each call makes a new parser, so tokens and cursor are never shared between texts.
     */
    public static JsonParser getInstance(String text) {
        return new JsonParser(text);
    }

    /**
     * Reads the whole text, whose top level must be an object.
     *
     * @return the root json object, with no name and no parent.
     */
    public RootJsonObject root() throws TokenizeException, BuildFailedException {
        tokenize();
        index = 0;
        // The opening brace is taken here because object expects its '{' already consumed; a text
        // such as "[1]" or "" fails at this step.
        take("{", "'{' at the top level");
        final RootJsonObject root = object(null, null);
        // For "{} {}" the second '{' is left over, so the build fails at offset 3.
        if (index < tokens.size())
            throw new BuildFailedException("text after the end at offset " + tokens.get(index).offset());
        return root;
    }

    /**
     * Drops the text and its tokens.
     */
    public void clear() {
        text = null;
        tokens = null;
    }

    private void tokenize() throws TokenizeException {
        tokens = new ArrayList<>();
        // One matcher is reused: region moves its start to i, and lookingAt only needs a match
        // beginning there, not one covering the rest of the text.
        final Matcher number = NUMBER.matcher(text);
        int i = 0;
        while (i < text.length()) {
            final char c = text.charAt(i);
            if (" \t\n\r".indexOf(c) >= 0) {
                i++;
            } else if ("{}[]:,".indexOf(c) >= 0) {
                // The offset is taken before i advances, so it points at the character itself.
                tokens.add(new Token(c, String.valueOf(c), i++));
            } else if (c == '"') {
                // string adds its own token and returns the offset just past the closing quote.
                i = string(i);
            } else if (number.region(i, text.length()).lookingAt()) {
                // Kind '0' marks a number; the matched text is kept unparsed for NumberJsonObject.
                tokens.add(new Token('0', number.group(), i));
                i = number.end();
            } else {
                throw new TokenizeException("'" + c + "' starts no token at offset " + i);
            }
        }
    }

    /**
     * Adds the string token whose opening quote is at {@code start}, with its escapes decoded.
     *
     * @return the offset after its closing quote.
     */
    private int string(int start) throws TokenizeException {
        final StringBuilder decoded = new StringBuilder();
        int i = start + 1;
        while (i < text.length()) {
            char c = text.charAt(i++);
            // An unescaped quote ends the string; the token's offset is that of the opening quote.
            if (c == '"') {
                tokens.add(new Token('"', decoded.toString(), start));
                return i;
            }
            if (c == '\\') {
                // A backslash as the last character leaves the loop and is reported as an unclosed
                // string.
                if (i == text.length())
                    break;
                c = text.charAt(i++);
                // Positions line up with the decoded characters below; for example 'n' is at index
                // 5 here and index 5 there is a newline.
                final int escape = "\"\\/bfnrt".indexOf(c);
                final String hex = text.substring(i, Math.min(i + 4, text.length()));
                if (escape >= 0) {
                    c = "\"\\/\b\f\n\r\t".charAt(escape);
                } else if (c == 'u' && hex.matches("[0-9a-fA-F]{4}")) {
                    c = (char) Integer.parseInt(hex, 16);
                    i += 4;
                } else {
                    throw new TokenizeException("bad escape '\\" + c + "' at offset " + (i - 2));
                }
            }
            decoded.append(c);
        }
        throw new TokenizeException("string at offset " + start + " has no closing quote");
    }

    /**
     * Takes the next token, which must be of one of the given kinds.
     *
     * @param expected what the message names when it is not.
     */
    private Token take(String kinds, String expected) throws BuildFailedException {
        // At the end a token of kind '\0' matches no kinds, so "{\"a\": 1" fails expecting "',' or
        // '}'" at offset 7, its length.
        final Token token = index < tokens.size() ? tokens.get(index++) : new Token('\0', "the end", text.length());
        if (kinds.indexOf(token.kind()) < 0)
            throw new BuildFailedException("expected " + expected + " at offset " + token.offset() + ", found "
                    + token.text());
        return token;
    }

    /**
     * Takes the next token if it is of the given kind.
     */
    private boolean skip(char kind) {
        // Unlike take, never fails at the end; it just reports false.
        final boolean skip = index < tokens.size() && tokens.get(index).kind() == kind;
        if (skip) index++;
        return skip;
    }

    /**
     * Builds the value that starts with the next token.
     */
    private AbstractJsonObject<?> member(String name, AbstractJsonObject<?> parent) throws BuildFailedException {
        // The '{' or '[' is consumed here, which is why object and array start after it.
        final Token token = take("{[\"0", "a value");
        switch (token.kind()) {
            case '{':
                return object(name, parent);
            case '[':
                return array(name, parent);
            case '"':
                return new StringJsonObject(name, token.text(), parent);
            default:
                // setValue gets the raw number text; NumberJsonObjectTest shows it becoming
                // Integer, Long, BigInteger or BigDecimal.
                final NumberJsonObject number = new NumberJsonObject(name, null, parent);
                number.setValue(token.text());
                return number;
        }
    }

    /**
     * Builds the object whose '{' is taken, its members in order.
     */
    private RootJsonObject object(String name, AbstractJsonObject<?> parent) throws BuildFailedException {
        final RootJsonObject object = new RootJsonObject(name, parent);
        // Members go into a list in text order, so a repeated name appears twice.
        object.setValue(new LinkedList<>());
        // "{}" closes at once with an empty list.
        if (!skip('}')) {
            do {
                // Names must be strings, so "{1: 2}" fails here; a trailing comma also fails here
                // on the '}'.
                final Token key = take("\"", "a member name");
                take(":", "':'");
                object.getValue().add(member(key.text(), object));
            } while (skip(','));
            // A missing comma, as in "{\"a\": 1 \"b\": 2}", fails here.
            take("}", "',' or '}'");
        }
        return object;
    }

    /**
     * Builds the array whose '[' is taken. A string or number is held as itself, a nested array
     * or object as a json object with no name.
     */
    private ArrayJsonObject array(String name, AbstractJsonObject<?> parent) throws BuildFailedException {
        final ArrayJsonObject array = new ArrayJsonObject(name, parent);
        if (!skip(']')) {
            do {
                final AbstractJsonObject<?> element = member(null, array);
                // The loader test expects [1, "two", [3], {"z": 4}] to hold 1 and "two" as plain
                // values but the nested array and object as json objects with this array as
                // parent.
                array.add(element instanceof AbstractJsonFinalObject ? element.value() : element);
            } while (skip(','));
            take("]", "',' or ']'");
        }
        return array;
    }
}
