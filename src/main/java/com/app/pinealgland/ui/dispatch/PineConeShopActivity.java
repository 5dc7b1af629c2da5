/*
 * Screen with a title, a back button and a right-hand text button. RBaseActivity's hooks set the
 * layout in setUpContentView and fill the header in setUpView. Clicks on both buttons arrive
 * through PineConeShopActivity_ViewBinding at onViewClicked. The inner adapter inflates
 * item_pine_cone_shop for each row, but getItemCount returns 0, so it produces no rows.
 */
package com.app.pinealgland.ui.dispatch;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.pinealgland.R;
import com.app.pinealgland.ui.base.core.RBaseActivity;

/**
 * 松果商店
 */

public class PineConeShopActivity extends RBaseActivity {

    /**
     * PineConeShopActivity_ViewBinding assigns these fields, which is why they are
     * package-private, and sets them back to null on unbind.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_pine_cone_shop);
    }

    @Override
    protected void setUpView() {
        tvTitle.setText(getString(R.string.pine_cone_shop));
        // The right-hand button has to be made visible here before its label, from
        // R.string.team_dispatch, can be seen.
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(R.string.team_dispatch);
        PineConeShopAdapter adapter = new PineConeShopAdapter();
    }

    private class PineConeShopAdapter extends RecyclerView.Adapter {
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder creates only ShopItemViewHolder instances.
            bindItemView(((ShopItemViewHolder) holder), position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createItemView(parent, viewType);
        }


        @NonNull
        public ShopItemViewHolder createItemView(@NonNull ViewGroup parent, int viewType) {
            // Passing the parent with attachToRoot false gives the row RecyclerView layout params
            // without adding it, because RecyclerView attaches the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pine_cone_shop, parent, false);
            return new ShopItemViewHolder(view);
        }

        public void bindItemView(@NonNull ShopItemViewHolder vh, int position) {

        }

        @Override
        public int getItemCount() {
            // With a count of zero, RecyclerView never calls onCreateViewHolder or
            // onBindViewHolder.
            return 0;
        }

        public class ShopItemViewHolder extends RecyclerView.ViewHolder {

            public ShopItemViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    @Override
    protected void setUpData() {

    }

    @OnClick({R.id.btn_back, R.id.tv_right})
    public void onViewClicked(View view) {
        // Both bound views share this handler, so the view id picks the action; back finishes the
        // screen.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_right:
                break;
        }
    }
}
