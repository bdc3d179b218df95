/*
 * Plain dialog that shows a title and a grid of strings and closes when touched outside or
 * cancelled. When an entry is picked, it reports that entry's position, text and code to a
 * listener.
 */
package cn.velmeno.shipper.common.ui.helper;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velmeno.shipper.R;

import java.util.ArrayList;
import java.util.List;

public class PickDialog extends Dialog{
	private String mTitle;
	private PickDialogListener pickDialogListener;
	private Context context;
	private GridView mMsg;
	private List<String> items = new ArrayList<String>();
	private List<String> codes = new ArrayList<String>();
	DialogListViewAdapter adapter;

	public PickDialog(Context context, String title,PickDialogListener pickDialogListener) {
		super(context, R.style.blend_theme_dialog);
		this.context = context;
		this.mTitle = title;
		this.pickDialogListener = pickDialogListener;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.dialog_search_exit, null);
		TextView titleTextview = (TextView)layout.findViewById(R.id.search_dialog_title);
		titleTextview.setText(mTitle);
		mMsg = (GridView) layout.findViewById(R.id.search_dialog_msg);
		// Touching outside cancels, and the cancel listener then dismisses.
		setCanceledOnTouchOutside(true); 
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				dismiss();
			}
		});
		setContentView(layout);
	}
	
	/**
	 * Needs mMsg, which is set in onCreate when the dialog is first shown, so call this after
	 * show. The item and code lists are matched by position.
	 */
	public void initListViewData(List<String> item,List<String> code) {
		items = item;
		codes = code;
		adapter =  new DialogListViewAdapter(context,item);
		mMsg.setAdapter(adapter);
		mMsg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The dialog closes before the listener runs. E.g. position 2 reports items.get(2)
				// with codes.get(2), so codes must be at least as long as items.
				dismiss();
				if(pickDialogListener != null){
					pickDialogListener.onListItemClick(position,items.get(position),codes.get(position));
				}
			}
		});
	}
}
