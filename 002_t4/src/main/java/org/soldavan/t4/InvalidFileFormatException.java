package org.soldavan.t4;

/**
 * Signals input that is not in an accepted file format.
 */
public class InvalidFileFormatException extends Exception {

    /**
     * Creates a new instance of <code>InvalidFileFormatException</code> without
     * detail message.
     */
    public InvalidFileFormatException() {
    }
}
