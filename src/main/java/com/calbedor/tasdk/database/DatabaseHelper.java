/*
 * Creates and migrates the SQLite file TASDKBASE.db through one shared SQLiteOpenHelper. On a
 * fresh file the platform calls onCreate, which builds LocalDate with one seed row and then the
 * TASDKData event table. When the stored version is lower than the one passed to getInstance, the
 * platform calls onUpgrade, which walks every intermediate version in ascending order. If an
 * upgrade step throws, onUpgrade calls recreateTables and stops: that drops the event tables and
 * rebuilds TASDKData in its current shape, leaving LocalDate untouched. The current TASDKData
 * column list is written out in full in both onCreate and recreateTables, so the two must change
 * together.
 */
package com.calbedor.tasdk.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.UUID;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Single helper shared by the whole process; null until the first getInstance call.
     */
    private static DatabaseHelper instance = null;

    private DatabaseHelper(Context context, int version) {
        // No cursor factory is passed. The version given here decides whether onCreate or
        // onUpgrade runs the first time the database is opened.
        super(context, "TASDKBASE.db", null, version);
    }

    /**
     * Returns the first helper ever built. Later calls ignore their context and version, so
     * passing a higher version afterwards has no effect on this instance.
     */
    public static DatabaseHelper getInstance(Context context, int version) {
        if (instance == null) {
            instance = new DatabaseHelper(context, version);
        }
        return instance;
    }

    /**
     * Runs only when the file has no schema yet, and the upgrade steps are not replayed after it,
     * so every table built here must already be in its newest shape (TASDKData already has
     * se_soid, se_aoid, se_ost and e_dur).
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // 开启应用记录表
        String basedate = "create table LocalDate (appOpenIndex varchar(20),uuid varchar(60),loadIndex varchar(20),id integer primary key AUTOINCREMENT)";
        // LocalDate has to exist before insertLocalDate runs on the next step, because that step
        // writes its seed row.
        db.execSQL(basedate);
        //初始化本地信息
        insertLocalDate(db);

        // Every column except e_dur and id is text. SQLite does not enforce the declared varchar
        // lengths, so longer values are stored whole rather than cut off.
        String basedate2 = "create table TASDKData (ak varchar(60),"
                + "av varchar(20),"//app app版本
                + "an varchar(20),"//app newwork
                + "bid varchar(30),"//bid
                + "channel varchar(20),"//渠道号
                + "country varchar(20),"// 国家
                + "carrier varchar(8),"//cr 运营商信息
                + "dm varchar(20),"// dm 设备型号
                + "dur varchar(8),"// 在线时长
                + "e_key varchar(8)," //e_key
                + "e_type varchar(8)," //e_type 事件类型
                + "e_dur integer,"//自定义事件持续时间
                + "ip varchar(16)," //ip 网络 ip 地址
                + "jb varchar(2),"//jb 是否越狱 0：未越狱 1：越狱
                + "lat varchar(20)," //gps lat
                + "lng varchar(20)," //gps lng
                + "lang varchar(8)," //语言
                + "mpId varchar(20)," //mpId
                + "nt varchar(8),"  //nt  网络类型
                + "os varchar(8)," // os
                + "ov varchar(12)," // ov 用户操作系统版本信息
                + "pv varchar(256),"// pv 页面参数
                + "refer varchar(30),"// 页面refer
                + "sv varchar(20)," // sdkv  sdk version
                + "sh varchar(8)," //sh  设备窗口高度
                + "sw varchar(8)," //sw  设备窗口宽度
                + "se_vt varchar(16),"//开机时间
                + "se_no varchar(12),"//se_no 卡片点击顺序
                + "se_dur varchar(16)," //se_dur 卡片触摸总时长
                + "se_name varchar(30)," //se_name 指定卡片的名字
                + "se_code varchar(8)," //se_code 开启卡片的code
                + "se_ac varchar(16)," //se_ac 唤醒应用的action
                + "se_pt varchar(16)," //se_pt 打开方式 0:push,1：卡片
                + "se_ot varchar(8),"//se_ot 卡片从何而来 0：本地，1：网络
                + "se_oid varchar(32)," //se_oid 卡片的订单号
                + "se_osn varchar(64)," //se_osn 卡片唯一点击关键字
                + "se_oids varchar(1024)," //se_oids 卡片组合的订单号
                + "se_cid varchar(32)," //se_cid 卡片创建Eid
                + "se_csn varchar(128)," //se_csn 卡片组合唯一点击关键字
                + "se_sw varchar(128)," //se_sw 卡片的滑动轨迹
                + "se_oam varchar(12)," //se_oam 卡片的组合数量
                + "se_ono varchar(12)," //se_ono 卡片来源类型
                + "se_pp varchar(8)," //se_pp 卡片点击置顶通知
                + "se_su varchar(4),"//se_su 是否使用离屏
                + "se_ex varchar(4096)," //se_ex 用户自定义扩展参数
                + "se_soid varchar(12),"//se_soid 卡片滑动到xx的订单号
                + "se_aoid varchar(12),"//se_aoid 卡片0应用打开方式
                + "se_ost varchar(12)," //se_ost 卡片整个点击时长
                + "tz varchar(20)," //时区
                + "uid varchar(30)," // uid
                + "UUID varchar(40)," // UUID
                + "vt varchar(8)," // vt 启动应用时间ms
                + "id integer primary key AUTOINCREMENT)";
        // onCreate runs inside the platform's open transaction, so if this statement throws, the
        // whole create is rolled back, including the LocalDate row.
        db.execSQL(basedate2);

    }

    /**
     * Seeds the single LocalDate row: a fresh random UUID string (36 characters, within uuid
     * varchar(60)) and both counters as the text "0". The id fills itself through AUTOINCREMENT,
     * and any exception is swallowed so onCreate carries on.
     */
    private void insertLocalDate(SQLiteDatabase db) {
        try {
            String uuid = UUID.randomUUID().toString();
            ContentValues values = new ContentValues();
            values.put("appOpenIndex", "0");
            values.put("loadIndex", "0");
            values.put("uuid", uuid);
            // SQLiteDatabase.insert reports a failed insert by returning -1 rather than throwing.
            db.insert("LocalDate", null, values);
        } catch (Exception ignored) {

        }
    }

    /**
     * 删除旧表并重建 TASDKData 表
     *
     */
    public void recreateTables(SQLiteDatabase db) {
        // Every drop uses "if exists", so the sequence runs whatever version the file is at. It
        // removes TADate and the custom-event tables along with TASDKData, while LocalDate and its
        // row are kept.
        try {
            String Customdrop = "drop table if exists CustomEventData;";
            db.execSQL(Customdrop);
            String dropcustomData2 = "drop table if exists PageCustomEventData;";
            db.execSQL(dropcustomData2);
            String customData = "drop table if exists PageCustomEventData;";
            db.execSQL(customData);
            String dropDate = "drop table if exists TADate;";
            db.execSQL(dropDate);
            String dropTASDK2 = "drop table if exists TASDKData;";
            db.execSQL(dropTASDK2);

            // Must match the TASDKData definition in onCreate column for column, so a database
            // rebuilt here looks the same as a freshly created one.
            String basedate = "create table TASDKData (ak varchar(60),av varchar(20),an varchar(20),bid varchar(30),channel varchar(20),country varchar(20),carrier varchar(8),dm varchar(20),dur varchar(8),e_key varchar(8),e_type varchar(8),e_dur integer,ip varchar(16),jb varchar(2),lat varchar(20),lng varchar(20),lang varchar(8),mpId varchar(20),nt varchar(8),os varchar(8),ov varchar(12),pv varchar(256),refer varchar(30),sv varchar(20),sh varchar(8),sw varchar(8),se_vt varchar(16),se_no varchar(12),se_dur varchar(16),se_name varchar(30),se_code varchar(8),se_ac varchar(16),se_pt varchar(16),se_ot varchar(8),se_oid varchar(32),se_osn varchar(64),se_oids varchar(1024),se_cid varchar(32),se_csn varchar(128),se_sw varchar(128),se_oam varchar(12),se_ono varchar(12),se_pp varchar(8),se_su varchar(4),se_ex varchar(4096),se_soid varchar(12),se_aoid varchar(12),se_ost varchar(12),tz varchar(20),uid varchar(30),UUID varchar(40),vt varchar(8),id integer primary key AUTOINCREMENT)";
            db.execSQL(basedate);

        } catch (Exception ignored) {
        }
    }

    /**
     * Only delegates to SQLiteOpenHelper.close. Because the helper is shared, closing it affects
     * every caller of getInstance, and a later getWritableDatabase or getReadableDatabase opens
     * the file again.
     */
    @Override
    public synchronized void close() {
        super.close();
    }

    /**
     * Applies one step per version in the range oldVersion+1 through newVersion. If a step fails,
     * the method rebuilds and returns normally, and the platform still records newVersion
     * afterwards.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // 任一步升级失败时重建数据表并结束升级
        for (int i = oldVersion + 1; i <= newVersion; i++) {
            // Steps run strictly in order. For example, oldVersion 5 and newVersion 7 runs case 6
            // and then case 7, adding se_soid, se_aoid and se_ost and then e_dur to the TASDKData
            // that case 5 built.
            switch (i) {
                // ALTER TABLE adds columns that start as null in existing rows. The update with no
                // where clause then sets loadIndex to "0" on every LocalDate row.
                case 2:
                    try {
                        db.execSQL("alter table TADate add ak varchar(60)");
                        db.execSQL("alter table TADate add e_key varchar(20)");
                        db.execSQL("alter table TADate add e_type varchar(20)");
                        db.execSQL("alter table TADate add e_value varchar(40)");
                        db.execSQL("alter table TADate add e_item varchar(20)");
                        db.execSQL("alter table TADate add e_itn varchar(20)");
                        db.execSQL("alter table TADate add e_itt varchar(20)");
                        db.execSQL("alter table TADate add bid varchar(30)");
                        db.execSQL("alter table LocalDate add loadIndex varchar(20)");
                        ContentValues values = new ContentValues();
                        values.put("loadIndex", "0");
                        db.update("LocalDate", values, null, null);
                    } catch (Exception e) {
                        // The return skips every later step. The TASDKData rebuilt here already
                        // carries the columns that cases 6 and 7 would add.
                        recreateTables(db);
                        return;
                    }
                    break;
                // Adds further TADate columns. TADate is dropped entirely in case 5, so these
                // columns only live until that step.
                case 3:
                    try {
                        db.execSQL("alter table TADate add e_no varchar(12)");
                        db.execSQL("alter table TADate add dur varchar(20)");
                        db.execSQL("alter table TADate add e_dur varchar(12)");
                        db.execSQL("alter table TADate add e_vt varchar(12)");
                    } catch (Exception e) {
                        recreateTables(db);
                        return;
                    }
                    break;
                // Plain "create table" throws if either table already exists, and that failure
                // sends the upgrade into the rebuild path.
                case 4:
                    try {
                        String baseItn = "create table CustomEventData (e_key varchar(20),e_type varchar(20),e_value varchar(40),e_item varchar(20),e_itn varchar(20),e_itt varchar(20),e_no varchar(12),e_dur varchar(12),e_vt varchar(12),vs varchar(60),mpId varchar(20),vt varchar(8),id integer primary key AUTOINCREMENT)";
                        db.execSQL(baseItn);

                        // 页面常规事件数据表
                        String baseItn2 = "create table PageCustomEventData (i_itn varchar(20),i_item varchar(20),i_key varchar(40),i_value varchar(20),mpId varchar(20),vt varchar(8),vs varchar(60),id integer primary key AUTOINCREMENT)";
                        db.execSQL(baseItn2);
                    } catch (Exception e) {
                        recreateTables(db);
                        return;
                    }
                    break;
                // Drops TADate and both custom-event tables, then builds TASDKData without
                // se_soid, se_aoid, se_ost and e_dur. Cases 6 and 7 add those columns, so the
                // steps must stay in this order.
                case 5:
                    try {
                        db.execSQL("drop table if exists CustomEventData;");
                        db.execSQL("drop table if exists PageCustomEventData;");
                        db.execSQL("drop table if exists PageCustomEventData;");
                        db.execSQL("drop table if exists TADate;");
                        db.execSQL("drop table if exists TASDKData;");
                        db.execSQL("create table TASDKData (ak varchar(60),av varchar(20),an varchar(20),bid varchar(30),channel varchar(20),country varchar(20),carrier varchar(8),dm varchar(20),dur varchar(8),e_key varchar(8),e_type varchar(8),ip varchar(16),jb varchar(2),lat varchar(20),lng varchar(20),lang varchar(8),mpId varchar(20),nt varchar(8),os varchar(8),ov varchar(12),pv varchar(256),refer varchar(30),sv varchar(20),sh varchar(8),sw varchar(8),se_vt varchar(16),se_no varchar(12),se_dur varchar(16),se_name varchar(30),se_code varchar(8),se_ac varchar(16),se_pt varchar(16),se_ot varchar(8),se_oid varchar(32),se_osn varchar(64),se_oids varchar(1024),se_cid varchar(32),se_csn varchar(128),se_sw varchar(128),se_oam varchar(12),se_ono varchar(12),se_pp varchar(8),se_su varchar(4),se_ex varchar(4096),tz varchar(20),uid varchar(30),UUID varchar(40),vt varchar(8),id integer primary key AUTOINCREMENT)");
                    } catch (Exception e) {
                        recreateTables(db);
                        return;
                    }
                    break;
                // ALTER TABLE ADD throws if a column is already present, which would route this
                // step to the rebuild.
                case 6:
                    try {
                        db.execSQL("alter table TASDKData add se_soid varchar(12)");
                        db.execSQL("alter table TASDKData add se_aoid varchar(12)");
                        db.execSQL("alter table TASDKData add se_ost varchar(12)");
                    } catch (Exception e) {
                        recreateTables(db);
                        return;
                    }
                    break;
                // e_dur is added as integer, matching onCreate; rows that already exist get null
                // in it.
                case 7:
                    try {
                        db.execSQL("alter table TASDKData add e_dur integer");
                    } catch (Exception e) {
                        recreateTables(db);
                        return;
                    }
                    break;
                // Versions with no schema change, including any above 7, pass through without
                // touching the database.
                default:
                    break;
            }
        }
    }

}
