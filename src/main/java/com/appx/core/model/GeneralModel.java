/*
 * Holds one user's account fields (id, name, phone, email, username and password), all as text
 * with getters only. Nothing here assigns them, so each stays null unless set from outside.
 */
package com.appx.core.model;

public class GeneralModel {
    private String id;
    private String name;
    private String phone;
    private String email;
    private String username;
    private String password;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
