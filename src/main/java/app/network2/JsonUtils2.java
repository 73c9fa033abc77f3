package app.network2;

import org.json.JSONObject;

public class JsonUtils2 {
  // Get json string; empty if null or missing
  public static String getStringOrEmpty(JSONObject value, String name){
    String jsonString = value.optString(name);
    if (jsonString.equals("null")) jsonString = "";
    return jsonString;// maybe empty
  }
}
