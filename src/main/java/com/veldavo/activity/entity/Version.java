/*
 * Plain mutable holder for a version record: five string fields, each with a setter and a getter
 * that do no checks, and a toString that prints them all.
 */
package com.veldavo.activity.entity;

public class Version {
    private String id;
    private String siteid;
    private String version;
    private String description;
    private String inputtime;
    public void setId(String id) {
        this.id = id;
    }
    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }
    public void setVersion(String version) {
        this.version = version;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public void setInputtime(String inputtime) {
        this.inputtime = inputtime;
    }
    public String getId() {
        return id;
    }
    public String getSiteid() {
        return siteid;
    }
    public String getVersion() {
        return version;
    }
    public String getDescription() {
        return description;
    }
    public String getInputtime() {
        return inputtime;
    }

    /**
     * Prints every field in declaration order, e.g. id 1, version 2.0 and the rest null give
     * Version{id='1', siteid='null', version='2.0', description='null', inputtime='null'}.
     */
    @Override
    public String toString() {
        return "Version{" +
                "id='" + id + '\'' +
                ", siteid='" + siteid + '\'' +
                ", version='" + version + '\'' +
                ", description='" + description + '\'' +
                ", inputtime='" + inputtime + '\'' +
                '}';
    }
}
