/*
 * Holds one record as twenty-two fields: nineteen Strings plus an ObjectType, an OpenStyle and a
 * boolean. They are filled by a five-argument constructor and by void setters. As in
 * OpreationInfo, construction stamps se_vt with getTime's base-36 clock string, but here setSe_vt
 * exists, so the stamp can be replaced afterwards. isSuccess starts true, every other field not
 * given to the constructor starts null, and toString lists all of them.
 */
package com.calbedor.tasdk.entity;

public class TRSOperationInfo {

    private String eventCode;
    private ObjectType objectType;
    private String objectID;
    private String classifyID;
    private String pageType;
    private String classifyName;
    private String eventName;
    private String eventDetail;
    private String search;
    private String number;
    private String objectName;
    private String objectIDs;
    private String sequence;
    private String percentage;
    /**
     * Defaults to true, so isSuccess() returns true unless setSuccess(false) is called; as a
     * primitive it can never be null, unlike OpreationInfo's String se_su.
     */
    private boolean isSuccess = true;
    private String otherInfo;
    private String selfObjectID;
    private String attachObjectID;
    private OpenStyle openStyle;

    /**
     * These three share their names with fields of OpreationInfo; of them only se_vt gets a value
     * at construction, while se_dur and se_no stay null until set.
     */
    private String se_vt;
    private String se_dur;
    private String se_no;

    /**
     * Stores the five values in this order without checks, so null is accepted for objectType or
     * any String; se_vt is stamped last from the clock.
     */
    public TRSOperationInfo(String eventCode, String pageType, ObjectType objectType, String objectID, String classifyID) {
        this.eventCode = eventCode;
        this.pageType = pageType;
        this.objectType = objectType;
        this.objectID = objectID;
        this.classifyID = classifyID;

        // Taken when the object is built; setSe_vt can later replace it with any string, including
        // one not in base 36.
        this.se_vt = getTime();
    }

    public String getAttachObjectID() {
        return attachObjectID;
    }

    public String getClassifyID() {
        return classifyID;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public String getEventCode() {
        return eventCode;
    }

    public String getEventDetail() {
        return eventDetail;
    }

    public String getEventName() {
        return eventName;
    }

    public String getNumber() {
        return number;
    }

    public String getObjectID() {
        return objectID;
    }

    public String getObjectIDs() {
        return objectIDs;
    }

    public String getObjectName() {
        return objectName;
    }

    public ObjectType getObjectType() {
        return objectType;
    }

    public OpenStyle getOpenStyle() {
        return openStyle;
    }

    public String getOtherInfo() {
        return otherInfo;
    }

    public String getPageType() {
        return pageType;
    }

    public String getPercentage() {
        return percentage;
    }

    public String getSe_dur() {
        return se_dur;
    }

    public String getSe_no() {
        return se_no;
    }

    public String getSe_vt() {
        return se_vt;
    }

    public String getSearch() {
        return search;
    }

    public String getSelfObjectID() {
        return selfObjectID;
    }

    public String getSequence() {
        return sequence;
    }

    /**
     * Same conversion as OpreationInfo.getTime: epoch milliseconds in base 36, so 35 ms gives "z"
     * and 36 ms gives "10". Each call returns a new value without changing se_vt.
     */
    public String getTime() {
        Long timeString = System.currentTimeMillis();
        String result = Long.toString(timeString, 36);
        return result;
    }

    /**
     * The getter keeps the field's is prefix while the setter drops it, which under JavaBeans
     * naming makes the boolean property success.
     */
    public boolean isSuccess() {
        return isSuccess;
    }

    /**
     * Setters here return void, unlike OpreationInfo's chaining setters, and store their argument
     * unchecked.
     */
    public void setAttachObjectID(String attachObjectID) {
        this.attachObjectID = attachObjectID;
    }

    public void setClassifyID(String classifyID) {
        this.classifyID = classifyID;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public void setEventDetail(String eventDetail) {
        this.eventDetail = eventDetail;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setObjectID(String objectID) {
        this.objectID = objectID;
    }

    public void setObjectIDs(String objectIDs) {
        this.objectIDs = objectIDs;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public void setObjectType(ObjectType objectType) {
        this.objectType = objectType;
    }

    public void setOpenStyle(OpenStyle openStyle) {
        this.openStyle = openStyle;
    }

    public void setOtherInfo(String otherInfo) {
        this.otherInfo = otherInfo;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public void setSe_dur(String se_dur) {
        this.se_dur = se_dur;
    }

    public void setSe_no(String se_no) {
        this.se_no = se_no;
    }

    public void setSe_vt(String se_vt) {
        this.se_vt = se_vt;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public void setSelfObjectID(String selfObjectID) {
        this.selfObjectID = selfObjectID;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public void setSuccess(boolean success) {
        // The parameter is named success, not isSuccess, so it does not shadow the field and no
        // this. is needed.
        isSuccess = success;
    }

    @Override
    public String toString() {
        // objectType, openStyle and isSuccess print without quotes, the two objects through their
        // own toString, so a null objectType shows as null while an unset String field shows as
        // 'null'.
        return "TRSOperationInfo{" +
                "eventCode='" + eventCode + '\'' +
                ", objectType=" + objectType +
                ", objectID='" + objectID + '\'' +
                ", classifyID='" + classifyID + '\'' +
                ", pageType='" + pageType + '\'' +
                ", classifyName='" + classifyName + '\'' +
                ", eventName='" + eventName + '\'' +
                ", eventDetail='" + eventDetail + '\'' +
                ", search='" + search + '\'' +
                ", number='" + number + '\'' +
                ", objectName='" + objectName + '\'' +
                ", objectIDs='" + objectIDs + '\'' +
                ", sequence='" + sequence + '\'' +
                ", percentage='" + percentage + '\'' +
                ", isSuccess=" + isSuccess +
                ", otherInfo='" + otherInfo + '\'' +
                ", selfObjectID='" + selfObjectID + '\'' +
                ", attachObjectID='" + attachObjectID + '\'' +
                ", openStyle=" + openStyle +
                ", se_vt='" + se_vt + '\'' +
                ", se_dur='" + se_dur + '\'' +
                ", se_no='" + se_no + '\'' +
                '}';
    }
}
