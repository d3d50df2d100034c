/*
 * Stand-in for the tumblrj library's TumblrJService, written for this project from its callers
 * (not tumblrj's code): writes a post to Tumblr's write API through its reader.
 */
package tumblrj;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tumblrj.http.TumblrHttpReader;
import tumblrj.model.ConversationPost;
import tumblrj.util.Credentials;

public class TumblrJService {

    private TumblrHttpReader reader;

    public void setReader(TumblrHttpReader reader) {
        this.reader = reader;
    }

    /** Writes the post for this account; returns the new post's id, throws when Tumblr refuses. */
    public String write(ConversationPost post, Credentials credentials) throws IOException {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("email", credentials.getEmail());
        params.put("password", credentials.getPassword());
        params.put("type", "conversation");
        params.put("title", post.getTitle());
        params.put("conversation", post.getText());
        return reader.post(params);
    }
}
