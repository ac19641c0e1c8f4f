/*
 * A screen for editing subscribed categories. It shows a draggable grid of selected channels and a
 * grid of the others, and moves a channel between them when it is tapped. start passes a
 * serialized list of CategoryModel. loadItems splits it into userItems and otherItems by isSelect,
 * and one adapter wraps each list. A tap snapshots the tapped cell and adds the channel hidden to
 * the target adapter. The snapshot is then animated across a window overlay, and at the end the
 * target is revealed and the source entry removed. finish saves the new order to the database,
 * sends message 3005 and returns the list as the activity result.
 */
package com.calvavik.activity.View.draggrid;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvavik.activity.Activity.BaseAct;
import com.calvavik.activity.Model.CategoryModel;
import com.calvavik.activity.R;
import com.calvavik.activity.View.draggrid.adapter.OtherChannelAdapter;
import com.calvavik.activity.View.draggrid.adapter.UserChannelAdapter;
import com.calvavik.activity.View.draggrid.view.DragGrid;
import com.calvavik.activity.View.draggrid.view.OtherGridView;
import com.calvavik.activity.manager.DatabaseHelper;
import com.calvavik.activity.core.MessageBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.DbException;

public class ChannelActivity extends BaseAct implements AdapterView.OnItemClickListener {

    /**
     * REQUEST_CODE is the request code used by start; RESULT_CODE is the code that saveChannels
     * returns with the list.
     */
    public static int REQUEST_CODE = 100;
    public static int RESULT_CODE = 101;
    public static String EXTRA_LIST = "json";

    private DragGrid userGrid;
    private OtherGridView otherGrid;

    UserChannelAdapter userAdapter;
    OtherChannelAdapter otherAdapter;

    ArrayList<ChannelItem> otherItems = new ArrayList<ChannelItem>();
    ArrayList<ChannelItem> userItems = new ArrayList<ChannelItem>();

