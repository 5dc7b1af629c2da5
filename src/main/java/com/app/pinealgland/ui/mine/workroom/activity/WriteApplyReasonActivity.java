/*
 * Collects a written application reason and a share ratio, then hands them to ApplyReasonPresenter
 * for submission. newIntent builds the launch Intent and attaches the store id as a string extra.
 * setUpView injects the presenter and binds the listeners, setUpData attaches the view to the
 * presenter, and onDestroy detaches it. The submit button is enabled only while the protocol box
 * is checked. The ratio comes from an OptionPickerWindow; its chosen right-hand value is written
 * into tvScale, and onClick parses that text again when the user submits.
 */
package com.app.pinealgland.ui.mine.workroom.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.pinealgland.R;
import com.app.pinealgland.tools.web.SimpleWebActivity;
import com.app.pinealgland.ui.base.core.RBaseActivity;
import com.app.pinealgland.ui.mine.workroom.presenter.ApplyReasonPresenter;
import com.app.pinealgland.ui.mine.workroom.view.WriteApplyReasonView;
import com.app.pinealgland.window.OptionPickerWindow;
import com.base.pinealagland.ui.widget.PickerView;
import com.base.pinealagland.util.IntParser;
import com.base.pinealagland.util.toast.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

public class WriteApplyReasonActivity extends RBaseActivity implements WriteApplyReasonView{

    /**
     * The store id is stored as a string extra on the Intent this method returns.
     */
    public static Intent newIntent(Context context, String storeId) {
        return new Intent(context, WriteApplyReasonActivity.class)
                .putExtra("", storeId);
    }
    @Override
    protected void setUpContentView() {
        // The soft input mode is set before setContentView so the keyboard stays hidden when the
        // screen first opens, even though it has an EditText.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_write_apply_reason);
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_scale)
    TextView tvScale;
    @BindView(R.id.cb_protocol)
    CheckBox cbProtocol;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;


    @Inject
    ApplyReasonPresenter applyPresenter;

    @Override
    protected void setUpView() {
        // Injection has to happen before applyPresenter is used in setUpData, onClick or
        // onDestroy; otherwise the field is still null.
        getActivityComponent().inject(this);
        tvTitle.setText("");
        // The button's enabled state changes only when the checkbox changes. Its state before the
        // first toggle comes from the layout.
        cbProtocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                tvSubmit.setEnabled(isChecked);
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows the trimmed length, the same length submit checks. For
                // example, "  ab " shows 2.
                tvNum.setText(editable.toString().trim().length()+"");
            }
        });
    }

    @Override
    protected void setUpData() {
        // Attaching here and detaching in onDestroy keeps the presenter's reference to this view
        // limited to the activity's lifetime.
        applyPresenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before super.onDestroy(), so it drops its reference to the
        // view before the activity is torn down.
        applyPresenter.detachView();
        super.onDestroy();
    }

    @OnClick({R.id.iv_left, R.id.tv_h5, R.id.tv_submit, R.id.tv_scale})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_submit:
                String content = etContent.getText().toString().trim();
                // A reason of exactly 200 trimmed characters is accepted, and 201 is rejected.
                // Validation stops here without calling the presenter.
                if (content.length()>200) {
                    ToastUtil.show("");
                    return;
                }
                // Text that is only whitespace trims to length 0 and is rejected here.
                if (content.length()<=0) {
                    ToastUtil.show("");
                    return;
                }
                // The ratio text is parsed as an integer, and (100 - scale) / 10 uses integer
                // division. For example, scale 30 gives 70 / 10 = 7, and scale 35 gives 65 / 10 =
                // 6 because the fraction is dropped.
                int scale = IntParser.parse(tvScale.getText().toString().trim().replace("",""));
                applyPresenter.submit(content,String.valueOf((100-scale)/10));
                break;
            case R.id.tv_h5:
                startActivity(SimpleWebActivity.getStartIntent(this, SimpleWebActivity.WebPageType.APPLY_PROTOCOL));
                break;
            case R.id.tv_scale:
                showScalePicker();
                break;
        }
    }

    private OptionPickerWindow scalePicker;
    /**
     * 选择分成比例
     */
    private void showScalePicker() {
        // Both wheels get an 11-entry list, and a fresh picker is built on every tap.
        ArrayList<String> numbers = new ArrayList<>(Arrays.asList("", "", "", "", "", "", "", "", "", "", ""));
        ArrayList<String> units = new ArrayList<>(Arrays.asList("", "", "", "", "", "", "", "", "", "", ""));

        // The picker is assigned to the field only after the whole builder chain returns. The
        // wheel listeners below read that field, which is already set by the time show() lets the
        // user spin a wheel.
        scalePicker = new OptionPickerWindow(this, new OptionPickerWindow.OptionListener() {
            @Override
            public void onSelected(String leftValue, String rightValue) {
                // Only the right-hand value is kept; it becomes the text that submit later parses
                // into the scale.
                tvScale.setText(rightValue);
            }

            @Override
            public void onCancel() {

            }
        }, numbers, units,
                false)
                .setTitle("")
                .setUnits("",
                        "")
                .setWheelListeners(new PickerView.OnWheelChangeListener() {
                    // Each wheel listener copies the scrolled index back into the picker, so the
                    // picker's selection follows the wheel.
                    @Override
                    public void onWheelChanged(int index) {
                        scalePicker.setLeftIndex(index);
                    }
                }, new PickerView.OnWheelChangeListener() {
                    @Override
                    public void onWheelChanged(int index) {
                        scalePicker.setRightIndex(index);
                    }
                })
                .setDefaultSelection(1, true);
        // The picker is anchored to the activity's root view when it is shown.
        scalePicker.show(getRootView());
    }

}
