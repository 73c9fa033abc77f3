/*
 * Unchecked exception that carries only a message.
 */
package app.network2;

/**
 * 携带消息的异常
 */
public class SimpleException extends RuntimeException {
  public SimpleException(String message) {
    super(message);
  }
}