    /**
     * Blocks new taps while a move is in flight. It is set when a tap starts a move and cleared
     * when the animation ends or the delayed setup throws.
     */
    boolean animating = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subscribe_activity);

        initViews();

        loadItems();


        setupAdapters();
    }

    public static void start(Activity activity, List<CategoryModel> json) {
        Intent it = new Intent(activity , ChannelActivity.class);
        it.putExtra(EXTRA_LIST, (Serializable) json);
        activity.startActivityForResult(it, REQUEST_CODE);
    }

    private void loadItems() {
        // The activity must be opened through start: with no extra, list is null and the loop
        // throws.
        ArrayList<CategoryModel> list = (ArrayList<CategoryModel>) getIntent().getSerializableExtra(EXTRA_LIST);

        // i is advanced inside the loop body by the ++i below
        for (int i = 0; i < list.size(); ) {
            CategoryModel categoryModel = list.get(i);
            // Java evaluates arguments left to right, so ++i runs first and the third argument
            // sees the new value. Element 0 therefore gets 1 for both the first and third
            // arguments, element 1 gets 2, and so on. The fourth argument is 1 for selected
            // channels and 0 otherwise.
            ChannelItem channelItem = new ChannelItem(++i , categoryModel.getCatname() , i , categoryModel.isSelect() == true ? 1 : 0 , categoryModel);

            if(categoryModel.isSelect()){
                userItems.add(channelItem);
            }else{
                otherItems.add(channelItem);
            }

        }
    }

    private void saveChannels() {
        List<CategoryModel> items = new ArrayList<CategoryModel>();

        // Subscribed channels are numbered first and the others continue the count. With 3
        // subscribed and 2 other channels, setSoft receives 1, 2, 3 and then 4, 5.
        int index = 1;
        for (ChannelItem channelItem : userItems) {
            // The CategoryModel objects held by the items are changed in place, so their select
            // flags follow each channel's final grid.
            channelItem.categoryModel.setSelect(true);
            CategoryModel item = channelItem.categoryModel;
            item.setSoft(index++);

            items.add(item);

        }

        for (ChannelItem channelItem : otherItems) {
            channelItem.categoryModel.setSelect(false);
            CategoryModel item = channelItem.categoryModel;
            item.setSoft(index++);

            items.add(item);
        }

        try {
            // All CategoryModel rows are deleted and the full list saved again. If either call
            // throws DbException, the error is only printed and message 3005 is not sent, but the
            // result below is still set.
            DatabaseHelper.getInstance().getDb().delete(CategoryModel.class);
            DatabaseHelper.getInstance().getDb().save(items);
            MessageBus.getInstance().send(3005);
        } catch (DbException e) {
            e.printStackTrace();
        }

        Intent it = new Intent();
        it.putExtra(EXTRA_LIST, (Serializable) items);
        setResult(RESULT_CODE, it);
    }

    private void setupAdapters() {
        userAdapter = new UserChannelAdapter(this, userItems);
        userGrid.setAdapter(userAdapter);

        otherAdapter = new OtherChannelAdapter(this, otherItems);
        otherGrid.setAdapter(otherAdapter);

        otherGrid.setOnItemClickListener(this);
        userGrid.setOnItemClickListener(this);
    }

    private void initViews() {

        getHeaderViews().titleView.setText("我的订阅");

        userGrid = (DragGrid) findViewById(R.id.userGridView);
        otherGrid = (OtherGridView) findViewById(R.id.otherGridView);
    }

    @Override public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
        if (animating) return;

        if (parent.getId() == R.id.userGridView) {
            // Position 0 of the subscribed grid never moves, so the first subscribed channel stays
            // fixed.
            if (position != 0) {
                final ImageView dragImage = createDragImage(view);

                if (dragImage == null)
                    return;

                TextView channelTxt = (TextView) view.findViewById(R.id.text_item);
                final int[] location = new int[2];
                channelTxt.getLocationInWindow(location);

                final ChannelItem channel = ((UserChannelAdapter) parent.getAdapter()).getChannel(position);

                animating = true;
                // The target adapter is switched with setVisible(false) and gets the channel
                // before the move, so its last cell exists as the destination. onAnimationEnd
                // undoes the setVisible call.
                otherAdapter.setVisible(false);
                otherAdapter.addItem(channel);
                // A 50 ms delay lets the target grid lay out its new last cell before its window
                // position is read. If that fails, for example because getChildAt returns null,
                // animating is cleared so taps work again.
                new Handler().postDelayed(new Runnable() {
                    @Override public void run() {
                        try {
                            int[] endLocation = new int[2];
                            otherGrid.getChildAt(otherGrid.getLastVisiblePosition()).getLocationInWindow(endLocation);
                            animateMove(dragImage, location, endLocation, channel, userGrid);
                            // Only marks the position to drop; the source adapter's remove() runs
                            // when the animation ends.
                            userAdapter.setRemovePosition(position);
                        } catch (Exception localException) {
                            animating = false;

                        }
                    }
                }, 50);

            }
        } else if (parent.getId() == R.id.otherGridView) {
            final ImageView dragImage = createDragImage(view);

            if (dragImage == null)
                return;

            TextView textView = (TextView) view.findViewById(R.id.text_item);
            final int[] location = new int[2];
            textView.getLocationInWindow(location);

            final ChannelItem channel = ((OtherChannelAdapter) parent.getAdapter()).getChannel(position);

            animating = true;
            userAdapter.setVisible(false);

            userAdapter.addItem(channel);
            new Handler().postDelayed(new Runnable() {
                @Override public void run() {
                    try {
                        int[] endLocation = new int[2];
                        userGrid.getChildAt(userGrid.getLastVisiblePosition()).getLocationInWindow(endLocation);
                        animateMove(dragImage, location, endLocation, channel, otherGrid);
                        otherAdapter.setRemovePosition(position);
                    } catch (Exception localException) {
                        animating = false;
                    }
                }
            }, 50);


        }
    }

    private void animateMove(View dragImage, int[] location, int[] endLocation, final ChannelItem channel, final GridView grid) {

        int[] initLocation = new int[2];
        dragImage.getLocationInWindow(initLocation);

        final ViewGroup moveView = createOverlay();

        final View mMoveView = placeView(moveView, dragImage, initLocation);
        // The snapshot is placed on the overlay at its own window position, and the translation
        // runs over 300 ms from the tapped text's window position to the destination cell's.
        TranslateAnimation moveAnimation = new TranslateAnimation(location[0], endLocation[0], location[1], endLocation[1]);
        moveAnimation.setDuration(300L);
        AnimationSet moveAnimationSet = new AnimationSet(true);
        // The snapshot does not stay at the end position; it is taken off the overlay in
        // onAnimationEnd.
        moveAnimationSet.setFillAfter(false);
        moveAnimationSet.addAnimation(moveAnimation);
        mMoveView.startAnimation(moveAnimationSet);
        moveAnimationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override public void onAnimationEnd(Animation animation) {
                moveView.removeView(mMoveView);
                // grid is the source grid: a DragGrid means the channel moved from subscribed to
                // other, so the other grid is revealed and the subscribed adapter drops its marked
                // entry.
                if (grid instanceof DragGrid) {
                    otherAdapter.setVisible(true);
                    otherAdapter.notifyDataSetChanged();
                    userAdapter.remove();
                } else {
                    userAdapter.setVisible(true);
                    userAdapter.notifyDataSetChanged();
                    otherAdapter.remove();
                }

                animating = false;
            }

            @Override public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private View placeView(ViewGroup vg, View view, int[] location) {
        int x = location[0];
        int y = location[1];
        vg.addView(view);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * A full-size LinearLayout is added on top of the window's decor view, so the snapshot draws
     * above all content and can be positioned with margins in placeView.
     */
    private ViewGroup createOverlay() {
        ViewGroup parent = (ViewGroup) getWindow().getDecorView();
        LinearLayout overlay = new LinearLayout(this);
        overlay.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        parent.addView(overlay);
        return overlay;
    }

    /**
     * The old cache is destroyed first so the snapshot shows the cell's current look. The bitmap
     * is created while caching is still on, because turning it off releases the cache.
     */
    private ImageView createDragImage(View view) {
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        Bitmap cache = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        ImageView iv = new ImageView(this);
        iv.setImageBitmap(cache);
        return iv;
    }

    /**
     * Saving here means any exit that goes through finish records the order and sets the result,
     * and setResult has to come before super.finish for the caller to receive it.
     */
    @Override public void finish() {
        saveChannels();
        super.finish();
    }
}
