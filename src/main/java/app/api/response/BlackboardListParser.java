/*
 * Turns the board list response into Blackboard objects. After the code check, each element of the
 * top-level "data" array becomes a board, and its articles come from that element's own "articles"
 * array. They are read field by field, as in ArticleListParser, without content.
 */
package app.api.response;

import app.model.Article;
import app.model.Blackboard;
import app.network2.JsonUtils2;
import app.network2.Parsable;
import app.network2.ServerException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the article boards from "data", each with its articles (without content), in an
 * envelope where code 0 means success.
 */
public class BlackboardListParser implements Parsable {
    public List<Blackboard> blackboards;

    @Override
    public BlackboardListParser parse(String jsonSource) throws JSONException {
        JSONObject object = new JSONObject(jsonSource);
        int code = object.optInt("code");
        if (code != 0) {
            String message = JsonUtils2.getStringOrEmpty(object, "message");
            throw new ServerException(code, message);
        }

        BlackboardListParser response = new BlackboardListParser();
        List<Blackboard> entries = new ArrayList<>();
        // Unlike ArticleListParser, the boards sit directly in a "data" array. A missing array, or
        // an object in its place, gives an empty list.
        JSONArray array = object.optJSONArray("data");
        if (array != null) {
            for (int i=0; i<array.length(); i++) {
                JSONObject entry = array.optJSONObject(i);
                Blackboard blackboard = new Blackboard();
                blackboard.id = entry.optInt("id");
                blackboard.name = JsonUtils2.getStringOrEmpty(entry, "name");
                // Each board gets its own list, empty when "articles" is absent, so
                // blackboard.articles is never null.
                List<Article> articles = new ArrayList<>();
                JSONArray articleArray = entry.optJSONArray("articles");
                if (articleArray != null) {
                    for (int j=0; j<articleArray.length(); j++) {
                        JSONObject item = articleArray.optJSONObject(j);
                        Article article = new Article();
                        article.id = item.optInt("id");
                        article.title = JsonUtils2.getStringOrEmpty(item, "title");
                        article.cover = JsonUtils2.getStringOrEmpty(item, "cover");
                        // A missing createdAt reads as 0.
                        article.createdAt = item.optLong("createdAt");
                        articles.add(article);
                    }
                }
                blackboard.articles = articles;
                entries.add(blackboard);
            }
        }

        // The result is a list, possibly empty, never null. The receiver's own field is left
        // untouched.
        response.blackboards = entries;
        return response;
    }
}
