/*
 * Holds twenty-one String fields with plain getters and void setters. There is no constructor, so
 * every field is null until its setter is called. Nothing in the class checks or links the fields:
 * each setter replaces exactly one value, and toString prints them all on one line.
 */
package com.calbedor.tasdk.entity;

public class SystemBase {

    private String os;
    /**
     * A String named UUID, not a java.util.UUID object; the name is used as is by getUUID, setUUID
     * and toString.
     */
    private String UUID;
    private String ov;
    private String sv;
    private String sh;
    private String sw;
    private String lang;
    private String country;
    private String av;
    private String an;
    private String jb;
    private String tz;
    private String dm;
    private String carrier;
    private String ip;
    private String nt;
    private String ak;
    private String mpId;
    private String bid;
    private String uid;
    private String channel;

    public String getAk() {
        return ak;
    }

    public String getAn() {
        return an;
    }

    public String getAv() {
        return av;
    }

    public String getBid() {
        return bid;
    }

    public String getCarrier() {
        return carrier;
    }

    public String getChannel() {
        return channel;
    }

    public String getCountry() {
        return country;
    }

    public String getDm() {
        return dm;
    }

    public String getIp() {
        return ip;
    }

    public String getJb() {
        return jb;
    }

    public String getLang() {
        return lang;
    }

    public String getMpId() {
        return mpId;
    }

    public String getNt() {
        return nt;
    }

    public String getOs() {
        return os;
    }

    public String getOv() {
        return ov;
    }

    public String getSh() {
        return sh;
    }

    public String getSv() {
        return sv;
    }

    public String getSw() {
        return sw;
    }

    public String getTz() {
        return tz;
    }

    public String getUUID() {
        return UUID;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Unlike OpreationInfo, these setters return void, so settings on one SystemBase cannot be
     * chained and must be separate statements.
     */
    public void setAk(String ak) {
        this.ak = ak;
    }

    public void setAn(String an) {
        this.an = an;
    }

    public void setAv(String av) {
        this.av = av;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setJb(String jb) {
        this.jb = jb;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setMpId(String mpId) {
        this.mpId = mpId;
    }

    public void setNt(String nt) {
        this.nt = nt;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOv(String ov) {
        this.ov = ov;
    }

    public void setSh(String sh) {
        this.sh = sh;
    }

    public void setSv(String sv) {
        this.sv = sv;
    }

    public void setSw(String sw) {
        this.sw = sw;
    }

    public void setTz(String tz) {
        this.tz = tz;
    }

    public void setUUID(String UUID) {
        // The parameter shadows the field, so without this. the assignment would set the parameter
        // to itself and leave the field null; the same holds for every setter here.
        this.UUID = UUID;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // Fields print in a fixed order that differs slightly from declaration (ov comes before
        // UUID). Unset fields appear as 'null' in quotes, because string concatenation converts
        // null to that text.
        return "SystemBase{" +
                ", os='" + os + '\'' +
                ", ov='" + ov + '\'' +
                ", UUID='" + UUID + '\'' +
                ", sv='" + sv + '\'' +
                ", sh='" + sh + '\'' +
                ", sw='" + sw + '\'' +
                ", lang='" + lang + '\'' +
                ", country='" + country + '\'' +
                ", av='" + av + '\'' +
                ", an='" + an + '\'' +
                ", jb='" + jb + '\'' +
                ", tz='" + tz + '\'' +
                ", dm='" + dm + '\'' +
                ", carrier='" + carrier + '\'' +
                ", ip='" + ip + '\'' +
                ", nt='" + nt + '\'' +
                ", ak='" + ak + '\'' +
                ", mpId='" + mpId + '\'' +
                ", bid='" + bid + '\'' +
                ", uid='" + uid + '\'' +
                ", channel='" + channel + '\'' +
                '}';
    }
}
