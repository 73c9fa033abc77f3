/*
 * Unchecked exception for an error reported by the API, carrying a numeric code and message;
 * constructors given no code use -1, and the no-argument one an empty message.
 */
package app.network2;

/**
 * 自定义API返回异常
 */
public class ServerException extends RuntimeException {
  // 异常码
  private int errorCode; // 返回码
  private String errorMessage; // 自定义异常消息
  // 构造函数
  public ServerException() {
    this("");
  }
  // 构造函数
  public ServerException(int errorCode, String errorMessage) {
    super(errorMessage);
    this.errorCode = errorCode;
    this.errorMessage = errorMessage;
  }

  public ServerException(String errorMessage) { this(-1, errorMessage); }

  public int getErrorCode() {
    return errorCode;
  }

  public String getErrorMessage() {
    return errorMessage;
  }
}
