package com.calbedor.tasdk.info.device;

import android.content.Context;
import android.database.Cursor;

import com.calbedor.tasdk.database.DatabaseHelper;

/**
 * Device id and clock of the SDK.
 */
public class DeviceInfoProvider {

    private Context context;

    public DeviceInfoProvider(Context context) {
        this.context = context;
    }

    /**
     * The SDK's own device id: the random uuid written to LocalDate when the database was created,
     * so it stays the same for the life of the install.
     */
    public String getWmDeviceId() {
        // Reads the lowest-id LocalDate row, passing version 7 to getInstance.
        Cursor cursor = DatabaseHelper.getInstance(context, 7).getReadableDatabase()
                .query("LocalDate", new String[]{"uuid"}, null, null, null, null, "id", "1");
        try {
            // "" when LocalDate has no row yet.
            return cursor.moveToFirst() ? cursor.getString(0) : "";
        } finally {
            cursor.close();
        }
    }

    /**
     * Current epoch milliseconds in base 36, the same form as OpreationInfo.getTime.
     */
    public String currentVt() {
        // Radix 36 uses 0-9 then a-z: e.g. 1000000 ms gives "lfls".
        return Long.toString(System.currentTimeMillis(), 36);
    }
}
