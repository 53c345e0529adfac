/*
 * Checked error for tokens that break the grammar, such as a missing ':'.
 */
package top.norretor.proc.property;

/**
 * Thrown when tokens can't be built into properties.
 */
public class BuildFailedException extends Exception {

    public BuildFailedException(String message) {
        super(message);
    }
}
