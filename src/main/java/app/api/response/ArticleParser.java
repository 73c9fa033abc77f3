/*
 * Turns one article response into an Article. The envelope's code is checked first, then the
 * fields of "data" are copied, content included, which the list parsers leave out.
 */
package app.api.response;

import app.model.Article;
import app.network2.JsonUtils2;
import app.network2.Parsable;
import app.network2.ServerException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses one college article, with its HTML content, from "data", in an envelope where code 0
 * means success.
 */
public class ArticleParser implements Parsable {
    public Article article;

    @Override
    public ArticleParser parse(String jsonSource) throws JSONException {
        JSONObject object = new JSONObject(jsonSource);
        // optInt reads a missing or non-numeric code as 0, so such a response passes as success.
        int code = object.optInt("code");
        if (code != 0) {
            String message = JsonUtils2.getStringOrEmpty(object, "message");
            throw new ServerException(code, message);
        }

        // parse fills and returns a fresh instance and leaves the receiver's own article field
        // unchanged.
        ArticleParser response = new ArticleParser();
        // No "data" object leaves article null.
        object = object.optJSONObject("data");
        if (object != null) {
            Article article = new Article();
            article.id = object.optInt("id");
            article.title = JsonUtils2.getStringOrEmpty(object, "title");
            article.cover = JsonUtils2.getStringOrEmpty(object, "cover");
            article.content = JsonUtils2.getStringOrEmpty(object, "content");
            article.createdAt = object.optLong("createdAt");
            response.article = article;
        }
        return response;
    }
}
