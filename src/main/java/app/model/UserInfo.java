/*
 * Turns a user profile response into a Serializable UserInfo. parse copies ids, names, contact
 * details and the VIP flag from "result". It derives one role name from the "roles" array and sets
 * isVanke from extra.vanke. isDeveloper then tests that derived role name. A false "success"
 * throws ServerException with the "error" text.
 */
package app.model;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.network2.JsonUtils2;
import app.network2.Parsable;
import app.network2.ServerException;

public class UserInfo implements Parsable, Serializable {

    public long uid;
    public int companyId;
    public String companyName;
    public int companyType;
    public int topCompanyId;
    public int roleId;
    public String roleName;
    public String username;
    public String email;
    public String phone;
    public boolean hasVip;
    public boolean isVanke;

    /**
     * Compares against the developer label that parse assigns, so it is true only when DEVELOPER
     * was the first recognised entry in roles.
     */
    public boolean isDeveloper() {
        return "开发商".equals(roleName);
    }

    @Override
    public UserInfo parse(String string) throws JSONException {
        JSONObject json = new JSONObject(string);
        if (json.optBoolean("success")) {
            UserInfo info = new UserInfo();
            // A successful response must carry a "result" object, because optJSONObject returns
            // null when it is absent and the reads below would fail.
            JSONObject result = json.optJSONObject("result");
            info.uid = result.optLong("id");
            info.username = JsonUtils2.getStringOrEmpty(result, "name");
            // roleId is read from "companyRoleId", while roleName is derived separately from
            // "roles" further down.
            info.roleId = result.optInt("companyRoleId");
            info.companyId = result.optInt("companyId");
            info.companyName = JsonUtils2.getStringOrEmpty(result, "companyName");
            info.companyType = result.optInt("companyType");
            info.topCompanyId = result.optInt("topCompanyId");
            info.phone = JsonUtils2.getStringOrEmpty(result, "mobile");
            info.email = JsonUtils2.getStringOrEmpty(result, "email");
            info.hasVip = result.optBoolean("hasVip");

            // The role stays "admin" when roles is missing, empty, or holds none of the three
            // recognised values.
            String role = "admin";
            JSONArray roles = result.optJSONArray("roles");
            if (roles != null) {
                // The first recognised entry wins. For example, ["SUPPLIER", "DEVELOPER"] gives
                // the supplier label, because the loop breaks at SUPPLIER.
                for (int i = 0; i < roles.length(); i++) {
                    String r = roles.optString(i);
                    if (r.equals("DEVELOPER")) {
                        role = "开发商";
                        break;
                    }
                    if (r.equals("SUPPLIER")) {
                        role = "供应商";
                        break;
                    }
                    if (r.equals("DEALER")) {
                        role = "经销商";
                        break;
                    }
                }
            }
            info.roleName = role;

            JSONObject extra = result.optJSONObject("extra");
            // Without extra, isVanke keeps its default of false; with extra, only the exact value
            // "VANKE" sets it to true.
            if (extra != null) {
                String vanke = JsonUtils2.getStringOrEmpty(extra, "vanke");
                info.isVanke = vanke.equals("VANKE");
            }

            return info;
        }
        throw new ServerException(JsonUtils2.getStringOrEmpty(json, "error"));
    }
}
