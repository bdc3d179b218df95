/*
 * Binds the four views of a message list row into a MsgListAdapter.ViewHolder and releases them
 * again. bind looks up each id in the row with findRequiredView and casts the result to the
 * field's type, and unbind nulls the same four fields.
 */
package cn.velmeno.shipper.logic.msg.adapter;

import android.view.View;

import butterknife.ButterKnife;

/**
 * 消息列表项注入
 * <p/>
 */
public class MsgListAdapter$ViewHolder$$ViewBinder<T extends MsgListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes the field name, so a row layout that lacks one of these ids fails here with
   * that field named, instead of leaving a null field for setData to hit later.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, cn.velmeno.shipper.R.id.img_msgType, "field 'imgMsgType'");
    target.imgMsgType = finder.castView(view, cn.velmeno.shipper.R.id.img_msgType, "field 'imgMsgType'");
    view = finder.findRequiredView(source, cn.velmeno.shipper.R.id.tv_msgType, "field 'tvMsgType'");
    target.tvMsgType = finder.castView(view, cn.velmeno.shipper.R.id.tv_msgType, "field 'tvMsgType'");
    view = finder.findRequiredView(source, cn.velmeno.shipper.R.id.tv_msgTime, "field 'tvMsgTime'");
    target.tvMsgTime = finder.castView(view, cn.velmeno.shipper.R.id.tv_msgTime, "field 'tvMsgTime'");
    view = finder.findRequiredView(source, cn.velmeno.shipper.R.id.tv_msgContent, "field 'tvMsgContent'");
    target.tvMsgContent = finder.castView(view, cn.velmeno.shipper.R.id.tv_msgContent, "field 'tvMsgContent'");
  }

  @Override public void unbind(T target) {
    target.imgMsgType = null;
    target.tvMsgType = null;
    target.tvMsgTime = null;
    target.tvMsgContent = null;
  }
}
