/*
 * Holds one record as nineteen String fields. The constructor fills five of them, and the rest are
 * set through setters that each return the same instance, so calls can be chained. The constructor
 * also stamps se_vt with the creation time from getTime. There is no setter for se_vt, so that
 * stamp stays fixed for the object's life. se_su starts as the string "true" rather than null, and
 * toString renders every field in declaration order, unset ones included.
 */
package com.calbedor.tasdk.entity;

public class OpreationInfo {

    private String se_vt;
    private String se_no;
    private String se_dur;
    private String se_name;
    private String se_code;

    private String se_ac;

    private String se_pt;
    private String se_ot;
    private String se_oid;
    private String se_osn;
    private String se_oids;

    private String se_cid;
    private String se_csn;

    private String se_sw;

    private String se_oam;
    private String se_ono;

    private String se_pp;
    /**
     * Starts as the text "true" rather than null, so getSe_su returns "true" until setSe_su is
     * called; it is a String, not a boolean, so any text can replace it.
     */
    private String se_su = "true";
    private String se_ex;

    /**
     * Only these five fields and se_vt are set here; all others except se_su stay null until their
     * setters run. Arguments are stored without checks, so null is accepted for any of them.
     */
    public OpreationInfo(String se_code, String se_pt, String se_ot, String se_oid, String se_cid) {
        this.se_code = se_code;
        this.se_pt = se_pt;
        this.se_ot = se_ot;
        this.se_oid = se_oid;
        this.se_cid = se_cid;

        // Stamped once, at construction; because no setter for se_vt exists, the value always
        // reflects when the object was built, not when it is later read.
        this.se_vt = getTime();
    }

    public String getSe_ac() {
        return se_ac;
    }

    public String getSe_cid() {
        return se_cid;
    }

    public String getSe_code() {
        return se_code;
    }

    public String getSe_csn() {
        return se_csn;
    }

    public String getSe_dur() {
        return se_dur;
    }

    public String getSe_ex() {
        return se_ex;
    }

    public String getSe_name() {
        return se_name;
    }

    public String getSe_no() {
        return se_no;
    }

    public String getSe_oam() {
        return se_oam;
    }

    public String getSe_oid() {
        return se_oid;
    }

    public String getSe_oids() {
        return se_oids;
    }

    public String getSe_ono() {
        return se_ono;
    }

    public String getSe_osn() {
        return se_osn;
    }

    public String getSe_ot() {
        return se_ot;
    }

    public String getSe_pp() {
        return se_pp;
    }

    public String getSe_pt() {
        return se_pt;
    }

    public String getSe_su() {
        return se_su;
    }

    public String getSe_sw() {
        return se_sw;
    }

    public String getSe_vt() {
        return se_vt;
    }

    /**
     * Writes the current epoch milliseconds in base 36 with lowercase digits; for example, 1000 ms
     * becomes "rs" (27*36 + 28). Each call yields a fresh value and does not change se_vt.
     */
    public String getTime() {
        Long timeString = System.currentTimeMillis();
        String result = Long.toString(timeString, 36);
        return result;
    }

    /**
     * Every setter stores its argument unchecked and returns this, so calls chain, e.g. new
     * OpreationInfo(...).setSe_name(n).setSe_no(x).
     */
    public OpreationInfo setSe_ac(String se_ac) {
        this.se_ac = se_ac;
        return this;
    }

    public OpreationInfo setSe_cid(String se_cid) {
        this.se_cid = se_cid;
        return this;
    }

    public OpreationInfo setSe_code(String se_code) {
        this.se_code = se_code;
        return this;
    }

    public OpreationInfo setSe_csn(String se_csn) {
        this.se_csn = se_csn;
        return this;
    }

    public OpreationInfo setSe_dur(String se_dur) {
        this.se_dur = se_dur;
        return this;
    }

    public OpreationInfo setSe_ex(String se_ex) {
        this.se_ex = se_ex;
        return this;
    }

    public OpreationInfo setSe_name(String se_name) {
        this.se_name = se_name;
        return this;
    }

    public OpreationInfo setSe_no(String se_no) {
        this.se_no = se_no;
        return this;
    }

    public OpreationInfo setSe_oam(String se_oam) {
        this.se_oam = se_oam;
        return this;
    }

    public OpreationInfo setSe_oid(String se_oid) {
        this.se_oid = se_oid;
        return this;
    }

    public OpreationInfo setSe_oids(String se_oids) {
        this.se_oids = se_oids;
        return this;
    }

    public OpreationInfo setSe_ono(String se_ono) {
        this.se_ono = se_ono;
        return this;
    }

    public OpreationInfo setSe_osn(String se_osn) {
        this.se_osn = se_osn;
        return this;
    }

    public OpreationInfo setSe_ot(String se_ot) {
        this.se_ot = se_ot;
        return this;
    }

    public OpreationInfo setSe_pp(String se_pp) {
        this.se_pp = se_pp;
        return this;
    }

    public OpreationInfo setSe_pt(String se_pt) {
        this.se_pt = se_pt;
        return this;
    }

    /**
     * Replaces the "true" default; passing null leaves se_su null, which toString then prints as
     * 'null'.
     */
    public OpreationInfo setSe_su(String se_su) {
        this.se_su = se_su;
        return this;
    }

    public OpreationInfo setSe_sw(String se_sw) {
        this.se_sw = se_sw;
        return this;
    }

    @Override
    public String toString() {
        // Concatenation turns a null field into the text null inside the quotes, so an unset field
        // and one set to the string "null" print identically.
        return "OpreationInfo{" +
                "se_vt='" + se_vt + '\'' +
                ", se_no='" + se_no + '\'' +
                ", se_dur='" + se_dur + '\'' +
                ", se_name='" + se_name + '\'' +
                ", se_code='" + se_code + '\'' +
                ", se_ac='" + se_ac + '\'' +
                ", se_pt='" + se_pt + '\'' +
                ", se_ot='" + se_ot + '\'' +
                ", se_oid='" + se_oid + '\'' +
                ", se_osn='" + se_osn + '\'' +
                ", se_oids='" + se_oids + '\'' +
                ", se_cid='" + se_cid + '\'' +
                ", se_csn='" + se_csn + '\'' +
                ", se_sw='" + se_sw + '\'' +
                ", se_oam='" + se_oam + '\'' +
                ", se_ono='" + se_ono + '\'' +
                ", se_pp='" + se_pp + '\'' +
                ", se_su='" + se_su + '\'' +
                ", se_ex='" + se_ex + '\'' +
                '}';
    }
}
