/*
 * Holds connection settings. The four-argument constructor fixes driver and url, which have no
 * setters, while login, password, name and user can change later. The no-argument constructor
 * leaves every field null, so getDriver and getUrl then return null for the object's whole life.
 */
package dev.util;

/**
 * Credentials of a connection: driver, url, login and password, and the name and user
 * shown to the person who enters them.
 */
public class Credentials {
    protected String driver;
    protected String url;
    protected String login;
    protected String password;
    /**
     * Neither constructor sets name or user, so both stay null until their setters are called.
     */
    protected String name;
    protected String user;

    public Credentials() {
    }

    public Credentials(String driver, String url, String login, String password) {
        this.driver = driver;
        this.url = url;
        this.login = login;
        this.password = password;
    }

    public String getDriver() {
        return driver;
    }

    public String getUrl() {
        return url;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }
}
