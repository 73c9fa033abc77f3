/*
 * Unchecked exception with no message or cause of its own.
 */
package app.network2;

public class BareException extends RuntimeException{
}
