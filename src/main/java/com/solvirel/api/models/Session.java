/*
 * Holds the data for a login session. When a User record is attached, the name, username and
 * server id come from that record instead of the session's own fields. Without a User, those
 * values come from fields set by the setters or by deserialization.
 */
package com.solvirel.api.models;

import android.text.TextUtils;

import com.solvirel.dataia.room.model.User;

import unnamed.Alias;

public class Session {
    private String name;
    private String email;
    private int user_id;
    private String username;
    private String session_key;
    @Alias("new_user")
    private Boolean newUser;
    private boolean is_pmp;
    private User user;

    public Session(boolean is_pmp, String session_key, String email, User user) {
        this.is_pmp = is_pmp;
        this.session_key = session_key;
        this.email = email;
        this.user = user;
    }

    public Session() {}

    public String getEmail() {
        return email;
    }
    /**
     * With a User, it falls back from name to username to "". Without one, it returns the name
     * field, or the username field if name is null, which may itself be null.
     */
    public String getName() {
        if (user != null) {
            String name = user.getName() != null ? user.getName() : user.getUsername();

            return name != null ? name : "";
        }
        return (name == null) ? username : name;
    }
    /**
     * Without a User this returns user_id, which stays 0 unless setUserId was called.
     */
    public int getSolvirelUserId(){
        return (user != null) ? user.getServerId() : user_id;
    }
    public String getSessionKey() {
        return session_key;
    }

    public User getUser() {
        return user;
    }

    public String getUsername() {
        return (user != null) ? user.getUsername() : username;
    }

    /**
     * TextUtils.isEmpty treats null and "" the same, so a blank email falls back to the username.
     */
    public String getUsernameOrEmail() {
        if (TextUtils.isEmpty(email)) {
            return getUsername();
        } else {
            return email;
        }
    }

    /**
     * Boxed, so it is null when new_user was absent.
     */
    public Boolean isNewUser() {
        return newUser;
    }
    public boolean isPmp() {
        return is_pmp;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIsPmp(boolean isPmp) {
        this.is_pmp = isPmp;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSessionKey(String session_key) {
        this.session_key = session_key;
    }

    public void setUserId(int user_id) {
        this.user_id = user_id;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
