/*
 * Holds one analytics record as a flat set of values whose names match, one for one, the columns
 * of the TASDKData table built in DatabaseHelper. Callers fill it through setters, most of which
 * return this so calls can be chained, and read it back through plain getters. Values are stored
 * as given, with no validation or conversion. toString renders every value except e_dur as text.
 */
package com.calbedor.tasdk.entity;

/**
 * Base
 * 基础entity
 */
public class Base {
    /**
     * Same name as the AUTOINCREMENT primary key column. It stays 0 until setId runs, and 0 never
     * equals an AUTOINCREMENT value because those start at 1.
     */
    private int id;

    private String ak;//应用key
    private String av; // av app版本号
    private String an; // an newwork

    private String bid; // broadcast id
    private String channel; // 渠道号
    private String country;// 国家

    /**
     * The carrier column is declared varchar(8). SQLite does not enforce that length, so a longer
     * operator name plus suffix is stored whole.
     */
    private String carrier; //cr 运营商信息 ：运营商_网络类型 ，中国电信_1
    private String dm; // dm 设备型号
    private String dur; // 在线时长
    /**
     * Stored in the e_key column declared varchar(8), like e_type on the next field.
     */
    private String e_key; // aj  当前页面产生的特殊事件描述
    private String e_type; // at  页面加载方式 0：应用启动 1：页面跳转
    private String ip; // ip 网络 ip 地址
    private String jb; // jb 是否越狱 0：未越狱 1：越狱
    /**
     * Coordinates are kept as strings here and in the table, so any numeric use needs parsing
     * first.
     */
    private String lat; // gps lat
    private String lng; // gps lng
    private String lang; //language
    private String mpId; //mpId
    private String nt;      // nt  网络类型
    private String os; // os
    private String ov; // ov 用户操作系统版本信息
    /**
     * Maps to the pv column declared varchar(256).
     */
    private String pv; // pv 页面参数
    private String refer; // rf 页面refer
    private String sv; // sdkv  sdk version
    private String sh;//sh  设备窗口高度
    private String sw;//sw  设备窗口宽度

    /**
     * Kept as text, like every card field; its column is declared varchar(16).
     */
    private String se_vt;//开机时间
    private String se_no;//se_no 卡片创建顺序
    private String se_dur;//se_dur 卡片触摸总时长
    private String se_name;//se_name 指定卡片的名字
    private String se_code;//se_code 开启卡片的code
    private String se_ac;//se_ac 唤醒应用的action
    private String se_pt;//se_pt 打开方式 0:push,1：卡片
    private String se_ot;//se_ot 卡片从何而来 0：本地，1：网络
    private String se_oid;//se_oid 卡片的订单号
    private String se_osn;//se_osn 卡片唯一引导key
    /**
     * Maps to se_oids varchar(1024), the second widest column after se_ex.
     */
    private String se_oids;//se_oids 卡片组合的订单号
    private String se_cid;//se_cid 卡片创建Eid
    private String se_csn;//se_csn 卡片组合引导key
    private String se_sw;//se_sw  卡片的滑动轨迹
    private String se_oam;//se_oam 卡片的组合数量
    private String se_ono;//se_ono 卡片来源类型 0普通 1 推送 2 点击通知
    private String se_pp;//se_pp 卡片点击置顶通知
    private String se_su;//se_su  是否使用离屏0不使用1使用
    /**
     * Maps to se_ex varchar(4096), the widest column in TASDKData.
     */
    private String se_ex;//se_ex  用户自定义扩展参数

    /**
     * se_soid, se_aoid and se_ost are the columns added to TASDKData by upgrade case 6. Their
     * setters return void rather than Base.
     */
    private String se_soid; // 卡片滑动到xx的订单号
    private String se_aoid; // 卡片0应用打开方式
    private String se_ost; // 卡片整个点击时长

    /**
     * The only value field besides id that is not a String. Its column is SQLite integer, which
     * holds 64-bit values, so any long fits. It defaults to 0 and is left out of toString.
     */
    private long e_dur;//自定义事件时长

