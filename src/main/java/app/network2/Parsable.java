package app.network2;

import org.json.JSONException;

/**
 * 接口Model解析标记
 */
public interface Parsable {
  // 返回新解析的实例
  Parsable parse(String s) throws JSONException;
}
