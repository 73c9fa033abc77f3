/*
 * Turns a JSON response string into a list of ProjectDetail records. parse builds and returns a
 * new BenchmarkListParser instead of filling the instance it is called on, so the caller reads
 * benchmarks from the returned object. A false or missing success flag stops parsing with a
 * ServerException that carries the error text, before any entry is read.
 */
package app.api.response;

import app.model.ProjectDetail;
import app.network2.JsonUtils2;
import app.network2.Parsable;
import app.network2.ServerException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BenchmarkListParser implements Parsable {
    public List<ProjectDetail> benchmarks;

    @Override
    public BenchmarkListParser parse(String jsonSource) throws JSONException {
        JSONObject object = new JSONObject(jsonSource);
        // optBoolean gives false when the key is absent, so a body without success is also treated
        // as a failure.
        if (!object.optBoolean("success")) {
            String error = JsonUtils2.getStringOrEmpty(object, "error");
            throw new ServerException(error);
        }

        BenchmarkListParser response = new BenchmarkListParser();
        List<ProjectDetail> entries = new ArrayList<>();
        // A missing result object or data array leaves the list empty rather than null.
        object = object.optJSONObject("result");
        if (object != null) {
            JSONArray array = object.optJSONArray("data");
            if (array != null) {
                for (int i=0; i<array.length(); i++) {
                    JSONObject entry = array.optJSONObject(i);
                    ProjectDetail detail = new ProjectDetail();
                    detail.id = entry.optLong("id");
                    detail.projectName = JsonUtils2.getStringOrEmpty(entry, "projectName");
                    detail.companyName = JsonUtils2.getStringOrEmpty(entry, "buyerCompanyName");
                    JSONObject obj = entry.optJSONObject("askBenchmarkDetailDto");
                    // Contact name and phone come from a nested object, and when it is absent
                    // those two fields are left unset.
                    if (obj != null)  {
                        detail.contact = JsonUtils2.getStringOrEmpty(obj, "linkman");
                        detail.contactNumber = JsonUtils2.getStringOrEmpty(obj, "phone");
                    }
                    detail.status = entry.optInt("benchmarkStatus");
                    detail.createAt = entry.optLong("createdAt");
                    entries.add(detail);
                }
            }
        }

        response.benchmarks = entries;
        return response;
    }
}
