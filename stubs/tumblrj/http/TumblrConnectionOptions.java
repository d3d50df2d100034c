/*
 * Stand-in for the tumblrj library's TumblrConnectionOptions (not tumblrj's code): the name the
 * application gives itself to Tumblr.
 */
package tumblrj.http;

public class TumblrConnectionOptions {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
