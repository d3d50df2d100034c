/*
 * Stand-in for the tumblrj library's ConversationPost (not tumblrj's code): a text post.
 */
package tumblrj.model;

public class ConversationPost {

    private String title;
    private String text;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
