/*
 * Replacement for the QuickAction popup library (not served here), written from the list
 * adapters' calls: show(anchor) pops up the action items, icon over title each, in a row or a
 * column at the anchor; a tap on one closes the popup and hands its position and action id to
 * the listener.
 */
package net.londatiga.android;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class QuickAction {

	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;

	public interface OnActionItemClickListener {
		void onItemClick(QuickAction source, int pos, int actionId);
	}

	private final Context context;
	private final int orientation;
	private final List<ActionItem> actionItems = new ArrayList<ActionItem>();
	private OnActionItemClickListener listener;

	public QuickAction(Context context, int orientation) {
		this.context = context;
		this.orientation = orientation;
	}

	public void addActionItem(ActionItem actionItem) {
		actionItems.add(actionItem);
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		this.listener = listener;
	}

	public void show(View anchor) {
		LinearLayout track = new LinearLayout(context);
		track.setOrientation(orientation == VERTICAL ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
		final PopupWindow popupWindow = new PopupWindow(track, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.DKGRAY));
		popupWindow.setOutsideTouchable(true);
		for (int i = 0; i < actionItems.size(); i++) {
			final int pos = i;
			final ActionItem actionItem = actionItems.get(i);
			TextView itemView = new TextView(context);
			itemView.setText(actionItem.getTitle());
			itemView.setTextColor(Color.WHITE);
			itemView.setGravity(Gravity.CENTER);
			itemView.setPadding(16, 8, 16, 8);
			itemView.setCompoundDrawablesWithIntrinsicBounds(null, actionItem.getIcon(), null, null);
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					popupWindow.dismiss();
					if (listener != null) {
						listener.onItemClick(QuickAction.this, pos, actionItem.getActionId());
					}
				}
			});
			track.addView(itemView);
		}
		popupWindow.showAsDropDown(anchor);
	}
}