    /**
     * 时区
     */
    private String tz;
    private String uid; // uid
    /**
     * The upper-case name matches the TASDKData column UUID and is kept apart from uid.
     */
    private String UUID;
    /**
     * Maps to the vt column declared varchar(8).
     */
    private String vt; // vt 启动应用时间ms

    /**
     * Every String getter returns null until the matching setter has run; no default value is
     * substituted.
     */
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

    public String getDur() {
        return dur;
    }

    /**
     * Returns 0 when setE_dur was never called, so an unset duration cannot be told apart from a
     * zero one.
     */
    public long getE_dur() {
        return e_dur;
    }

    public String getE_key() {
        return e_key;
    }

    public String getE_type() {
        return e_type;
    }

    /**
     * 0 for a record that was never given a stored id.
     */
    public int getId() {
        return id;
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

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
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

    public String getPv() {
        return pv;
    }

    public String getRefer() {
        return refer;
    }

    public String getSe_ac() {
        return se_ac;
    }

    public String getSe_aoid() {
        return se_aoid;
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

    public String getSe_ost() {
        return se_ost;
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

    public String getSe_soid() {
        return se_soid;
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

    public String getVt() {
        return vt;
    }

    /**
     * Stores the value as given, null included, and returns this so setters chain, e.g. new
     * Base().setAk(k).setAv(v).setBid(b) fills three fields in one expression.
     */
    public Base setAk(String ak) {
        this.ak = ak;
        return this;
    }

    public Base setAn(String an) {
        this.an = an;
        return this;
    }

    public Base setAv(String av) {
        this.av = av;
        return this;
    }

    public Base setBid(String bid) {
        this.bid = bid;
        return this;
    }

    public Base setCarrier(String carrier) {
        this.carrier = carrier;
        return this;
    }

    public Base setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public Base setCountry(String country) {
        this.country = country;
        return this;
    }

    public Base setDm(String dm) {
        this.dm = dm;
        return this;
    }

    public Base setDur(String dur) {
        this.dur = dur;
        return this;
    }

    /**
     * Returns void, unlike most setters, so it must end a chain or stand as its own statement.
     */
    public void setE_dur(long e_dur) {
        this.e_dur = e_dur;
    }

    public Base setE_key(String e_key) {
        this.e_key = e_key;
        return this;
    }

    public Base setE_type(String e_type) {
        this.e_type = e_type;
        return this;
    }

    /**
     * Accepts any int; nothing checks the value against stored rows.
     */
    public Base setId(int id) {
        this.id = id;
        return this;
    }

    public Base setIp(String ip) {
        this.ip = ip;
        return this;
    }

    public Base setJb(String jb) {
        this.jb = jb;
        return this;
    }

    public Base setLang(String lang) {
        this.lang = lang;
        return this;
    }

    public Base setLat(String lat) {
        this.lat = lat;
        return this;
    }

    public Base setLng(String lng) {
        this.lng = lng;
        return this;
    }

    public Base setMpId(String mpId) {
        this.mpId = mpId;
        return this;
    }

    public Base setNt(String nt) {
        this.nt = nt;
        return this;
    }

    public Base setOs(String os) {
        this.os = os;
        return this;
    }

    public Base setOv(String ov) {
        this.ov = ov;
        return this;
    }

    public Base setPv(String pv) {
        this.pv = pv;
        return this;
    }

    public Base setRefer(String refer) {
        this.refer = refer;
        return this;
    }

    public Base setSe_ac(String se_ac) {
        this.se_ac = se_ac;
        return this;
    }

    /**
     * Returns void, so it cannot sit in the middle of a setter chain.
     */
    public void setSe_aoid(String se_aoid) {
        this.se_aoid = se_aoid;
    }

    public Base setSe_cid(String se_cid) {
        this.se_cid = se_cid;
        return this;
    }

    public Base setSe_code(String se_code) {
        this.se_code = se_code;
        return this;
    }

    public Base setSe_csn(String se_csn) {
        this.se_csn = se_csn;
        return this;
    }

    public Base setSe_dur(String se_dur) {
        this.se_dur = se_dur;
        return this;
    }

    public Base setSe_ex(String se_ex) {
        this.se_ex = se_ex;
        return this;
    }

    public Base setSe_name(String se_name) {
        this.se_name = se_name;
        return this;
    }

    public Base setSe_no(String se_no) {
        this.se_no = se_no;
        return this;
    }

    public Base setSe_oam(String se_oam) {
        this.se_oam = se_oam;
        return this;
    }

    public Base setSe_oid(String se_oid) {
        this.se_oid = se_oid;
        return this;
    }

    public Base setSe_oids(String se_oids) {
        this.se_oids = se_oids;
        return this;
    }

    public Base setSe_ono(String se_ono) {
        this.se_ono = se_ono;
        return this;
    }

    public Base setSe_osn(String se_osn) {
        this.se_osn = se_osn;
        return this;
    }

    /**
     * Returns void like setSe_aoid and setSe_soid, so it cannot be chained.
     */
    public void setSe_ost(String se_ost) {
        this.se_ost = se_ost;
    }

    public Base setSe_ot(String se_ot) {
        this.se_ot = se_ot;
        return this;
    }

    public Base setSe_pp(String se_pp) {
        this.se_pp = se_pp;
        return this;
    }

    public Base setSe_pt(String se_pt) {
        this.se_pt = se_pt;
        return this;
    }

    /**
     * Returns void; call it as a separate statement after a chain.
     */
    public void setSe_soid(String se_soid) {
        this.se_soid = se_soid;
    }

    public Base setSe_su(String se_su) {
        this.se_su = se_su;
        return this;
    }

    public Base setSe_sw(String se_sw) {
        this.se_sw = se_sw;
        return this;
    }

    public Base setSe_vt(String se_vt) {
        this.se_vt = se_vt;
        return this;
    }

    public Base setSh(String sh) {
        this.sh = sh;
        return this;
    }

    public Base setSv(String sv) {
        this.sv = sv;
        return this;
    }

    public Base setSw(String sw) {
        this.sw = sw;
        return this;
    }

    public Base setTz(String tz) {
        this.tz = tz;
        return this;
    }

    /**
     * Writes the upper-case UUID field only; uid is set through setUid.
     */
    public Base setUUID(String UUID) {
        this.UUID = UUID;
        return this;
    }

    public Base setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public Base setVt(String vt) {
        this.vt = vt;
        return this;
    }


    /**
     * Lists id and then the other fields, excluding e_dur, in declaration order.
     */
    @Override
    public String toString() {
        // Strings are wrapped in single quotes, and an unset one prints as 'null'. For example, a
        // record with only id 3 and ak "k1" begins Base{id=3, ak='k1', av='null', an='null' and
        // continues the same way to vt='null'}.
        return "Base{" +
                "id=" + id +
                ", ak='" + ak + '\'' +
                ", av='" + av + '\'' +
                ", an='" + an + '\'' +
                ", bid='" + bid + '\'' +
                ", channel='" + channel + '\'' +
                ", country='" + country + '\'' +
                ", carrier='" + carrier + '\'' +
                ", dm='" + dm + '\'' +
                ", dur='" + dur + '\'' +
                ", e_key='" + e_key + '\'' +
                ", e_type='" + e_type + '\'' +
                ", ip='" + ip + '\'' +
                ", jb='" + jb + '\'' +
                ", lat='" + lat + '\'' +
                ", lng='" + lng + '\'' +
                ", lang='" + lang + '\'' +
                ", mpId='" + mpId + '\'' +
                ", nt='" + nt + '\'' +
                ", os='" + os + '\'' +
                ", ov='" + ov + '\'' +
                ", pv='" + pv + '\'' +
                ", refer='" + refer + '\'' +
                ", sv='" + sv + '\'' +
                ", sh='" + sh + '\'' +
                ", sw='" + sw + '\'' +
                ", se_vt='" + se_vt + '\'' +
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
                ", se_soid='" + se_soid + '\'' +
                ", se_aoid='" + se_aoid + '\'' +
                ", se_ost='" + se_ost + '\'' +
                ", tz='" + tz + '\'' +
                ", uid='" + uid + '\'' +
                ", UUID='" + UUID + '\'' +
                ", vt='" + vt + '\'' +
                '}';
    }
}
