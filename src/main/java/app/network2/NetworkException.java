/*
 * Unchecked exception for failures while handling an API response, built from a message or cause.
 */
package app.network2;

public class NetworkException extends RuntimeException {
  // 接口处理异常封装
  public NetworkException(String message) {
    super(message);
  }

  // 接口处理异常封装
  public NetworkException(Throwable cause) {
    super(cause);
  }
}
