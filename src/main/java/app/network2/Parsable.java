package app.network2;

/**
 * 接口Model解析标记
 */
public interface Parsable {
  // 无需实现
}
