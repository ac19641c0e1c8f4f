/*
 * Connects the image detail screen's views to fields on NewsImageDetailActivity. The title and the
 * head view are only assigned. Every other bound view also sends its clicks to the single
 * target.onViewClicked method, so that method must tell the views apart by id. Each clickable view
 * is kept in a numbered private field, so unbind can take its listener off. A lookup throws when
 * its id is missing or the view is not of the expected class. Calling unbind twice throws
 * IllegalStateException.
 */
package com.veldavo.activity.ui.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavo.activity.R;
import com.veldavo.activity.widge.viewpaper.ImageViewPager;

public class NewsImageDetailActivity_ViewBinding<T extends NewsImageDetailActivity> implements Unbinder {
  protected T target;
  /**
   * In order, these ten fields keep the page number, text button, message button, collection
   * button, share button, zan button, collect text, zan text, image pager and main view.
   */
  private View view2131231028;
  private View view2131230936;
  private View view2131230934;
  private View view2131230932;
  private View view2131230935;
  private View view2131230938;
  private View view2131230933;
  private View view2131230939;
  private View view2131231053;
  private View view2131230985;

  @UiThread
  public NewsImageDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The title is found and cast in one step and gets no click listener.
    target.mTexttitle = Utils.findRequiredViewAsType(source, R.id.texttitle, "field 'mTexttitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.page_number, "field 'mPageNumber' and method 'onViewClicked'");
    target.mPageNumber = Utils.castView(view, R.id.page_number, "field 'mPageNumber'", TextView.class);
    view2131231028 = view;
    // Repeated clicks are filtered by DebouncingOnClickListener before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imagetextbutton, "field 'mImagetextbutton' and method 'onViewClicked'");
    target.mImagetextbutton = Utils.castView(view, R.id.imagetextbutton, "field 'mImagetextbutton'", Button.class);
    view2131230936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imagemsgbutton, "field 'mImagemsgbutton' and method 'onViewClicked'");
    target.mImagemsgbutton = Utils.castView(view, R.id.imagemsgbutton, "field 'mImagemsgbutton'", Button.class);
    view2131230934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imagecollectionbutton, "field 'mImagecollectionbutton' and method 'onViewClicked'");
    // The collection and zan buttons are cast to ImageButton; the text, message and share buttons
    // to Button.
    target.mImagecollectionbutton = Utils.castView(view, R.id.imagecollectionbutton, "field 'mImagecollectionbutton'", ImageButton.class);
    view2131230932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imagesharebutton, "field 'mImagesharebutton' and method 'onViewClicked'");
    target.mImagesharebutton = Utils.castView(view, R.id.imagesharebutton, "field 'mImagesharebutton'", Button.class);
    view2131230935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imagezanbutton, "field 'mImagezanbutton' and method 'onViewClicked'");
    target.mImagezanbutton = Utils.castView(view, R.id.imagezanbutton, "field 'mImagezanbutton'", ImageButton.class);
    view2131230938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The collect and zan labels are clickable too and reach the same handler as their buttons.
    view = Utils.findRequiredView(source, R.id.imagecollecttext, "field 'mImagecollecttext' and method 'onViewClicked'");
    target.mImagecollecttext = Utils.castView(view, R.id.imagecollecttext, "field 'mImagecollecttext'", TextView.class);
    view2131230933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imagezantext, "field 'mImagezantext' and method 'onViewClicked'");
    target.mImagezantext = Utils.castView(view, R.id.imagezantext, "field 'mImagezantext'", TextView.class);
    view2131230939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mTextHead is assigned as a plain View, with no cast and no listener, so unbind has no
    // numbered field to clear for it.
    target.mTextHead = Utils.findRequiredView(source, R.id.text_head, "field 'mTextHead'");
    view = Utils.findRequiredView(source, R.id.read_new_scrollLayout, "field 'mHackyViewPager' and method 'onViewClicked'");
    // The pager is cast to ImageViewPager, so the layout must use that class under
    // read_new_scrollLayout.
    target.mHackyViewPager = Utils.castView(view, R.id.read_new_scrollLayout, "field 'mHackyViewPager'", ImageViewPager.class);
    view2131231053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The root main_view also takes clicks. A tap that no child handles therefore still reaches
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.main_view, "field 'mMainView' and method 'onViewClicked'");
    target.mMainView = Utils.castView(view, R.id.main_view, "field 'mMainView'", RelativeLayout.class);
    view2131230985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind, so this check makes a second call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All twelve activity fields are nulled, the non-clickable ones included.
    target.mTexttitle = null;
    target.mPageNumber = null;
    target.mImagetextbutton = null;
    target.mImagemsgbutton = null;
    target.mImagecollectionbutton = null;
    target.mImagesharebutton = null;
    target.mImagezanbutton = null;
    target.mImagecollecttext = null;
    target.mImagezantext = null;
    target.mTextHead = null;
    target.mHackyViewPager = null;
    target.mMainView = null;

    // Each listener is detached before its field is cleared, so none of the views can still call
    // into the released activity.
    view2131231028.setOnClickListener(null);
    view2131231028 = null;
    view2131230936.setOnClickListener(null);
    view2131230936 = null;
    view2131230934.setOnClickListener(null);
    view2131230934 = null;
    view2131230932.setOnClickListener(null);
    view2131230932 = null;
    view2131230935.setOnClickListener(null);
    view2131230935 = null;
    view2131230938.setOnClickListener(null);
    view2131230938 = null;
    view2131230933.setOnClickListener(null);
    view2131230933 = null;
    view2131230939.setOnClickListener(null);
    view2131230939 = null;
    view2131231053.setOnClickListener(null);
    view2131231053 = null;
    view2131230985.setOnClickListener(null);
    view2131230985 = null;

    // Clearing target last marks the binding as spent.
    this.target = null;
  }
}
