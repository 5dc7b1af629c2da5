package com.app.pinealgland.event;

/**
 * The peer's remark name was changed.
 */
public class RemarkSuccessEvent {

    private final String remark;

    public RemarkSuccessEvent(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }
}
