/*
 * Checked error for text that cannot be split into tokens.
 */
package top.norretor.proc.property;

/**
 * Thrown when a text can't be split into tokens.
 */
public class TokenizeException extends Exception {

    public TokenizeException(String message) {
        super(message);
    }
}
