package app.network2;

/**
 * JSON数据解析异常
 */
public class ParseException2 extends RuntimeException {
  public ParseException2(Throwable cause) {
    super(cause);
  }
}
