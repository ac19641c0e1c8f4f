/*
 * Shows a RecyclerView list of FontSetting rows and puts a check icon on the one selected row. The
 * selected index starts from the constructor argument and moves to whichever row is tapped. Each
 * bind rewrites the row's is_default flag from that index, so a bound row's flag matches the
 * current selection. Taps are also passed to an optional listener before the list is redrawn.
 */
package com.veldavo.activity.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldavo.activity.R;
import com.veldavo.activity.model.bean.setting.FontSetting;

import java.util.List;

public class ListsFontAdapter extends RecyclerView.Adapter<ListsFontAdapter.ViewHolder> {

    private List<FontSetting> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Index of the checked row. The initial 3 is always replaced, because the only constructor
     * assigns the caller's position.
     */
    private int positionInt = 3;

    public ListsFontAdapter(Context context, List<FontSetting> datas, int position) {
        mContext = context;
        mDatas = datas;
        positionInt = position;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener mOnItemClickListener = null;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(parent.getContext());
        View view = mInflater.inflate(R.layout.template_fontsetting_item , null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        FontSetting fontsettingBean = getData(position);
        // For example, with positionInt 2, binding row 2 sets "1" and rows 0, 1 and 3 set "0", so
        // a flag left over from earlier data is overwritten before it is read below.
        if(positionInt == position ){
            fontsettingBean.setIs_default("1");
        }else{
            fontsettingBean.setIs_default("0");
        }

        String isCheck = fontsettingBean.getIs_default();
        if(isCheck.equals("0")){
            // Resource 0 clears the background, so a recycled row that was checked before loses
            // its check mark.
            holder.chooseIv.setBackgroundResource(0);
        }else if (isCheck.equals("1")){
            holder.chooseIv.setBackgroundResource(R.mipmap.icon_choose);
        }

        holder.fontsetting_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                }
                // The listener sees the tap before the selection moves. A full refresh then
                // rebinds every row, so both the old and the new checked rows are redrawn.
                positionInt  = position ;
                notifyDataSetChanged();

            }
        });

        holder.nameTv.setText(fontsettingBean.getName());
    }

    @Override
    public int getItemCount() {
        return mDatas != null && mDatas.size() > 0 ? mDatas.size() : 0;
    }

    //添加数据
    public void addData(int position, List<FontSetting> list) {
        if (list != null && list.size() > 0) {
            for (FontSetting t : list) {
                // Every item goes in at the same index, so the batch ends up reversed: adding [A,
                // B] at 0 gives B, A, then the old rows. The caller must pass a list that accepts
                // insertion.
                mDatas.add(position, t);
                notifyItemInserted(position);
            }
        }
    }

    public FontSetting getData(int position) {
        return mDatas.get(position);
    }
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nameTv ;
        ImageView chooseIv;
        RelativeLayout fontsetting_rl;

        public ViewHolder(View itemView) {
            super(itemView);

            nameTv = (TextView) itemView.findViewById(R.id.icon_tv);
            chooseIv = (ImageView) itemView.findViewById(R.id.icon_iv);
            fontsetting_rl = (RelativeLayout) itemView.findViewById(R.id.fontsetting_rl);

        }

        @Override
        public void onClick(View v) {
        }

    }

}
