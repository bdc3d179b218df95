/*
 * Declares click and long-click callbacks that receive a picked item's position, text and code.
 */
package cn.velmeno.shipper.common.ui.helper;

public interface PickDialogListener {
	public void onListItemClick(int listItemPosition, String listItemValue, String listItemCode);
	public void onListItemLongClick(int listItemPosition, String listItemValue, String listItemCode);
}
