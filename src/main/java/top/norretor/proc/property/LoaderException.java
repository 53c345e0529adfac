/*
 * Checked error a loader raises when preparing or loading its text.
 */
package top.norretor.proc.property;

/**
 * Thrown when a loader can't load its properties.
 */
public class LoaderException extends Exception {

    public LoaderException(String message) {
        super(message);
    }
}
