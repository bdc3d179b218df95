/*
 * Connects the fragment's view fields to the views in the inflated layout, and clears them again
 * later. bind looks up each id with findRequiredView and casts the result to the field's type with
 * castView. For the five goods-picture views it also attaches a click listener that forwards to
 * onClickGoodsImgView. unbind sets every field that bind assigned back to null. bind must run
 * before the fragment touches any of these fields, and after unbind they are all null again.
 */
package cn.velmeno.shipper.logic.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.velmeno.shipper.R;

/**
 * The bound T may be GoodsInfoFragment or any subclass, so one binder serves both.
 */
public class GoodsInfoFragment$$ViewBinder<T extends GoodsInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The single local is reused for every lookup, so each setOnClickListener below acts on the
    // picture view fetched just before it.
    View view;
    // A required lookup fails with an error if the id is not in the layout; the quoted text names
    // the field in that error message.
    view = finder.findRequiredView(source, R.id.tv_orderNum, "field 'tvOrderNum'");
    // castView casts to the field's declared type (TextView here); a view of another type fails
    // with an error naming the field.
    target.tvOrderNum = finder.castView(view, R.id.tv_orderNum, "field 'tvOrderNum'");
    view = finder.findRequiredView(source, R.id.tv_orderTime, "field 'tvOrderTime'");
    target.tvOrderTime = finder.castView(view, R.id.tv_orderTime, "field 'tvOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_goodsStart, "field 'tvGoodsStart'");
    target.tvGoodsStart = finder.castView(view, R.id.tv_goodsStart, "field 'tvGoodsStart'");
    view = finder.findRequiredView(source, R.id.tv_startLinkName, "field 'tvStartLinkName'");
    target.tvStartLinkName = finder.castView(view, R.id.tv_startLinkName, "field 'tvStartLinkName'");
    view = finder.findRequiredView(source, R.id.tv_startLinkMobile, "field 'tvStartLinkMobile'");
    target.tvStartLinkMobile = finder.castView(view, R.id.tv_startLinkMobile, "field 'tvStartLinkMobile'");
    view = finder.findRequiredView(source, R.id.tv_goodsEnd, "field 'tvGoodsEnd'");
    target.tvGoodsEnd = finder.castView(view, R.id.tv_goodsEnd, "field 'tvGoodsEnd'");
    view = finder.findRequiredView(source, R.id.tv_endLinkName, "field 'tvEndLinkName'");
    target.tvEndLinkName = finder.castView(view, R.id.tv_endLinkName, "field 'tvEndLinkName'");
    view = finder.findRequiredView(source, R.id.tv_endLinkMobile, "field 'tvEndLinkMobile'");
    target.tvEndLinkMobile = finder.castView(view, R.id.tv_endLinkMobile, "field 'tvEndLinkMobile'");
    view = finder.findRequiredView(source, R.id.tv_loadUpTime, "field 'tvLoadUpTime'");
    target.tvLoadUpTime = finder.castView(view, R.id.tv_loadUpTime, "field 'tvLoadUpTime'");
    view = finder.findRequiredView(source, R.id.tv_loadDownTime, "field 'tvLoadDownTime'");
    target.tvLoadDownTime = finder.castView(view, R.id.tv_loadDownTime, "field 'tvLoadDownTime'");
    view = finder.findRequiredView(source, R.id.tv_goodsName, "field 'tvGoodsName'");
    target.tvGoodsName = finder.castView(view, R.id.tv_goodsName, "field 'tvGoodsName'");
    view = finder.findRequiredView(source, R.id.tv_goodsType, "field 'tvGoodsType'");
    target.tvGoodsType = finder.castView(view, R.id.tv_goodsType, "field 'tvGoodsType'");
    view = finder.findRequiredView(source, R.id.tv_goodsWeight, "field 'tvGoodsWeight'");
    target.tvGoodsWeight = finder.castView(view, R.id.tv_goodsWeight, "field 'tvGoodsWeight'");
    view = finder.findRequiredView(source, R.id.tv_goodsVolume, "field 'tvGoodsVolume'");
    target.tvGoodsVolume = finder.castView(view, R.id.tv_goodsVolume, "field 'tvGoodsVolume'");
    view = finder.findRequiredView(source, R.id.tv_orderPrice, "field 'tvOrderPrice'");
    target.tvOrderPrice = finder.castView(view, R.id.tv_orderPrice, "field 'tvOrderPrice'");
    // The three flag icons get fields only; they have no click handling.
    view = finder.findRequiredView(source, R.id.img_insure, "field 'imgInsure'");
    target.imgInsure = finder.castView(view, R.id.img_insure, "field 'imgInsure'");
    view = finder.findRequiredView(source, R.id.img_bill, "field 'imgBill'");
    target.imgBill = finder.castView(view, R.id.img_bill, "field 'imgBill'");
    view = finder.findRequiredView(source, R.id.img_carry, "field 'imgCarry'");
    target.imgCarry = finder.castView(view, R.id.img_carry, "field 'imgCarry'");
    view = finder.findRequiredView(source, R.id.img_goodsPic01, "field 'imgGoodsPic01'");
    target.imgGoodsPic01 = finder.castView(view, R.id.img_goodsPic01, "field 'imgGoodsPic01'");
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself, so a
    // quick double tap opens the viewer only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // All five picture listeners call the same handler; it tells which picture was tapped from
        // the view's id.
        target.onClickGoodsImgView(view);
      }
    });
    // The second to fifth pictures repeat the same find, cast and listener steps with their own
    // ids.
    view = finder.findRequiredView(source, R.id.img_goodsPic02, "field 'imgGoodsPic02'");
    target.imgGoodsPic02 = finder.castView(view, R.id.img_goodsPic02, "field 'imgGoodsPic02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickGoodsImgView(view);
      }
    });
    view = finder.findRequiredView(source, R.id.img_goodsPic03, "field 'imgGoodsPic03'");
    target.imgGoodsPic03 = finder.castView(view, R.id.img_goodsPic03, "field 'imgGoodsPic03'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickGoodsImgView(view);
      }
    });
    view = finder.findRequiredView(source, R.id.img_goodsPic04, "field 'imgGoodsPic04'");
    target.imgGoodsPic04 = finder.castView(view, R.id.img_goodsPic04, "field 'imgGoodsPic04'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickGoodsImgView(view);
      }
    });
    view = finder.findRequiredView(source, R.id.img_goodsPic05, "field 'imgGoodsPic05'");
    target.imgGoodsPic05 = finder.castView(view, R.id.img_goodsPic05, "field 'imgGoodsPic05'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickGoodsImgView(view);
      }
    });
    // The remark view is bound last and, like the other text views, has no listener.
    view = finder.findRequiredView(source, R.id.tv_goodsRemark, "field 'tvGoodsRemark'");
    target.tvGoodsRemark = finder.castView(view, R.id.tv_goodsRemark, "field 'tvGoodsRemark'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    // After this point, any code that reads these fields, such as initView, gets null.
    target.tvOrderNum = null;
    target.tvOrderTime = null;
    target.tvGoodsStart = null;
    target.tvStartLinkName = null;
    target.tvStartLinkMobile = null;
    target.tvGoodsEnd = null;
    target.tvEndLinkName = null;
    target.tvEndLinkMobile = null;
    target.tvLoadUpTime = null;
    target.tvLoadDownTime = null;
    target.tvGoodsName = null;
    target.tvGoodsType = null;
    target.tvGoodsWeight = null;
    target.tvGoodsVolume = null;
    target.tvOrderPrice = null;
    target.imgInsure = null;
    target.imgBill = null;
    target.imgCarry = null;
    target.imgGoodsPic01 = null;
    target.imgGoodsPic02 = null;
    target.imgGoodsPic03 = null;
    target.imgGoodsPic04 = null;
    target.imgGoodsPic05 = null;
    target.tvGoodsRemark = null;
  }
}
