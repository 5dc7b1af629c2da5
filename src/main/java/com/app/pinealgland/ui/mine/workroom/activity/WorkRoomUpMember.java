/*
 * Shows how many members the user's work room has and the room's invite limit, then lets the user
 * pay a deposit to raise that limit. setUpView reads the store data from the Account singleton
 * into fields and fills the text views. The pay button starts PayActivity with request code 101.
 * When that payment returns RESULT_OK, this screen passes RESULT_OK back to its own caller and
 * closes.
 */
package com.app.pinealgland.ui.mine.workroom.activity;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.pinealgland.R;
import com.app.pinealgland.global.Account.Account;
import com.app.pinealgland.tools.web.SimpleWebActivity;
import com.app.pinealgland.ui.base.core.RBaseActivity;
import com.app.pinealgland.ui.mine.workroom.view.WorkRoomUpMemberView;
import com.app.pinealgland.ui.songYu.pay.view.PayActivity;

/**
 * 工作室提升成员活动
 */

public class WorkRoomUpMember  extends  RBaseActivity implements WorkRoomUpMemberView{
    private  String fullCountText ="10";
    private int memberCount;
    private  String storeLevel;
    private  String recommendMoney;
    @BindView(R.id.tv_recommendMoney)
    TextView tvRecommendMoney;
    @BindView(R.id.tv_number_tip)
    TextView tvNumberTip;

    @BindView(R.id.tv_number_tip_big)
    TextView tvNumberTipBig;
    @BindView(R.id.potrol)
    TextView tvPotrol;
    @BindView(R.id.deposit_tip)
    ImageView deposit_tip;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView tvTitle;
    @BindView(R.id. bt_pay)
    Button btPay;
    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_workroom_up_member);
    }

    @Override
    protected void setUpView() {
        // Member count, level and recommend money all come from the same getStoreInfoBean()
        // result, so that bean must already be loaded before this screen is shown.
        memberCount = Account.getInstance().getStoreInfoBean().getStoreMemCount();
        storeLevel = Account.getInstance().getStoreInfoBean().getStoreLevel();
        String limitNum = getInviteLimit();
        recommendMoney =Account.getInstance().getStoreInfoBean().getRecommendMoney()+"";
        // storeLevel is dereferenced directly, so getStoreLevel() must not return null. Only the
        // combination of level "1" and exactly 10 members selects the "full" string; for example,
        // level "1" with 9 members, or level "2" with 10, uses the normal string.
        if(storeLevel.equals("1")&&memberCount==10){
            tvNumberTip.setText(String.format(getResources().getString(R.string.invite_number_current_number_small_full), memberCount+""));
        }else{
            tvNumberTip.setText(String.format(getResources().getString(R.string.invite_number_current_number_small), memberCount+""));
        }
        // limitNum is passed as the format argument of the string resource, and Html.fromHtml then
        // turns the resource's markup into styled text.
        tvNumberTipBig.setText(Html.fromHtml(getResources().getString(R.string.invite_number_current_number_big,limitNum)));
        tvPotrol.setText(Html.fromHtml(getResources().getString(R.string.invite_number_potrol)));
        tvRecommendMoney.setText(String.format("",recommendMoney));
        tvTitle.setText("增加成员上限");
        tvTitle.setVisibility(View.VISIBLE);
    }
    /**
     * Every level, "1" or any other, falls through to the same branch, so this always returns
     * "20".
     */
    private String getInviteLimit(){
        switch (storeLevel){
            case "1":
            default:
                return "20";
        }
    }

    @Override
    protected void setUpData() {

    }

    @OnClick({R.id.iv_back,R.id.deposit_tip,R.id.potrol,R.id.bt_pay})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.deposit_tip:
                // The info icon and the protocol text both open the same deposit protocol page.
                startActivity(SimpleWebActivity.getStartIntent(this, SimpleWebActivity.WebPageType.DEPOSIT_PROTOCOL));
                break;
            case R.id.potrol:
                startActivity(SimpleWebActivity.getStartIntent(this, SimpleWebActivity.WebPageType.DEPOSIT_PROTOCOL));
                break;
            case R.id.bt_pay:
                // order_price is the recommendMoney string built in setUpView, so the amount
                // charged depends on that earlier read from Account.
                Intent intent = new Intent(this, PayActivity.class);
                intent.putExtra("order_type", "22");
                intent.putExtra("order_name", "工作室保证金");
                intent.putExtra("order_price", recommendMoney);
                // The request code 101 must match the case in onActivityResult, or a successful
                // payment would not close this screen.
                startActivityForResult(intent, 101);
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result, such as a cancelled payment, is ignored and the user stays on this
        // screen.
        if(resultCode == RESULT_OK){
            switch (requestCode) {
                case 101:
                    setResult(RESULT_OK);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }
}
