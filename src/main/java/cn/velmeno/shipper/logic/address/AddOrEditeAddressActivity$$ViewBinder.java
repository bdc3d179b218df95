/*
 * Wires the address form's views into an AddOrEditeAddressActivity after the base binder has bound
 * its inherited views. bind looks up each required view by id, casts it into the matching target
 * field, and attaches click listeners that forward the region row to onClickView and the modify
 * button to saveUpdate. unbind lets the base class unbind first, then nulls the same six fields.
 */
package cn.velmeno.shipper.logic.address;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.velmeno.shipper.R;
import cn.velmeno.shipper.common.base.BaseActivity$$ViewBinder;
import cn.velmeno.shipper.lib.widget.FButton;

public class AddOrEditeAddressActivity$$ViewBinder<T extends AddOrEditeAddressActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first, so inherited view fields are set before this class's own
        // fields.
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails when the id is absent from the layout, and the description string
        // names the field in that failure message.
        view = finder.findRequiredView(source, R.id.tv_adrToCounty, "field 'tvAdrToCounty'");
        target.tvAdrToCounty = finder.castView(view, R.id.tv_adrToCounty, "field 'tvAdrToCounty'");
        view = finder.findRequiredView(source, R.id.rLayout_addAdr_select, "field 'rLayoutAddAdrSelect'");
        target.rLayoutAddAdrSelect = finder.castView(view, R.id.rLayout_addAdr_select, "field 'rLayoutAddAdrSelect'");
        // The debouncing listener suppresses rapid repeated clicks, so a double tap on the region
        // row opens the picker once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.edt_addAdr_adr, "field 'edtAddAdrAdr'");
        target.edtAddAdrAdr = finder.castView(view, R.id.edt_addAdr_adr, "field 'edtAddAdrAdr'");
        view = finder.findRequiredView(source, R.id.edt_addAdr_linkName, "field 'edtAddAdrLinkName'");
        target.edtAddAdrLinkName = finder.castView(view, R.id.edt_addAdr_linkName, "field 'edtAddAdrLinkName'");
        view = finder.findRequiredView(source, R.id.edt_addAdr_linkMobile, "field 'edtAddAdrLinkMobile'");
        target.edtAddAdrLinkMobile = finder.castView(view, R.id.edt_addAdr_linkMobile, "field 'edtAddAdrLinkMobile'");
        // The lookup description names the click method while the cast names the field, because
        // this one view feeds both.
        view = finder.findRequiredView(source, R.id.fbtn_modify, "method 'saveUpdate'");
        target.fbntModify = finder.castView(view, R.id.fbtn_modify, "field 'fbntModify'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveUpdate();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Nulling the fields drops this screen's references to the unbound view hierarchy.
        target.tvAdrToCounty = null;
        target.rLayoutAddAdrSelect = null;
        target.edtAddAdrAdr = null;
        target.edtAddAdrLinkName = null;
        target.edtAddAdrLinkMobile = null;
        target.fbntModify = null;
    }
}
