/*
 * An unchecked exception that carries a JSON parsing failure as its cause.
 */
package app.network2;

/**
 * JSON数据解析异常
 */
public class JsonParseException extends RuntimeException {
  public JsonParseException(Throwable cause) {
    super(cause);
  }
}
