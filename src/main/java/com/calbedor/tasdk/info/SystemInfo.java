/*
 * Gathers a SystemBase snapshot of the device and the app. create reads the screen size, locale,
 * time zone and package data, the network type and the local IPv4 address, and the SDK's device id
 * through DeviceInfoProvider. It stores these together with the caller's ak, channel, mpid and
 * uid. The network type is computed once and used for both nt and the carrier text.
 */
package com.calbedor.tasdk.info;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.calbedor.tasdk.entity.SystemBase;
import com.calbedor.tasdk.info.device.DeviceInfoProvider;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Snapshot of the device and the app, copied into every record.
 */
public class SystemInfo {

    /**
     * Read once when the class loads; create copies whatever this field holds at call time into
     * ov.
     */
    public static String osVersion = Build.VERSION.RELEASE;

    public static SystemBase create(Context context, String ak, String channel, String mpid, String uid) {
        SystemBase info = new SystemBase();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Computed once so that nt and the carrier suffix always agree.
        String nt = networkType(context);

        info.setOs("android");
        info.setUUID(new DeviceInfoProvider(context).getWmDeviceId());
        info.setOv(osVersion);
        info.setSv("1.5.3");
        info.setSh(metrics.heightPixels + "");
        info.setSw(metrics.widthPixels + "");
        info.setLang(Locale.getDefault().getLanguage());
        info.setCountry(Locale.getDefault().getCountry());
        PackageManager pm = context.getPackageManager();
        try {
            info.setAv(pm.getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // Av becomes an empty string when the package manager cannot find this package.
            info.setAv("");
        }
        info.setAn(context.getApplicationInfo().loadLabel(pm).toString());
        // "1" when an su binary exists at either path, otherwise "0".
        info.setJb(new File("/system/bin/su").exists() || new File("/system/xbin/su").exists() ? "1" : "0");
        info.setTz(TimeZone.getDefault().getID());
        info.setDm(Build.MODEL);
        // 运营商_网络类型
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The operator name joined to the network type; with no telephony service and no active
        // network this gives "_-1".
        info.setCarrier((tm != null ? tm.getNetworkOperatorName() : "") + "_" + nt);
        info.setIp(localIp());
        info.setNt(nt);
        info.setAk(ak);
        info.setMpId(mpid);
        info.setBid(context.getPackageName());
        info.setUid(uid);
        info.setChannel(channel);
        return info;
    }

    /**
     * ConnectivityManager type of the active network (0 mobile, 1 wifi, ...), "-1" when offline.
     */
    private static String networkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // Only a connected network counts; an active network that is not connected also gives
        // "-1".
        return network != null && network.isConnected() ? network.getType() + "" : "-1";
    }

    /**
     * First IPv4 address of this device that is not a loopback address, "" when there is none.
     */
    private static String localIp() {
        // Any failure while listing interfaces, including a null enumeration, falls through to the
        // empty result.
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // Loopback and IPv6 addresses are skipped, and the first match in enumeration
                    // order wins.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {

        }
        return "";
    }
}
