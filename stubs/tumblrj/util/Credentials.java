/*
 * Stand-in for the tumblrj library's Credentials (not tumblrj's code): a Tumblr account's email
 * and password.
 */
package tumblrj.util;

public class Credentials {

    private final String email;
    private final String password;

    public Credentials(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }
}
