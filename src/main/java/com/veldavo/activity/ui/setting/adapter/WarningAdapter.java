/*
 * Binds a list of Warning items into a RecyclerView through a multi-item adapter that only ever
 * uses one item type, so every row comes from the item_service_warninglist layout. convert fills
 * each row with the sender, a shortened send time, the headline and the description. The warning's
 * severity picks one colour resource, which is used both as the headline background and as the
 * time text colour.
 */
package com.veldavo.activity.ui.setting.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.veldavo.activity.R;
import com.veldavo.activity.entity.yj.Warning;

import java.util.List;

public class WarningAdapter extends MultiItemRecycleViewAdapter<Warning> {

    private List<Warning> mList;
    public static final int TYPE_ITEM = 0;
    private OnclickListen mOnclickListen;
    Context mContext;

    public void setOnclickListen(OnclickListen onclickListen) {
        mOnclickListen = onclickListen;
    }

    public WarningAdapter(Context context, List<Warning> datas) {
        // The type support always returns TYPE_ITEM and the same layout, so every position is
        // inflated and bound the same way.
        super(context, datas, new MultiItemTypeSupport<Warning>() {
            @Override
            public int getLayoutId(int itemType) {
                return R.layout.item_service_warninglist;
            }

            @Override
            public int getItemViewType(int position, Warning newsSummary) {
                return TYPE_ITEM;
            }
        });
        // The context is kept so setItemValues can resolve colour resource ids into actual colours
        // for the time text.
        mContext = context;
        mList = datas;
    }

    @Override
    public void convert(ViewHolderHelper holder, Warning newsSummary) {
        // Rows are only filled when their layout matches the single warning layout; any other
        // layout id would be left unbound.
        switch (holder.getLayoutId()) {
            case R.layout.item_service_warninglist:
                setItemValues(holder, newsSummary, getPosition(holder));
                break;
        }
    }

    private void setItemValues(ViewHolderHelper holder, Warning warning, int position) {
        TextView tvTime = holder.getView(R.id.warning_time);
        TextView tvCon = holder.getView(R.id.warning_con);
        // setColor returns a colour resource id, which is used directly as the background resource
        // here and resolved through getResources for the text colour below.
        tvCon.setBackgroundResource(setColor(warning.getSeverity()));
        tvTime.setTextColor(mContext.getResources().getColor(setColor(warning.getSeverity())));

        holder.setText(R.id.warning_title, warning.getSender());
        // Keeps characters 0 to 15 of the send time, so the string must be at least 16 characters
        // long or substring throws StringIndexOutOfBoundsException.
        holder.setText(R.id.warning_time, warning.getSend_time().substring(0,16));
        holder.setText(R.id.warning_con, warning.getHeadline());
        holder.setText(R.id.warning_description, warning.getDescription());
    }

    /**
     * 判断预警的集中情况
     * 根据严重程度确定颜色
     *
     * @param color
     */
    private int setColor(String color) {
        // Orange is the starting value, so a severity outside Red, Yellow, Blue and Orange (for
        // example "Green") still gets orange, while a null severity throws NullPointerException in
        // the string switch.
        int colorId = R.color.warningColorOrange;
        switch (color) {
            case "Red":
                colorId = R.color.warningColorRed;
                break;
            case "Yellow":
                colorId = R.color.warningColorYellow;
                break;
            case "Blue":
                colorId = R.color.warningColorBlue;
                break;
            case "Orange":
                colorId = R.color.warningColorOrange;
                break;
        }
        return colorId;
    }


    public interface OnclickListen {
        void setOnclick(View v, int position);
    }

}
