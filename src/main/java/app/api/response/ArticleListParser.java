/*
 * Turns one JSON reply into a list of Article entries. The envelope's code is checked first, and a
 * nonzero code becomes a ServerException carrying the server's message. On success, a fresh parser
 * object is returned holding the entries read from data.data, and the instance that parse was
 * called on is left unchanged.
 */
package app.api.response;

import app.model.Article;
import app.network2.JsonUtils2;
import app.network2.Parsable;
import app.network2.ServerException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses one page of college articles from data.data, in an envelope where code 0 means success.
 */
public class ArticleListParser implements Parsable {
    public List<Article> articles;

    @Override
    public ArticleListParser parse(String jsonSource) throws JSONException {
        JSONObject object = new JSONObject(jsonSource);
        // optInt yields 0 when "code" is absent, so a reply with no code is treated as success.
        int code = object.optInt("code");
        if (code != 0) {
            String message = JsonUtils2.getStringOrEmpty(object, "message");
            throw new ServerException(code, message);
        }

        ArticleListParser response = new ArticleListParser();
        List<Article> entries = new ArrayList<>();
        // A missing data object or inner array leaves the list empty rather than null.
        object = object.optJSONObject("data");
        if (object != null) {
            JSONArray array = object.optJSONArray("data");
            if (array != null) {
                for (int i=0; i<array.length(); i++) {
                    JSONObject entry = array.optJSONObject(i);
                    Article article = new Article();
                    // optInt and optLong give 0 for an absent id or createdAt.
                    article.id = entry.optInt("id");
                    article.title = JsonUtils2.getStringOrEmpty(entry, "title");
                    article.cover = JsonUtils2.getStringOrEmpty(entry, "cover");
                    article.createdAt = entry.optLong("createdAt");
                    // content stays null: the article screen fetches it by id when opened.
                    entries.add(article);
                }
            }
        }

        response.articles = entries;
        return response;
    }
}
