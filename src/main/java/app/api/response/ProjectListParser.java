/*
 * Parses result into TimedTextPair entries, one per element, returned in a new ProjectListParser.
 * A false or missing success flag throws a ServerException with the error text.
 */
package app.api.response;

import app.model.TimedTextPair;
import app.network2.JsonUtils2;
import app.network2.Parsable;
import app.network2.ServerException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProjectListParser implements Parsable {
    public List<TimedTextPair> projects;

    @Override
    public ProjectListParser parse(String jsonSource) throws JSONException {
        JSONObject object = new JSONObject(jsonSource);
        if (!object.optBoolean("success")) {
            String error = JsonUtils2.getStringOrEmpty(object, "error");
            throw new ServerException(error);
        }

        ProjectListParser response = new ProjectListParser();
        List<TimedTextPair> projects = new ArrayList<>();
        // A missing result array leaves projects empty rather than null.
        JSONArray array = object.optJSONArray("result");
        if (array != null) {
            for (int i=0; i<array.length(); i++) {
                object = array.optJSONObject(i);
                TimedTextPair project = new TimedTextPair();
                JsonUtils2.getStringOrEmpty(object, "city");
                project.time = object.optLong("money");
                // first takes the project name and second the developer company name. time is
                // filled from the money key above, and optLong gives 0 when that key is absent.
                project.first = JsonUtils2.getStringOrEmpty(object, "name");
                JsonUtils2.getStringOrEmpty(object, "time");
                JsonUtils2.getStringOrEmpty(object, "value");
                project.second = JsonUtils2.getStringOrEmpty(object, "developerCompanyName");
                projects.add(project);
            }
        }

        response.projects = projects;
        return response;
    }
}
