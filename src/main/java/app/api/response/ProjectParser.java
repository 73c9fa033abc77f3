/*
 * Parses a project response whose envelope uses an integer "code" and a "message" in place of the
 * success/error pair the other parsers check. Each project in data.projects becomes a Category,
 * and its children are Milestone stages that parseStages gathers from a fixed list of keys on the
 * project object. Stage order follows that list, not the JSON, and any stage a project lacks is
 * skipped, so the number of children varies from project to project.
 */
package app.api.response;

import app.model.Category;
import app.model.Milestone;
import app.network2.JsonUtils2;
import app.network2.Parsable;
import app.network2.ServerException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProjectParser implements Parsable
{
    /**
     * One Category per project, with its stages in children.
     */
    public List<Category> projects;

    /**
     * Walks the key list in order and builds a Milestone only for keys whose value is a JSON
     * object. For a project that holds just notice and target, the result has two stages, with
     * notice first. When no stage is present it returns an empty list, not null.
     */
    public final List<Milestone> parseStages(JSONObject object)
    {
        List<Milestone> stages = new ArrayList<>();
        // The order of this array sets the order of the returned stages; a new stage has to be
        // added as a key here.
        String[] names = new String[]{
                "notice",
                "startMeeting",
                "requestingResearch",
                "supplierFactory",
                "productModel",
                "preTestSampling",
                "superShow",
                "programReport",
                "markBack",
                "bidEvaluationPrinciple",
                "target",
                "noticeUp",
                "signContract",
        };
        for (String name : names) {
            JSONObject json = object.optJSONObject(name);
            if (json != null) {
                Milestone milestone = new Milestone();
                milestone.id = JsonUtils2.getStringOrEmpty(json, "id");
                milestone.name = JsonUtils2.getStringOrEmpty(json, "name");
                // status and the three timestamps read 0 when absent.
                milestone.status = json.optInt("status");
                milestone.startAt = json.optLong("startAt");
                milestone.endAt = json.optLong("endAt");
                milestone.finishTime = json.optLong("finishTime");
                stages.add(milestone);
            }
        }
        return stages;
    }

    public ProjectParser parse(String s) throws JSONException
    {
        JSONObject object = new JSONObject(s);
        // A missing code reads as 0 and counts as success; any other value throws ServerException
        // with the code and the message.
        int retCode = object.optInt("code");
        if (retCode != 0) {
            String message = JsonUtils2.getStringOrEmpty(object, "message");
            throw new ServerException(retCode, message);
        }

        ProjectParser parser = new ProjectParser();
        List<Category> projects = new ArrayList<>();
        JSONObject data = object.optJSONObject("data");
        if (data != null) {
            JSONArray array = data.optJSONArray("projects");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject json = array.optJSONObject(i);
                    Category category = new Category();
                    category.code = JsonUtils2.getStringOrEmpty(json, "id");
                    category.name = JsonUtils2.getStringOrEmpty(json, "name");
                    category.children = parseStages(json);
                    projects.add(category);
                }
            }
        }
        parser.projects = projects;

        return parser;
    }
}
