/*
 * Holds one warning message as seven string fields, each read and written only through its own
 * getter and setter, with no parsing, checks or defaults beyond null.
 */
package com.veldavo.activity.entity.yj;

import java.io.Serializable;

public class Warning implements Serializable {

    /**
     * Each upper-case field is reached only through a mixed-case accessor, for example SEND_TIME
     * through getSend_time and setSend_time.
     */
    private String SENDER;
    /**
     * Kept as text; no date or time format is parsed or enforced here.
     */
    private String SEND_TIME;
    private String MSG_TYPE;
    /**
     * Stored exactly as given; no set of allowed levels is checked.
     */
    private String SEVERITY ;
    private String HEADLINE;
    private String DESCRIPTION;
    private String NOTE;

    public void setSender(String SENDER){
        this.SENDER = SENDER;
    }
    public String getSender(){
        return this.SENDER;
    }
    public String getSend_time() {
        return SEND_TIME;
    }

    public void setSend_time(String send_time) {
        SEND_TIME = send_time;
    }

    public void setMsg_type(String MSG_TYPE){
        this.MSG_TYPE = MSG_TYPE;
    }
    public String getMsg_type(){
        return this.MSG_TYPE;
    }
    public void setSeverity(String SEVERITY){
        this.SEVERITY = SEVERITY;
    }
    public String getSeverity(){
        return this.SEVERITY;
    }
    public void setHeadline(String HEADLINE){
        this.HEADLINE = HEADLINE;
    }
    public String getHeadline(){
        return this.HEADLINE;
    }
    public void setDescription(String DESCRIPTION){
        this.DESCRIPTION = DESCRIPTION;
    }
    public String getDescription(){
        return this.DESCRIPTION;
    }
    public void setNote(String NOTE){
        this.NOTE = NOTE;
    }
    public String getNote(){
        return this.NOTE;
    }

}
