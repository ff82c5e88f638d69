/*
 * Carries a user id; the constructor overwrites the empty default, null included.
 */
package cn.elvenia.secondhandcar.event;

public class LoginEvent {
    private String userId = "";

    public LoginEvent(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

}
