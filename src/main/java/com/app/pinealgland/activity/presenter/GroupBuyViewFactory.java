package com.app.pinealgland.activity.presenter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.data.entity.GroupEntity;

/**
 * The view of the dialog that offers a paid group: its name and price, with close and confirm.
 */
public class GroupBuyViewFactory {

    /**
     * @param type "buy" offers to join the group
     */
    public static View createView(Context context, String type, GroupEntity entity) {
        View view = View.inflate(context, R.layout.view_group_buy, null);
        ((TextView) view.findViewById(R.id.tv_group_name)).setText(entity.getGroupName());
        ((TextView) view.findViewById(R.id.btn_confirm)).setText("buy".equals(type)
                ? context.getString(R.string.group_buy, entity.getPrice()) : context.getString(R.string.confirm));
        return view;
    }
}
